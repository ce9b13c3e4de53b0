/*
 * Gson model of coordinates that getLocation turns into a new android.location.Location with an
 * empty provider name and with altitude and accuracy set to zero.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Location {

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private
    Double longitude;

    @NonNull
    public android.location.Location getLocation() {
        android.location.Location location = new android.location.Location("");
        // Unboxing throws NullPointerException if latitude or longitude was absent from the JSON.
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(0);
        location.setAccuracy(0);
        return location;
    }
}
