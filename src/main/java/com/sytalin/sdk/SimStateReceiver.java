/*
 * Reacts to SIM state broadcasts. Once the extras carry the "ss" value LOADED and the SDK is
 * registered, it waits ten seconds and then sends a SET_PHONE_NUMBER broadcast to this app's own
 * package, but only when the SIM has changed and is not yet validated.
 */
package com.sytalin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.Objects;
import java.util.Set;

public class SimStateReceiver extends BroadcastReceiver {

    static void triggerPhoneNumberRequest(Context context) {
        sendSetPhoneNumberBroadcast(context);
    }

    private void logExtras(Bundle intentExtras) {
        if (intentExtras != null) {
            Set<String> keys = intentExtras.keySet();
            for (String key : keys) {
                Object value = intentExtras.get(key);
                Objects.toString(value);
            }
        }
    }

    /**
     * The changed and validated checks run here, at send time after the delay, not when the SIM
     * broadcast arrives; setPackage limits delivery to receivers in this app.
     */
    private static void sendSetPhoneNumberBroadcast(Context context) {

        if (!SytalinUtilities.hasSimChanged(context) || SytalinUtilities.isSimValidated(context)) return;

        final String SET_PHONE_NUMBER_ACTION = "com.sytalin.sdk.SET_PHONE_NUMBER";

        Intent setPhoneNumberIntent = new Intent(SET_PHONE_NUMBER_ACTION);
        setPhoneNumberIntent.setPackage(context.getPackageName());
        context.sendBroadcast(setPhoneNumberIntent);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        intent.toString();

        // A missing extras bundle makes getString throw, and that failure is swallowed like any
        // other, ending the call without scheduling anything.
        try {
            Bundle bundle = intent.getExtras();
            String state = bundle.getString("ss");

            if (!"LOADED".equals(state)) return;

            logExtras(bundle);

            if (!PreferenceStore.isRegistered(context)) return;

        } catch (Exception e) {
            return;
        }

        final long delay = 10000;

        // Request the phone number after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerPhoneNumberRequest(context);
            }
        }, delay);
    }
}
