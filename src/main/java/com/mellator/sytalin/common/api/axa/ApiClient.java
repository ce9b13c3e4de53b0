/*
 * Runs one asynchronous medical-provider search and reports the outcome to an
 * ApiCallbackInterface. Invalid input goes straight to onError, and a 200 response hands its body
 * to onSuccess as a list. Any other status or a transport failure becomes an error message. The
 * service comes from ServiceGenerator, so the request carries the stored access token and can
 * refresh it when authorization fails.
 */
package com.mellator.sytalin.common.api.axa;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.mellator.sytalin.common.api.axa.interfaces.ApiCallbackInterface;
import com.mellator.sytalin.common.api.axa.interfaces.ApiServiceInterface;
import com.mellator.sytalin.common.api.axa.objects.ApiError;
import com.mellator.sytalin.common.utils.AxaUtils;
import com.google.gson.Gson;

import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiClient {

    public static void getMedicalProviders(Context context, final ApiCallbackInterface callback, String name, String showOnly, String country, Location location, Integer tempRadiusInSettings) {
        //show error if all search fields are null, or location or radius is null
        if ((name == null && showOnly == null && country == null) || location == null || tempRadiusInSettings == null) {
            callback.onError("Incorrect API request parameters");
            return;
        }

        // A new service, and with it a new HTTP client, is built for each search.
        ApiServiceInterface apiService = ServiceGenerator.createService(context, ApiServiceInterface.class);
        // Coordinates are sent as decimal strings. The settings radius goes through
        // findClosestAllowedDistance with the fixed list 10 to 100 in steps of ten, then 150 and
        // 200, so the query uses the value it picks from that list.
        Call call = apiService.getMedicalProviders(
                "API_KEY_PLACEHOLDER",
                name,
                showOnly,
                country,
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                String.valueOf(AxaUtils.findClosestAllowedDistance(Arrays.asList(10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 150, 200), tempRadiusInSettings))
        );

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                //if success
                if (response.code() == 200) {
                    callback.onSuccess((List) response.body());
                } else {
                    //if error
                    String errorMessage;
                    // The error body is read as JSON into ApiError and its summary is used. A
                    // missing body or a parse failure throws and is caught, and a null summary
                    // falls back too. So a 503 whose body cannot be read as ApiError reports "503
                    // Unknown error".
                    try {
                        ResponseBody errorBody = response.errorBody();
                        Reader reader = errorBody.charStream();
                        Gson gson = new Gson();
                        ApiError apiError = gson.fromJson(reader, ApiError.class);
                        errorMessage = apiError.getSummary();
                    } catch (Exception e) {
                        errorMessage = response.code() + " Unknown error";
                    }
                    if (errorMessage == null) {
                        errorMessage = response.code() + " Unknown error";
                    }

                    Log.e("ApiClient", errorMessage);
                    callback.onError(errorMessage);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Some throwables have no message, so toString supplies a description instead.
                String message = t.getMessage() != null ? t.getMessage() : t.toString();
                Log.e("ApiClient", message);
                callback.onError(message);
            }
        });
    }
}
