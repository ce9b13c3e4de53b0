/*
 * Retrofit endpoints: a form-encoded POST that fetches an access token and a GET that searches
 * medical providers, with each method returning an unexecuted Call.
 */
package com.mellator.sytalin.common.api.axa.interfaces;

import com.mellator.sytalin.common.api.axa.objects.AccessToken;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServiceInterface {

    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessToken> getNewAccessToken(@Header("Authorization") String credentials, @Field("grant_type") String grantType, @Field("scope") String scope);

    /**
     * Category and specialty both map to category_or_specialty, so each non-null one is sent as a
     * repeated parameter, since Retrofit skips null query values.
     */
    @GET("network/v1/medical_providers")
    Call<List<MedicalProvider>> getMedicalProviders(
            @Header("x-tenant-id") String tenantId,
            @Query("name") String partialName,
            @Query("category_or_specialty") String category,
            @Query("category_or_specialty") String specialty,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("distance") String distance);
}
