/*
 * Runs after the flags request succeeds and ignores its JSONObject result. It requests all
 * nationalities in the flow's language, passing success to RegisteredCallback and failure to
 * ProfileFailCallback.
 */
package com.sytalin.sdk;

import org.jdeferred.DoneCallback;
import org.json.JSONObject;

class ProfileCallback implements DoneCallback<JSONObject> {

    final SettingsCallback settingsCallback;

    ProfileCallback(SettingsCallback callback) {

        this.settingsCallback = callback;
    }

    @Override
    public void onDone(JSONObject result) {

        ServerApi.getAllNationalities(this.settingsCallback.registerFlow.context, this.settingsCallback.registerFlow.language)
                .done(new RegisteredCallback(this))
                .fail(new ProfileFailCallback(this));
    }
}
