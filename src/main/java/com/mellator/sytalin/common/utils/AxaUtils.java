/*
 * Helpers for the medical-provider search: picking the nearest allowed search distance, mapping a
 * provider's category to a list icon or a map icon, and storing the search filter as JSON in
 * preferences. getAxaFilter and saveAxaFilter read and write an AxaFilter with Gson under one
 * preference key, whose name comes from a string resource. A missing or unparsable stored value
 * falls back to a fresh filter. AxaFilter holds the search criteria. Its getters turn the NONE
 * values into null, and getCategory falls back to HOSPITAL when no other criterion is set.
 */
package com.mellator.sytalin.common.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.api.axa.objects.Category;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.mellator.sytalin.common.api.axa.objects.ServiceAccessibility;
import com.mellator.sytalin.common.api.axa.objects.Specialty;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AxaUtils {
    /**
     * Keeps the allowed value with the smallest absolute difference. The strict comparison means a
     * tie keeps the earlier entry. Example: allowed [1000, 5000, 10000] and given 3000 give
     * differences 2000, 2000 and 7000, so the result is 1000.
     */
    public static Integer findClosestAllowedDistance(List<Integer> allowedDistances, Integer givenDistance) {
        // Starting from the given distance means an empty list returns it unchanged.
        int closestDistance = givenDistance;
        int minDifference = Integer.MAX_VALUE;

        for (Integer allowedDistance : allowedDistances) {
            int distance = allowedDistance;
            int difference = Math.abs(distance - givenDistance);
            if (difference < minDifference) {
                closestDistance = distance;
                minDifference = difference;
            }
        }

        return closestDistance;
    }

    /**
     * Reads the filter written by saveAxaFilter. Any exception during reading or parsing is
     * swallowed, and the default-filter path below handles it.
     */
    public static AxaFilter getAxaFilter(Context c) {
        AxaFilter aF = null;

        try {
            Gson gson = new Gson();
            String jsonAxaf = Utils.getStringFromPref(c, c.getString(AppResources.string.axa_filter));
            // Gson uses the no-argument constructor here, so a field missing from the stored JSON
            // keeps its constructor default.
            aF = gson.fromJson(jsonAxaf, AxaFilter.class);
        } catch (Exception e) {
            e.toString();
        }

        // This runs when nothing was stored or parsing failed. Only a fresh default filter looks
        // at the resource flag, so a stored filter keeps its own preferred value.
        if (aF == null) {
            aF = new AxaFilter();
            if (c.getResources().getInteger(AppResources.integer.poi_preferred_filter_on) == 1) {
                aF.setPreferred(true);
            }
        }

        return aF;
    }

    /**
     * Returns the icon for list rows. Any category without a case, including NONE, gets the
     * hospital icon.
     */
    public static int getProviderCategoryIcon(MedicalProvider provider) {
        switch(provider.getCategory()) {
            case PHARMACY:
                return AppResources.drawable.axa_pharmacy;
            case SPECIALIST:
                return AppResources.drawable.axa_specialist;
            case HOSPITAL:
                return AppResources.drawable.hospital;
            case MEDICAL_CLINIC:
                return AppResources.drawable.doctor_clinic;
            case NURSING_CARE:
                return AppResources.drawable.axa_nurse;
            case IMAGING_CENTER:
                return AppResources.drawable.axa_imagecenter;
            case BIOLOGY_LABORATORY:
                return AppResources.drawable.axa_biolab;
            case HOUSE_CALL:
                return AppResources.drawable.axa_housecall;
            default:
                return AppResources.drawable.hospital;
        }
    }

    /**
     * This is the map-marker counterpart of getProviderCategoryIcon. Both switches must list the
     * same categories so that list and map icons match.
     */
    public static int getProviderCategoryMapIcon(MedicalProvider provider) {
        switch(provider.getCategory()) {
            case PHARMACY:
                return AppResources.drawable.axa_pharmacy_map;
            case SPECIALIST:
                return AppResources.drawable.axa_specialist_map;
            case HOSPITAL:
                return AppResources.drawable.hospital_map;
            case MEDICAL_CLINIC:
                return AppResources.drawable.doctor_clinic_map;
            case NURSING_CARE:
                return AppResources.drawable.axa_nurse_map;
            case IMAGING_CENTER:
                return AppResources.drawable.axa_imagecenter_map;
            case BIOLOGY_LABORATORY:
                return AppResources.drawable.axa_biolab_map;
            case HOUSE_CALL:
                return AppResources.drawable.axa_housecall_map;
            default:
                return AppResources.drawable.hospital_map;
        }
    }

    /**
     * Writes under the same key that getAxaFilter reads. If serialization throws, the exception is
     * swallowed and nothing is written.
     */
    public static void saveAxaFilter(Context c, AxaFilter aF) {
        try {
            Gson gson = new Gson();
            String jsonAxaf = gson.toJson(aF, AxaFilter.class);
            Utils.saveStringToPref(c, c.getString(AppResources.string.axa_filter), jsonAxaf);
        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * Holds the search criteria that are saved to and restored from preferences as JSON.
     */
    public static class AxaFilter {
        private String name = null;
        private Category category;
        private Specialty specialty;
        private Boolean preferred;
        private int distance;
        private List<ServiceAccessibility.Day> openingDays;
        private String languageIsoCode;

        public AxaFilter() {
            this.category = Category.HOSPITAL;
            this.specialty = null;
            this.preferred = false;
            // Default search distance, used until setDistance or a stored filter replaces it.
            this.distance = 50000;
            this.openingDays = new ArrayList<>();
            this.languageIsoCode = null;
        }

        @Nullable
        public Specialty getSpecialty() {
            // Specialty.NONE is stored as set but reported as null, so callers only need to check
            // for null.
            return this.specialty == Specialty.NONE ? null : this.specialty;
        }

        public void setSpecialty(Specialty specialty) {
            this.specialty = specialty;
        }

        public Boolean getPreferred() {
            return this.preferred;
        }

        public void setPreferred(Boolean preferred) {
            this.preferred = preferred;
        }

        @Nullable
        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            // An empty name is stored as null, so getCategory treats a blank name the same as no
            // name.
            this.name = name.equals("") ? null : name;
        }

        @Nullable
        public Category getCategory() {
            Category category = this.category == Category.NONE ? null : this.category;
            // Example: with category NONE, no name and specialty null or NONE, the result is
            // HOSPITAL. With category NONE and a name set, the result is null, so the search uses
            // the name alone.
            return category == null && this.name == null && this.getSpecialty() == null ? Category.HOSPITAL : category;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        public int getDistance() {
            return this.distance;
        }

        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        public List<ServiceAccessibility.Day> getOpeningDays() {
            return this.openingDays;
        }

        public void setOpeningDays(List<ServiceAccessibility.Day> openingDays) {
            this.openingDays = openingDays;
        }

        public String getLanguageIsoCode() {
            return this.languageIsoCode;
        }

        public void setLanguageIsoCode(String languageIsoCode) {
            this.languageIsoCode = languageIsoCode;
        }
    }
}
