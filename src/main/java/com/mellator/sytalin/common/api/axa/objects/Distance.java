/*
 * Gson model pairing a numeric distance with its unit string; both getters return the fields as
 * parsed, so either is null if missing from the JSON.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Distance {
    @SerializedName("unit")
    @Expose
    private String unit;

    @SerializedName("value")
    @Expose
    private Float distance;

    @NonNull
    public Float getDistance() {
        return distance;
    }

    @NonNull
    public String getUnit() {
        return unit;
    }
}
