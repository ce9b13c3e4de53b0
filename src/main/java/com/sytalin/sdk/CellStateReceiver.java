/*
 * Listens to service-state broadcasts and, once data registration reports in service and
 * PermissionChecker2 grants its permissions, waits ten seconds before asking the app to set a
 * phone number. onReceive filters the intent first, then posts sendPhoneNumberRequest on a
 * Handler. That method sends the request as a broadcast restricted to this app's package, and only
 * when the phone number feature is on and no number is stored yet.
 */
package com.sytalin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.ServiceState;
import android.util.Log;

/**
 * Receives telephony connectivity updates
 */
public class CellStateReceiver extends BroadcastReceiver
{
    /**
     * The feature flag and the stored number are read when the delayed task runs, not when the
     * broadcast arrived, so a number saved during the ten seconds stops the request.
     */
    private static void sendPhoneNumberRequest(final Context context) {
        if (SytalinUtilities.isPhoneNumberEnabled(context) && !SytalinUtilities.hasPhoneNumber(context)) {
            // Ask for the phone number to be set
            final Intent intent = new Intent("com.sytalin.sdk.SET_PHONE_NUMBER");
            // setPackage limits delivery to receivers inside this app's own package.
            intent.setPackage(context.getPackageName());

            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("CellStateReceiver", "onReceive: " + intent.toString());

        // Any intent that carries a "state" extra returns here whatever its value; only intents
        // without it, which read as the default -1, go on to the data registration check.
        if (intent.getExtras().getInt("state", -1) != -1) {
            if (intent.getExtras().getInt("state") != ServiceState.STATE_IN_SERVICE) {
                Log.d("CellStateReceiver", "State is not in service");
            }
            return;
        }

        // A missing dataRegState reads as 0, the value of ServiceState.STATE_IN_SERVICE, so such
        // an intent passes this check.
        if (intent.getExtras().getInt("dataRegState") != ServiceState.STATE_IN_SERVICE) {
            Log.d("CellStateReceiver", "State is not in service");
            return;
        }

        // Without the required permissions nothing is scheduled, so no request is sent for this
        // broadcast.
        if (!PermissionChecker2.hasPermissions(context)) {
            return;
        }

        // Send the request after a 10 second delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendPhoneNumberRequest(context);
            }
        }, 10000L);
    }
}
