/*
 * Application subclass that, when the process starts, registers itself for process-wide lifecycle
 * events, sets up analytics and, if a key is configured, initializes the Places client. After
 * that, each move to the foreground starts an analytics session and logs app_open, and each move
 * to the background ends the session and logs app_paused.
 */
package com.mellator.sytalin.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.google.android.libraries.places.api.Places;
import com.sytalin.sdk.Sytalin;

import org.json.JSONObject;

public class SytalinCommon extends Application implements LifecycleEventObserver {
    @Override
    public void onCreate() {
        super.onCreate();

        // register to application lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // initialize analytics
        PendoAnalytics.setup(getApplicationContext());

        // Places is initialized only when the build config holds a non-empty key.
        String apiKey = (String)BuildConfigHelper.getBuildConfigValue(getApplicationContext(), "placesApiKey");
        if ( (apiKey != null) && (!apiKey.isEmpty())) {
            Places.initialize(getApplicationContext(), apiKey);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // ProcessLifecycleOwner reports on the process as a whole: ON_START comes when the first
        // activity starts, and ON_STOP comes shortly after the last one stops, not for each
        // activity. Other events are ignored here.
        switch(event) {
            case ON_START:
                // foreground
                PendoAnalytics.startSession(getApplicationContext());
                // Both analytics events are sent with an empty JSON object as their data.
                Sytalin.addAnalytics(getApplicationContext(), "app_open", new JSONObject());
                break;
            case ON_STOP:
                // background
                PendoAnalytics.endSession();
                Sytalin.addAnalytics(getApplicationContext(), "app_paused", new JSONObject());
                break;
        };
    }
}
