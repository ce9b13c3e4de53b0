/*
 * Stand-in for Google Places (com.google.android.libraries.places, whose served releases lack
 * Places.initialize): one autocomplete match. Only the members the app calls, plus the
 * constructor the stand-in client uses.
 */
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {

    private final String placeId;

    public AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
