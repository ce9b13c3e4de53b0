/*
 * Final registration step, run when the nationalities list arrives; the list itself is not read.
 * It stores the current epoch time in milliseconds and the wake-up reason "REGISTER", queues
 * BackgroundIntent work, then resolves the flow's deferred with the token.
 */
package com.sytalin.sdk;

import android.content.Intent;

import java.util.Date;

import org.jdeferred.DoneCallback;
import org.json.JSONArray;

class RegisteredCallback implements DoneCallback<JSONArray> {

    final ProfileCallback callback;

    RegisteredCallback(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDone(JSONArray result) {

        // store the current time and the wake-up reason
        PreferenceStore.setWeeklySettings(this.callback.settingsCallback.registerFlow.context, new Date().getTime());
        PreferenceStore.setWakeupReason(this.callback.settingsCallback.registerFlow.context, "REGISTER");

        // schedule the background work
        BackgroundIntent.enqueueWork(this.callback.settingsCallback.registerFlow.context, new Intent(this.callback.settingsCallback.registerFlow.context, BackgroundIntent.class));

        // Resolving comes after the preference writes and the enqueue, so success is reported only
        // once those calls have returned.
        this.callback.settingsCallback.registerFlow.deferred.resolve(callback.settingsCallback.token);
    }
}
