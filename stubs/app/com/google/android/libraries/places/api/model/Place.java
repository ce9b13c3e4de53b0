/*
 * Stand-in for Google Places (com.google.android.libraries.places, whose served releases lack
 * Places.initialize): a place from the stand-in's small place list. Only the members the app calls,
 * plus the constructor the stand-in client uses. A field that was not requested is null.
 */
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    /**
     * The place fields a fetch can ask for.
     */
    public enum Field {
        DISPLAY_NAME,
        FORMATTED_ADDRESS,
        LOCATION
    }

    private final String displayName;
    private final String formattedAddress;
    private final LatLng location;

    public Place(@Nullable String displayName, @Nullable String formattedAddress, @Nullable LatLng location) {
        this.displayName = displayName;
        this.formattedAddress = formattedAddress;
        this.location = location;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getFormattedAddress() {
        return formattedAddress;
    }

    @Nullable
    public LatLng getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "Place{displayName=" + displayName + ", formattedAddress=" + formattedAddress
                + ", location=" + location + "}";
    }
}
