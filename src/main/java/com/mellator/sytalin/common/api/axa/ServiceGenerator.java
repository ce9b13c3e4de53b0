/*
 * Builds Retrofit service proxies for two hosts, both using Gson to convert bodies. The token
 * endpoint gets a plain HTTP client. The main API gets a client that adds the stored token to each
 * request and fetches a new token when a response asks for authorization. createService builds the
 * token service first and hands it to TokenAuthenticator for that refresh.
 */
package com.mellator.sytalin.common.api.axa;

import android.content.Context;

import com.mellator.sytalin.common.api.axa.interfaces.ApiServiceInterface;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    public static final String API_BASE_URL = "https://apis.axa-assistance.com/";
    public static final String API_BASE_TOKEN_URL = "https://auth.api.axapartners.com/";

    /**
     * Reassigned by every call to either method, so they hold only the last builders made and no
     * state carries from one service to the next.
     */
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder okHttpBuilder;

    public static <S> S createService(Context context, Class<S> serviceClass) {
        // The token service's client has no interceptor or authenticator, so fetching a token
        // cannot itself add the auth header or trigger another refresh.
        ApiServiceInterface tokenService = createTokenService(context, ApiServiceInterface.class);
        TokenAuthenticator authenticator = new TokenAuthenticator(context, tokenService);
        AuthInterceptor authInterceptor = new AuthInterceptor(context);
        okHttpBuilder = new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .authenticator(authenticator);
        retrofitBuilder = new Retrofit.Builder().baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());
        OkHttpClient httpClient = okHttpBuilder.build();

        return (retrofitBuilder.client(httpClient).build().create(serviceClass));
    }

    public static <S> S createTokenService(Context context, Class<S> serviceClass) {
        okHttpBuilder = new OkHttpClient.Builder();
        retrofitBuilder = new Retrofit.Builder().baseUrl(API_BASE_TOKEN_URL)
                .addConverterFactory(GsonConverterFactory.create());
        OkHttpClient httpClient = okHttpBuilder.build();

        return (retrofitBuilder.client(httpClient).build().create(serviceClass));
    }
}
