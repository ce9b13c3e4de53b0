/*
 * When the alarm broadcast arrives, saves EMERGENCY as the wakeup reason and then queues
 * BackgroundIntent work with forceSendAllInfo set to 1.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    PreferenceStore.setWakeupReason(context, "EMERGENCY");
    Intent serviceIntent = new Intent(context, BackgroundIntent.class);
    serviceIntent.putExtra("forceSendAllInfo", 1);
    BackgroundIntent.enqueueWork(context, serviceIntent);
  }
}
