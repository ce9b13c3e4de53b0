/*
 * Reacts to location provider changes and to SDK broadcasts by updating preferences, switching SDK
 * location tracking, or posting fixed local notifications, choosing the branch by the intent's
 * action string.
 */
package com.vallenix.intrepid_android.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.helper.SytalinActions;
import com.vallenix.intrepid_android.services.LocalNotification;
import com.vallenix.intrepid_android.utils.Utils;

/**
 * Sytalin Receiver for handling local notification
 */
public class SytalinReceiver extends BroadcastReceiver {

    public SytalinReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The string switch needs a non-null action; each branch returns, and the last one simply
        // ends the switch.
        switch (intent.getAction()) {
            case "android.location.PROVIDERS_CHANGED":
                // Set before the check, so either outcome requests a reload.
                Utils.saveBooleanToPref(context, context.getString(R.string.reload_profile), true);
                if (Utils.checkLocationServicesSettings(context)) {
                    // enableLocationConfiguration still does nothing unless consent has been
                    // saved.
                    SytalinActions.enableLocationConfiguration(context, true);
                    return;
                }
                SytalinActions.disableLocationConfiguration(context);
                return;
            case "com.sytalin.sdk.SET_PHONE_NUMBER":
                // Fixed id 1001 with useGivenId makes repeated broadcasts replace one notification
                // instead of stacking.
                LocalNotification.sendLocalNotificationDefaultTitle(context, 1001, context.getString(R.string.push_set_phone_number), null, null, true, true);
                return;
            case "com.sytalin.sdk.NEW_REGION":
                try {
                    String selectedRegion = intent.getExtras().getString("region");
                    Utils.saveStringToPref(context, context.getString(R.string.selected_region_key), selectedRegion);
                    return;
                } catch (Exception e) {
                    return;
                }
            case "com.sytalin.sdk.REGISTER":
                LocalNotification.sendLocalNotificationDefaultTitle(context, 1003, context.getString(R.string.not_registered), null, null, true, false);
                return;

            case "com.sytalin.sdk.REQUEST_PERMISSIONS":
                Bundle bundle = intent.getExtras();
                String[] filteredArray = Utils.getSMSFilteredPermissions(bundle.getStringArray("permissions"));
                // Tracking is disabled only when the filtered list is non-empty and location
                // permission is missing.
                if(filteredArray.length > 0 && !Utils.selfLocationPermissionGranted(context)) {
                    SytalinActions.disableLocationConfiguration(context);
                }
        }

    }
}
