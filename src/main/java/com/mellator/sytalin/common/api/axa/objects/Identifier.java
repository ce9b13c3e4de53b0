/*
 * Gson model of a provider's id and name; the NonNull annotations do not stop Gson from leaving a
 * missing field null.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Identifier {
    @SerializedName("provider_id")
    @Expose
    private String providerId;

    @SerializedName("name")
    @Expose
    private String name;

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getProviderId() {
        return providerId;
    }
}
