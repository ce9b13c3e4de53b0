package com.vallenix.intrepid_android.helper;

import android.content.Context;
import android.util.Log;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

/**
 * All main actions, working with Sytalin SDK Configuration
 */
public class SytalinActions {

    /**
     * Disable location tracking
     * No location send
     * @param context - current context
     */
    public static void disableLocationConfiguration(Context context) {
        // Saved before the SDK call, so the preference shows disabled even if the JSON step or SDK
        // call fails.
        Utils.saveBooleanToPref(context, context.getString(R.string.service_key), false);
        try {
            JSONObject json = new JSONObject();
            // The SDK receives the flag as the string "false", not a boolean.
            json.put(context.getString(R.string.json_service_key), "false");
            setConfigurationWithJson(context, json);
        } catch (Exception e) {
            Log.e("Sytalin ", e.getMessage());
        }
    }


    /**
     * Enable location tracking
     * If - consent to service - true
     * @param context - current context
     * @param exactPositioning - precise tracking flag
     */
    public static void enableLocationConfiguration(Context context, Boolean exactPositioning) {
        // Without stored consent nothing is saved or sent to the SDK.
        if (!Utils.getBooleanFromPref(context, context.getString(R.string.consent_to_service_key)))
            return;

        String date = Utils.getCurrentDate();
        Utils.saveStringToPref(context, context.getString(R.string.enabled_service_date_key), date);
        Utils.saveBooleanToPref(context, context.getString(R.string.service_key), true);
        // A null exactPositioning throws on unboxing. The preference is only ever set to true
        // here, so passing false leaves an earlier true in place.
        if (exactPositioning)
            Utils.saveBooleanToPref(context, context.getString(R.string.exact_positioning_key), true);

        try {
            JSONObject json = new JSONObject();
            json.put(context.getString(R.string.json_service_key), "true");
            // PRECISE tracking is sent only when exact positioning is asked for; otherwise no
            // tracking key is included.
            if (exactPositioning)
                json.put(context.getString(R.string.json_tracking_key), "PRECISE");
            setConfigurationWithJson(context, json);
        } catch (Exception e) {
            Log.e("Sytalin", e.getMessage());
        }
    }

    /**
     * Set SDK configuration from Configuration object
     * @param context - current context
     * @param config - Configuration object
     */
    public static void setConfiguration(Context context, Configuration config) {
        // Asynchronous: returns before the SDK applies the configuration. Success is ignored and
        // failures are only logged.
        Sytalin.setConfiguration(context, config).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                Log.e("Sytalin", error.getMessage(context));
            }
        });
    }

    /**
     * Set SDK configuration from JSON object
     * @param context - current context
     * @param jsonConfig - JSONObject object
     */
    public static void setConfigurationWithJson(Context context, JSONObject jsonConfig) {
        // Asynchronous like setConfiguration. Success is ignored and failures are only logged, so
        // callers get no result.
        Sytalin.setConfigurationFromJSON(context, jsonConfig).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                Log.e("Sytalin", error.getMessage(context));
            }
        });
    }

}
