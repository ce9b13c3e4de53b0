/*
 * Stand-in for Google Places (com.google.android.libraries.places, whose served releases lack
 * Places.initialize): the answer to a FetchPlaceRequest. Only the members the app calls, plus the
 * constructor the stand-in client uses.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {

    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
