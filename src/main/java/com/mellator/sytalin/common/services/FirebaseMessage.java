package com.mellator.sytalin.common.services;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sytalin.sdk.Sytalin;

/**
 * Receives FCM messages and token updates and passes both to the Sytalin SDK.
 */
public class FirebaseMessage extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        PushData data = PushData.getPushData(remoteMessage);

        // The -1 ID is never used: fixedIntentFlags is false, so each push gets a time-based ID
        // and pushes do not replace one another.
        if (data != null && data.mMessage != null)
            LocalNotification.sendLocalNotification(getApplicationContext(), -1, data.mMessage, data, false, false, data.mPlaySound);

        // Request a one-off location update only while the location notification channel is enabled.
        if (LocalNotification.isNotificationChannelEnabled(getApplicationContext(), LocalNotification.NOTIFICATION_LOCATION_CHANNEL_ID)) {
            Intent service = new Intent(getApplicationContext(), ForegroundLocation.class);
            try {
                ContextCompat.startForegroundService(getApplicationContext(), service);
            } catch (Exception e) {
                // Nothing to do here...
            }
        }

        // Every message reaches the SDK, including ones that produced no local notification.
        Sytalin.forwardRemoteMessage(getApplicationContext(), remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // A refreshed token must be forwarded, or pushes addressed to this device stop arriving.
        Sytalin.setMessagingToken(getApplicationContext(), s);
    }
}
