package com.sytalin.sdk;

import android.util.Log;

import org.jdeferred.FailCallback;

/**
 * Failure handler for the nationalities request. It casts the error to ServerApi.ServerException and rejects
 * registration with NO_CONNECTION whatever the cause.
 */
class ProfileFailCallback implements FailCallback {

    final ProfileCallback callback;

    ProfileFailCallback(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(Object error) {

        final ServerApi.ServerException err = (ServerApi.ServerException) error;
        if (Sytalin.loggingEnabled)
            Log.e("Sytalin", err.getMessage() + "\n" + Log.getStackTraceString(err));

        callback.settingsCallback.registerFlow.deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
    }
}
