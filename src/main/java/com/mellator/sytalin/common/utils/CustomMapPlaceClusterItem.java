/*
 * A map cluster item tied to a Places API Place. The place's display name becomes the title, or
 * empty text without a place, and displayName becomes the snippet.
 */
package com.mellator.sytalin.common.utils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public class CustomMapPlaceClusterItem extends CustomMapClusterItem {

    private Place place;

    public CustomMapPlaceClusterItem(LatLng latLng, Place place, String displayName, BitmapDescriptor iconIm, float radius){
        super(latLng, place != null ? place.getDisplayName() : "", displayName, iconIm, radius);
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
