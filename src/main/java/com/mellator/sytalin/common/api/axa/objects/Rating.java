/*
 * Gson model of a provider rating; the field initialisers give false and 0.0 when the JSON omits
 * either field.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rating {

    @NonNull
    @SerializedName("is_preferred")
    @Expose
    private Boolean isPreferred = false;

    @NonNull
    @SerializedName("ranking")
    @Expose
    private Double ranking = 0.0;

    /**
     * Truncates toward zero and caps at 5: 4.9 gives 4, and 7.2 gives 5.
     */
    @NonNull
    public Integer getRanking() {
        // never return a ranking higher than 5
        int ourRanking = ranking.intValue();
        return Math.min(ourRanking, 5);
    }

    @NonNull
    public Boolean isPreferred() {
        return isPreferred;
    }
}
