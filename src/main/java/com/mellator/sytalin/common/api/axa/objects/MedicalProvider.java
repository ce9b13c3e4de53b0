/*
 * Gson model of one provider in the search response, composing the category, contact, distance,
 * identifier, location, specialty, rating and accessibility objects. Getters hand back the parsed
 * objects, except getLocation, which converts the stored coordinates into a new
 * android.location.Location on each call.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class MedicalProvider {

    @SerializedName("category")
    @Expose
    private Category category;

    @SerializedName("contact_information")
    @Expose
    private ContactInformation contactInformation;

    @SerializedName("distance")
    @Expose
    private Distance distance;

    @SerializedName("identifier")
    @Expose
    private Identifier identifier;

    @SerializedName("location")
    @Expose
    private Location location;

    /**
     * Each entry must equal a Specialty constant name, and any unmatched text becomes a null
     * element in the list.
     */
    @SerializedName("medical_specialties")
    @Expose
    private List<Specialty> specialities;

    @SerializedName("rating")
    @Expose
    private Rating rating;

    @SerializedName("service_accessibility")
    @Expose
    private ServiceAccessibility serviceAccessibility;

    /**
     * Null if the JSON had no category, or had a value naming no Category constant.
     */
    @NonNull
    public Category getCategory() {
        return category;
    }

    @Nullable
    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    @NonNull
    public Distance getDistance() {
        return distance;
    }

    @NonNull
    public Identifier getIdentifier() {
        return identifier;
    }

    /**
     * Throws NullPointerException when the response carried no location object.
     */
    @NonNull
    public android.location.Location getLocation() {
        return location.getLocation();
    }

    @Nullable
    public Rating getRating() {
        return rating;
    }

    @Nullable
    public ServiceAccessibility getServiceAccessibility() {
        return serviceAccessibility;
    }

    @Nullable
    public List<Specialty> getSpecialities() {
        return specialities;
    }
}
