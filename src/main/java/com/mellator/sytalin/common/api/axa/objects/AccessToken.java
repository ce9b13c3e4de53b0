/*
 * Gson model of an OAuth token response whose getters return the fields, except that getTokenType
 * capitalises the first letter, e.g. "bearer" to "Bearer".
 */
package com.mellator.sytalin.common.api.axa.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AccessToken {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("expires_in")
    @Expose
    private Integer expiresIn;

    @SerializedName("scope")
    @Expose
    private
    String scope;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Unboxing means a missing expires_in throws NullPointerException here.
     */
    public int getExpiry() {
        return expiresIn;
    }

    public String getScope() {
        return scope;
    }

    /**
     * The capitalised result is stored back, so later calls return it unchanged.
     */
    public String getTokenType() {
        if (!Character.isUpperCase(tokenType.charAt(0)))
            tokenType = Character.toString(tokenType.charAt(0)).toUpperCase() + tokenType.substring(1);
        return tokenType;
    }
}
