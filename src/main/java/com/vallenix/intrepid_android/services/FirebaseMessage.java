/*
 * Turns data messages carrying an alert into local notifications, then hands every received
 * message to the SDK.
 */
package com.vallenix.intrepid_android.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sytalin.sdk.Sytalin;

/**
 * Firebase Message Service daemon
 * This ensures the designated code will be run whenever a message == data is received
 */
public class FirebaseMessage extends FirebaseMessagingService {

    /**
     * Handle incoming message, sent from Firebase
     * @param message - message
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if (message.getData().size() > 0) {

            String alert = message.getData().get("alert");
            String incidentId = message.getData().get("incidentId");
            String twoFactor =  message.getData().get("twofa");
            String sound =  message.getData().get("sound");
            
            // Empty strings become null so later checks need only test for null; a twofa value of
            // "0" also counts as absent.
            alert = (alert != null && alert.length() != 0) ? alert : null;
            incidentId = (incidentId != null && incidentId.length() != 0) ? incidentId : null;
            twoFactor = (twoFactor != null && twoFactor.length() != 0 && !twoFactor.equals("0")) ? twoFactor : null;
            // Sound plays only for the exact value default; any other value is silent.
            boolean hasSound = sound != null && sound.length() != 0 && sound.equals("default");

            // The id -1 is unused here because useGivenId is false, so a time-based id is chosen.
            if (alert != null)
                LocalNotification.sendLocalNotificationDefaultTitle(getApplicationContext(), -1, alert, incidentId, twoFactor, false, hasSound);
        }
        // Runs for every message, including ones without data or an alert.
        Sytalin.forwardRemoteMessage(getApplicationContext(), message);
    }
}
