/*
 * Turns Sytalin SDK broadcasts into stored preferences and local notifications, dispatching on the
 * intent action string. Two paths read the SDK configuration asynchronously. On a region change it
 * may prompt the user to turn tracking on, and on a tracking method change it saves the new method
 * before notifying. Every call here passes true for fixedIntentFlags, so a repeat of the same
 * event replaces its earlier notification instead of adding another.
 */
package com.mellator.sytalin.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.services.LocalNotification;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Handles broadcasts from the Sytalin SDK by storing state in preferences and posting local
 * notifications. Actions not listed in the switch are ignored.
 */
public class SytalinReceiver extends BroadcastReceiver {

    /**
     * Skips the prompt when the service is enabled and already uses PRECISE. Otherwise it posts a
     * notification whose tap intent carries the region-change tracking flag, the extra that
     * PushData.putSignedInIntentExtras maps to signed-in action 8. A failure to read the
     * configuration produces no notification.
     */
    private void promptActivateTracking(Context appContext) {
        Sytalin.getConfiguration(appContext)
            .done(new DoneCallback<Configuration>() {
                @Override
                public void onDone(Configuration config) {
                    if (config.mServiceEnabled && config.mTrackingMethod == Configuration.TrackingMethod.PRECISE) {
                        return;
                    }

                    LocalNotification.sendLocalNotification(appContext,
                            1004,
                            appContext.getString(AppResources.string.push_activate_tracking), null, true, true, true);
                }
            })
            .fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {

                }
            });
    }

    private static void saveTrackingMethod(Context appContext) {
        Sytalin.getConfiguration(appContext)
            .done(new DoneCallback<Configuration>() {
                @Override
                public void onDone(Configuration config) {
                    // Both preferences are written before the notification is posted: a boolean
                    // that is true only for PRECISE, and the enum name of the method.
                    Utils.saveBooleanToPref(appContext, appContext.getString(AppResources.string.exact_positioning_key), config.mTrackingMethod.equals(Configuration.TrackingMethod.PRECISE));
                    Utils.saveStringToPref(appContext, appContext.getString(AppResources.string.tracking_method_key), config.mTrackingMethod.name());

                    LocalNotification.sendLocalNotification(appContext,
                            1005,
                            appContext.getString(AppResources.string.tracking_method_changed_notification),
                            null, false, true, true);
                }
            })
            .fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {
                    Log.e("Sytalin", "getConfiguration: " + error.getMessage(appContext));
                }
            });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action cannot match any case, and a switch on a null string would
        // throw a NullPointerException.
        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "com.sytalin.sdk.NEW_REGION":
                // The region save and the tracking check sit in separate try blocks, so an
                // exception while saving the region does not prevent the tracking check;
                // exceptions in either are swallowed.
                try {
                    Bundle b = intent.getExtras();
                    Utils.saveStringToPref(context, context.getString(AppResources.string.selectedregion_key), b.getString("region"));
                }
                catch (Exception e) {}
                try {
                    Bundle b = intent.getExtras();
                    // getBoolean returns false when the key is absent, so the prompt runs only
                    // when the broadcast explicitly sets the flag.
                    if (b.getBoolean("trackingOnRegionChange"))
                        promptActivateTracking(context);
                }
                catch (Exception e) {}
                break;

            case "com.sytalin.sdk.SET_PHONE_NUMBER":
                LocalNotification.sendLocalNotification(context,
                        1001,
                        context.getString(AppResources.string.push_set_phone_number), null, false, true, true);
                break;
            case "com.sytalin.sdk.REGISTER":
                LocalNotification.sendLocalNotification(context,
                        1003,
                        context.getString(AppResources.string.not_registered), null, false, true, false);
                break;

            case "com.sytalin.sdk.TRACKING_METHOD_CHANGED":
                // The preferences change only once the SDK delivers the configuration; on failure
                // only an error is logged.
                saveTrackingMethod(context);
                break;
            case "com.sytalin.sdk.TRACKING_METHOD_UNSUPPORTED":
                LocalNotification.sendLocalNotification(context,
                        1006,
                        context.getString(AppResources.string.tracking_method_changed_notification_not_supported),
                        null, false, true, true);
                break;

            default:
                break;
        }
    }
}
