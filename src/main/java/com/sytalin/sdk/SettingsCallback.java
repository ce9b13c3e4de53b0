/*
 * Runs after the settings request succeeds: holds the flow and the registration token, then
 * requests all flags, continuing with ProfileCallback or failing through SettingsFailCallback.
 */
package com.sytalin.sdk;

import org.jdeferred.DoneCallback;

class SettingsCallback implements DoneCallback<Void> {

    final RegisterFlow registerFlow;

    final String token;

    SettingsCallback(RegisterFlow owner, String token) {
        this.registerFlow = owner;
        this.token = token;
    }

    @Override
    public void onDone(Void result) {
        ServerApi.getAllFlags(this.registerFlow.context)
                .done(new ProfileCallback(this))
                .fail(new SettingsFailCallback(this));

    }
}
