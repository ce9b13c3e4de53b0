/*
 * Gson model of an API error body, where getSummary joins whichever of error and error_description
 * are present into one text.
 */
package com.mellator.sytalin.common.api.axa.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ApiError {
    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_description")
    @Expose
    private
    String errorDescription;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Example: error "invalid_client" with no description gives "Error: invalid_client " with a
     * trailing space, and both null gives "Unknown Error".
     */
    public String getSummary() {
        String summary = "";

        if (error != null)
            summary = "Error: " + error + " ";

        if (errorDescription != null)
            summary = summary + "Error description: " + errorDescription;

        if (summary.isEmpty())
            summary = "Unknown Error";

        return summary;
    }
}
