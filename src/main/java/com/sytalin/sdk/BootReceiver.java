/*
 * A broadcast receiver whose onReceive ignores every intent it gets, so no broadcast delivered to
 * it triggers any work.
 */
package com.sytalin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives system boot commands
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intentionally empty
    }
}
