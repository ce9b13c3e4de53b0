/*
 * Adds the stored access token to each outgoing request as a bearer Authorization header. The
 * token is read from shared preferences on every call, so a token saved by TokenAuthenticator is
 * used by the next request.
 */
package com.mellator.sytalin.common.api.axa;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //add header in the request to be sent
        String token = Utils.getStringFromPref(this.context, this.context.getString(AppResources.string.axa_access_token));
        // header replaces any Authorization value already set, and the method and body are carried
        // over unchanged.
        Request newRequest = request.newBuilder()
                .header("Authorization", "Bearer " + token)
                .method(request.method(), request.body())
                .build();

        return (chain.proceed(newRequest));
    }
}
