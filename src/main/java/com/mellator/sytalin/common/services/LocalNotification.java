/*
 * Builds and posts notifications on two channels: a quiet location channel for the foreground
 * location service and a push channel for alerts. Each builder first creates its channel, then
 * sets text, icon and colour, and attaches a pending intent that opens an activity with the
 * top-of-stack flags. For alerts, the payload of a PushData is copied into the launch intent. The
 * alert is posted only when the push channel and app notifications are enabled. Request codes, and
 * optionally notification IDs, come from the current time in seconds.
 */
package com.mellator.sytalin.common.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.LauncherScreenActivity;

import java.util.Date;

public class LocalNotification {
    public static final String NOTIFICATION_PUSH_CHANNEL_ID = "push_notification_channel";
    public static final String NOTIFICATION_PUSH_CHANNEL_NAME = "Push Notifications";

    public static final String NOTIFICATION_LOCATION_CHANNEL_ID = "location_notification_channel";
    public static final String NOTIFICATION_LOCATION_CHANNEL_NAME = "Location Notifications";

    private static int createRequestCode() {
        // Divides milliseconds by 1000 and wraps the result into the int range, so a reading of
        // 12,345,678 ms gives 12,345. Any two calls within the same second return the same value.
        return (int) (new Date().getTime()/1000 % Integer.MAX_VALUE);
    }

    public static Notification buildLocalNotificationLocationUpdate(Context context, String content) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationChannelID = NOTIFICATION_LOCATION_CHANNEL_ID;
        final String notificationChannelName = NOTIFICATION_LOCATION_CHANNEL_NAME;

        // On Android 8 and later a notification on a channel that does not exist is not shown, so
        // the channel is created on every build; re-creating an existing channel keeps the user's
        // own settings for it.
        createNotificationChannel(notificationChannelID, notificationChannelName, notificationManager, true);

        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, notificationChannelID)
                .setAutoCancel(true)
                .setSmallIcon(AppResources.drawable.ic_push)
                .setColor(ContextCompat.getColor(context, AppResources.color.colorPrimaryDark))
                .setContentTitle("")
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle("").bigText(content));

        notificationCompatBuilder.setSound(null);
        notificationCompatBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        notificationCompatBuilder.setSilent(true);

        Intent intent = new Intent(context, LauncherScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The pending intent is immutable. Because of FLAG_UPDATE_CURRENT, a later request with
        // the same code and a matching intent replaces the extras of the earlier one.
        notificationCompatBuilder.setContentIntent(
            PendingIntent.getActivity(
                context, createRequestCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            )
        );

        return notificationCompatBuilder.build();
    }

    /**
     * Channels need API 26, and older versions do nothing here. When disable is true the channel
     * gets no lights, vibration, badge or sound; otherwise it shows a red light and a badge but
     * still does not vibrate. Both kinds use default importance.
     */
    public static void createNotificationChannel(String channelID, String channelName, NotificationManager notificationManager, boolean disable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelName + " Channel");

            if (!disable) {
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                channel.enableVibration(false);
            } else {
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                channel.setSound(null, null);
            }

            notificationManager.createNotificationChannel(channel);
        }
    }

    public static boolean isNotificationChannelEnabled(Context context, String channelID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager.getNotificationChannel(channelID);

            // A channel that has not been created yet falls back to the app-wide notification
            // switch.
            if (channel == null)
                return NotificationManagerCompat.from(context).areNotificationsEnabled();

            // A channel counts as enabled only if the user has not set it to no importance and app
            // notifications are switched on as a whole.
            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE &&
                    NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void sendLocalNotification(Context context, int notificationID, String messageText, PushData pushData, boolean trackingOnRegionChange, boolean fixedIntentFlags, boolean enableSound) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationChannelID = NOTIFICATION_PUSH_CHANNEL_ID;
        final String notificationChannelName = NOTIFICATION_PUSH_CHANNEL_NAME;

        createNotificationChannel(notificationChannelID, notificationChannelName, notificationManager, false);

        // The channel was just created, so this check finds it; if the user has blocked it,
        // nothing is posted.
        if (!isNotificationChannelEnabled(context, NOTIFICATION_PUSH_CHANNEL_ID))
            return;

        String messageTitle = pushData != null && pushData.mMessageTitle != null ? pushData.mMessageTitle : "";

        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, notificationChannelID)
                .setAutoCancel(true)
                .setSmallIcon(AppResources.drawable.ic_push)
                .setColor(ContextCompat.getColor(context, AppResources.color.colorPrimaryDark))
                .setContentTitle(messageTitle)
                .setContentText(messageText)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(messageTitle).bigText(messageText));

        // On Android 8 and later, lights, sound and vibration follow the channel settings, so
        // these builder calls mainly take effect on older versions.
        notificationCompatBuilder.setLights(Color.RED, 500, 1000);

        if (enableSound) {
            notificationCompatBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationCompatBuilder.setVibrate(new long[]{1000, 1000});
        } else {
            notificationCompatBuilder.setSound(null);
            notificationCompatBuilder.setSilent(true);
        }

        Context appContext = context.getApplicationContext();
        android.content.pm.PackageManager pm = appContext.getPackageManager();
        ApplicationInfo appInfo = context.getApplicationInfo();
        Intent startActivityIntent = pm.getLaunchIntentForPackage(appInfo.packageName);
        // Without a launch activity for this package there is nothing to open, so the notification
        // is dropped.
        if (startActivityIntent == null)
            return;

        PushData.addPayloadToNotification(context, pushData, startActivityIntent);

        if (trackingOnRegionChange)
            startActivityIntent.putExtra(context.getString(AppResources.string.tracking_on_region_change_key), true);

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the launch activity and
        // delivers the extras through onNewIntent instead of stacking a new copy.
        startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationCompatBuilder.setContentIntent(
            PendingIntent.getActivity(
                context, createRequestCode(), startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            )
        );

        // With fixedIntentFlags the caller's ID is used, so a later notification with the same ID
        // replaces this one. Otherwise the ID comes from the time in seconds and the passed ID is
        // ignored, so notifications from different seconds stack.
        if (fixedIntentFlags)
            notificationManager.notify(notificationID, notificationCompatBuilder.build());
        else
            notificationManager.notify(createRequestCode(), notificationCompatBuilder.build());
    }
}
