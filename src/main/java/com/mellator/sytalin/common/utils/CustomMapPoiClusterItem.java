/*
 * A map cluster item tied to an SDK PointOfInterest. Its name becomes the title, or empty text
 * without one, and displayName becomes the snippet. The caller gets the object back through
 * getPointOfInterest.
 */
package com.mellator.sytalin.common.utils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.sytalin.sdk.PointOfInterest;

public class CustomMapPoiClusterItem extends CustomMapClusterItem {

    private PointOfInterest pointOfInterest;
    public CustomMapPoiClusterItem(LatLng latLng, PointOfInterest pointOfInterest, String displayName, BitmapDescriptor iconIm, float radius){
        super(latLng, pointOfInterest != null ? pointOfInterest.getName() : "", displayName, iconIm, radius);
        this.pointOfInterest = pointOfInterest;
    }

    public PointOfInterest getPointOfInterest() {
        return pointOfInterest;
    }
}
