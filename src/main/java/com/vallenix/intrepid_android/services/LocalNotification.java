/*
 * Posts local notifications that open LaunchActivity when tapped. Both public senders first make
 * sure the shared channel exists on Android 8.0 and later, build the notification with a layout
 * chosen by Android version, and attach a pending intent. They differ in the title, the optional
 * sound and vibration, and the extras put on the intent. Unless the caller asks for its own id,
 * each notification gets a time-based id, so a later post with an equal id replaces the earlier
 * one.
 */
package com.vallenix.intrepid_android.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.LaunchActivity;

import java.util.Date;

/**
 * Local Notification Builder
 */
public class LocalNotification {
    /**
     * Integer id for next notification
     * @return id
     */
    private static int nextNotificationId() {
        // Whole seconds since the epoch, reduced to fit a positive int, so two calls in the same
        // second return the same id. For 5,000,000,000 seconds the result is 5,000,000,000 minus 2
        // × 2,147,483,647, which is 705,032,706.
        int number = (int) ((new Date()).getTime() / 1000 % Integer.MAX_VALUE);
        return number;
    }

    /**
     * Ensure notification channel exist
     * Required on Android 8.0 and above
     * @param context - context
     * @param notificationManager - manager
     * @param hasAlert - enable vibration on the channel
     */
    private static void ensureChannel(Context context, NotificationManager notificationManager, boolean hasAlert) {
        // Channels exist only from API 26; earlier versions skip this, and the builder's channel
        // id is ignored there.
        if(android.os.Build.VERSION.SDK_INT >= 26) {
            String NOTIFICATION_CHANNEL_ID = "travel_smart_notification_channel";
            String channelName = "Travel Smart Notifications";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Android keeps an existing channel's vibration settings, so hasAlert only matters
            // when this id is first created.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            notificationChannel.setDescription("Travel Smart Channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            if(hasAlert) {
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{1000, 1000});
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Build local notification
     * @param context - context
     * @param id - notification id
     * @param title - notification title
     * @param message - alert message
     * @param useGivenId - notify with the given id instead of a generated one
     */
    public static void sendLocalNotification(Context context, int id, String title, String message, boolean useGivenId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "travel_smart_notification_channel";
        // Passes false, so this path never asks for channel vibration.
        ensureChannel(context, notificationManager, false);
        // get Instance of NotificationCompat.Builder by passing in Channel Id
        NotificationCompat.Builder notification;
        // Below Android 7.0 the title is the content title and the message is the text; from 7.0
        // the message is the collapsed title and the big text style shows the title above the full
        // message.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notification = new NotificationCompat.Builder(context, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_push)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(message);
        }
        else {
            notification = new NotificationCompat.Builder(context, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_push)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setContentTitle(message)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message));
        }

        Intent intent = new Intent(context, LaunchActivity.class);
        // Brings an existing LaunchActivity to the top instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is also time-based; with FLAG_UPDATE_CURRENT, an intent made in the
        // same second as a matching pending one replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        // When useGivenId is true the caller's id is reused, replacing any notification already
        // posted with it.
        if(useGivenId)
            notificationManager.notify(id, notification.build());
        else
            notificationManager.notify(nextNotificationId(), notification.build());
    }

    /**
     * Like sendLocalNotification, but titled with the app name, with optional sound and vibration,
     * and with incident and two-factor extras on the intent for LaunchActivity.
     */
    public static void sendLocalNotificationDefaultTitle(Context context, int id, String message, String incidentId, String twoFactor, boolean useGivenId, boolean hasSound) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "travel_smart_notification_channel";
        ensureChannel(context, notificationManager, hasSound);
        // get Instance of NotificationCompat.Builder by passing in Channel Id
        NotificationCompat.Builder notification;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notification = new NotificationCompat.Builder(context, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_push)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message);
        }
        else {
            notification = new NotificationCompat.Builder(context, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_push)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setContentTitle(message)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(context.getString(R.string.app_name)).bigText(message));
        }
        // Lights are set on the notification as well as on the channel, since versions before 8.0
        // read them from here.
        notification.setLights(Color.RED, 500, 1000);
        // Builder sound and vibration act below Android 8.0; from 8.0 the channel settings apply
        // instead.
        if(hasSound) {
            notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notification.setVibrate(new long[]{1000, 1000});
        }
        Intent intent = new Intent(context, LaunchActivity.class);
        // Each extra is added only when its value is non-null, so an absent key means no value.
        if (incidentId != null)
            intent.putExtra(context.getString(R.string.incident_key), incidentId);
        if (twoFactor != null)
            intent.putExtra(context.getString(R.string.two_factor_code), message);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        if(useGivenId)
            notificationManager.notify(id, notification.build());
        else
            notificationManager.notify(nextNotificationId(), notification.build());
    }
}
