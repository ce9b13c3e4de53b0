package com.sytalin.sdk;

import android.util.Log;

import org.jdeferred.FailCallback;

/**
 * Failure handler for the nationalities request. It casts the error to Api.ApiError2 and rejects
 * registration with NO_CONNECTION whatever the cause.
 */
class ProfileFailCallback implements FailCallback {

    final ProfileCallback callback;

    ProfileFailCallback(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(Object error) {

        final Api.ApiError2 err = (Api.ApiError2) error;
        if (Sytalin.loggingEnabled)
            Log.e("Sytalin", err.getMessage() + "\n" + Log.getStackTraceString(err));

        callback.settingsCallback.registerFlow.deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
    }
}
