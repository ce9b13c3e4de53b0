/*
 * Starts the registration request chain when a token string arrives. It fetches all settings, and
 * SettingsCallback carries the token forward until the chain resolves or rejects the shared
 * deferred. Later callbacks read the context, language and deferred through this object.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

class RegisterFlow implements DoneCallback<String> {

    final Context context;

    final String language;

    final Deferred deferred;

    RegisterFlow(Context context, String language, Deferred deferred) {
        this.context = context;
        this.language = language;
        this.deferred = deferred;
    }

    @Override
    public void onDone(String result) {
        ServerApi.getAllSettings(context).done(new SettingsCallback(this, result)).fail(new FailCallback() {
            @Override
            public void onFail(Object error) {

                // The failure value is cast to ServerApi.ServerException without a check. Whatever
                // the cause, a failed settings request reaches the caller as NO_CONNECTION, and
                // the chain stops here.
                final ServerApi.ServerException err = (ServerApi.ServerException) error;

                if (Sytalin.loggingEnabled)
                    Log.e("Sytalin", err.getMessage() + "\n" + Log.getStackTraceString(err));

                deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
            }
        });
    }
}
