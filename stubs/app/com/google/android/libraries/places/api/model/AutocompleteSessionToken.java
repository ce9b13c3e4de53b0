/*
 * Stand-in for Google Places (com.google.android.libraries.places, whose served releases lack
 * Places.initialize): the token that groups the requests of one search. The stand-in has no
 * sessions, so the token carries nothing.
 */
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
