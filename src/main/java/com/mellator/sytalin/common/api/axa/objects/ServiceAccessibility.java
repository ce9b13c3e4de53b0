/*
 * Gson model of a provider's home-consultation flag and opening weekdays. Each day is an enum
 * constant holding the string resource id of its label, returned by getResId.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellator.sytalin.common.AppResources;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ServiceAccessibility {

    @SerializedName("does_home_consultation")
    @Expose
    private Boolean doesHomeConsultation;

    /**
     * Gson maps each entry by exact constant name, e.g. "MONDAY", and any other text becomes a
     * null element.
     */
    @SerializedName("opening_days")
    @Expose
    private List<Day> openingDays;

    /**
     * Returns the boxed flag, so null means the field was absent, and unboxing it then throws
     * NullPointerException.
     */
    @Nullable
    public Boolean getDoesHomeConsultation() {
        return doesHomeConsultation;
    }

    @Nullable
    public List<Day> getOpeningDays() {
        return openingDays;
    }

    public enum Day {
        MONDAY(AppResources.string.axa_day_monday),
        TUESDAY(AppResources.string.axa_day_tuesday),
        WEDNESDAY(AppResources.string.axa_day_wednesday),
        THURSDAY(AppResources.string.axa_day_thursday),
        FRIDAY(AppResources.string.axa_day_friday),
        SATURDAY(AppResources.string.axa_day_saturday),
        SUNDAY(AppResources.string.axa_day_sunday);

        private int stringResId;

        Day(int stringResId) {
            this.stringResId = stringResId;
        }

        @NonNull
        public int getResId() {
            return stringResId;
        }
    }
}
