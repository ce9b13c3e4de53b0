/*
 * A map cluster item tied to a MedicalProvider. The name from the provider's identifier becomes
 * the title, or empty text without a provider, and displayName becomes the snippet. The provider
 * is read back through getPointOfInterest.
 */
package com.mellator.sytalin.common.utils;

import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class CustomMapPoiAxaClusterItem extends CustomMapClusterItem {

    private MedicalProvider provider;
    public CustomMapPoiAxaClusterItem(LatLng latLng, MedicalProvider provider, String displayName, BitmapDescriptor iconIm, float radius){
        super(latLng, provider != null ? provider.getIdentifier().getName() : "", displayName, iconIm, radius);
        this.provider = provider;
    }

    public MedicalProvider getPointOfInterest() {
        return provider;
    }
}
