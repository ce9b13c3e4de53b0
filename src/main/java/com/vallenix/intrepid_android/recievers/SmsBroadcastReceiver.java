/*
 * Passes SMS Retriever results to a statically held listener: a success status hands over the
 * consent intent, and a timeout reports failure.
 */
package com.vallenix.intrepid_android.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receiver to catch checkPhoneNumber sms
 * Listener implementation - SmsBroadcastReceiverListener
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Must be set before a matching broadcast arrives, since onReceive calls it without a null
     * check.
     */
    public static SmsBroadcastReceiverListener smsBroadcastReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; for this one the extras and status are assumed to be present.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // Status codes other than success and timeout fall through without calling the
            // listener.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Consent intent for reading the SMS message
                    Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    smsBroadcastReceiverListener.onSuccess(messageIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    smsBroadcastReceiverListener.onFailure();
                    break;
            }
        }
    }

    public interface SmsBroadcastReceiverListener {
        void onSuccess(Intent intent);
        void onFailure();
    }
}
