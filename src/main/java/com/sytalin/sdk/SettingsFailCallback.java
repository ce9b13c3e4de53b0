package com.sytalin.sdk;

import android.util.Log;

import org.jdeferred.FailCallback;

/**
 * Failure handler for the flags request. It casts the error to ServerApi.ServerException and reports every
 * failure as NO_CONNECTION.
 */
class SettingsFailCallback implements FailCallback {

    final SettingsCallback callback;

    SettingsFailCallback(SettingsCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onFail(Object error) {

        final ServerApi.ServerException err = (ServerApi.ServerException) error;

        if (Sytalin.loggingEnabled)
            Log.e("Sytalin", err.getMessage() + "\n" + Log.getStackTraceString(err));

        callback.registerFlow.deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
    }
}
