/*
 * Provider categories, each holding the string resource id of its label for getResId. Gson matches
 * a JSON category to a constant by its exact name and yields null for any unmatched value.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;

import com.mellator.sytalin.common.AppResources;

@SuppressWarnings("unused")
public enum Category {
    /**
     * NONE points at a filter resource rather than a category label.
     */
    NONE(AppResources.string.axa_filter_provider_category_select),
    BIOLOGY_LABORATORY(AppResources.string.axa_category_biology_laboratory),
    HOSPITAL(AppResources.string.axa_category_hospital),
    HOUSE_CALL(AppResources.string.axa_category_house_call),
    IMAGING_CENTER(AppResources.string.axa_category_imaging_center),
    MEDICAL_CLINIC(AppResources.string.axa_category_medical_clinic),
    NURSING_CARE(AppResources.string.axa_category_nursing_care),
    PHARMACY(AppResources.string.axa_category_pharmacy),
    SPECIALIST(AppResources.string.axa_category_specialist);

    private int stringResId;

    Category(int stringResId) {
        this.stringResId = stringResId;
    }

    @NonNull
    public int getResId() {
        return stringResId;
    }
}
