package com.vallenix.intrepid_android.services;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.sytalin.sdk.Sytalin;

/**
 * Firebase Instance daemon
 */
public class FirebaseToken extends FirebaseInstanceIdService {

    /**
     * Get Token from Firebase
     * Set new Firebase Token to Sytalin SDK
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Get updated InstanceID token.
        FirebaseInstanceId fid = FirebaseInstanceId.getInstance();
        String token = fid.getToken();

        Context c = getApplicationContext();
        // Runs on every token refresh, so the SDK gets the newest token read just above.
        Sytalin.setMessagingToken(c, token);

    }
}
