/*
 * OkHttp calls authenticate when a response asks for authorization, and it then fetches a new
 * access token synchronously from the token service using client-credential Basic auth. On a 200
 * it saves the token to shared preferences, where AuthInterceptor reads it for later requests. It
 * also returns a copy of the failed request carrying the new header, so OkHttp resends it. Any
 * other outcome returns null, which makes OkHttp give up and deliver the original response.
 */
package com.mellator.sytalin.common.api.axa;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.api.axa.interfaces.ApiServiceInterface;
import com.mellator.sytalin.common.api.axa.objects.AccessToken;
import com.mellator.sytalin.common.api.axa.objects.ApiError;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import retrofit2.Call;

/*
* Authenticate with the client credentials to get a new token on-the-fly
* and resend the request with the new token
* */
public class TokenAuthenticator implements Authenticator {
    public static final String API_OAUTH_GRANTTYPE = "client_credentials";
    public static final String API_OAUTH_SCOPE = "urn:axa.partners.network.medical_providers.read_only";

    private Context context;
    private ApiServiceInterface apiService;

    public TokenAuthenticator(Context context, ApiServiceInterface apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    @Override
    public Request authenticate(Route route, @NonNull Response response) throws IOException {
        // The client id and secret come from build config values looked up by name and are
        // combined into a Basic Authorization header value.
        String serviceCredentials = Credentials.basic((String) BuildConfigHelper.getBuildConfigValue(this.context, "axaApiClientId"), (String) BuildConfigHelper.getBuildConfigValue(this.context, "axaApiClientSecret"));
        Call<AccessToken> call = this.apiService.getNewAccessToken(serviceCredentials, API_OAUTH_GRANTTYPE, API_OAUTH_SCOPE);

        try {
            // execute blocks the calling thread, the OkHttp thread running the failed call, until
            // the token reply arrives.
            retrofit2.Response<AccessToken> tokenResponse = call.execute();

            //if success received, replace in shared prefs and re-create a new request to be sent
            if (tokenResponse.code() == 200) {
                AccessToken fullAccessToken = tokenResponse.body();
                Utils.saveStringToPref(this.context, this.context.getString(AppResources.string.axa_access_token), fullAccessToken.getAccessToken());

                // The retried header uses the token type from the reply, while AuthInterceptor
                // always writes Bearer.
                return (response.request().newBuilder().header("Authorization", fullAccessToken.getTokenType() + " " + fullAccessToken.getAccessToken()).build());
            } else {
                //if error
                String errorMessage;
                // The token error is parsed into ApiError's error and description fields; any
                // failure to read it, such as a null error body, leaves "Unknown error".
                try {
                    ResponseBody errorBody = tokenResponse.errorBody();
                    Reader reader = errorBody.charStream();
                    Gson gson = new Gson();
                    ApiError apiError = gson.fromJson(reader, ApiError.class);
                    errorMessage = "Error: " + apiError.getError() + " Description: " + apiError.getErrorDescription();
                } catch (Exception e) {
                    errorMessage = "Unknown error";
                }

                Log.e("TokenAuthenticator", errorMessage);
                return (null);
            }
        } catch (IOException e) {
            // A network failure while fetching the token also returns null, so the caller sees the
            // original response.
            return (null);
        }
    }
}
