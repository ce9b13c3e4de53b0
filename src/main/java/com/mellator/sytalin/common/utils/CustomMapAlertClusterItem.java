/*
 * A map cluster item tied to an Incident. The incident's heading becomes the marker title, or
 * empty text when there is no incident, and displayName becomes the snippet.
 */
package com.mellator.sytalin.common.utils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.sytalin.sdk.Incident;

public class CustomMapAlertClusterItem extends CustomMapClusterItem {

    private Incident incident;
    public CustomMapAlertClusterItem(LatLng latLng, Incident incident, String displayName, BitmapDescriptor iconIm, float radius){
        super(latLng, incident != null ? incident.getHeading() : "", displayName, iconIm, radius);
        this.incident = incident;
    }

    public Incident getIncident() {
        return incident;
    }
}
