/*
 * Builds the notification for a foreground service from a title, description, small icon and
 * intent. create makes a short-lived helper. On API 26 and later it first registers a channel
 * whose id and name are the package name and builds with the platform builder; otherwise it uses
 * NotificationCompat. Both paths wrap the intent as a broadcast PendingIntent, so a tap sends the
 * intent as a broadcast and the notification cancels itself.
 */
package com.torletor.tc2.keeplive.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

/**
 * 构建前台服务的通知notifications
 */
public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;
    private String channelId;
    private String channelName;

    private Context context;

    /**
     * Private, so instances exist only inside create.
     */
    private NotificationHelper(Context context) {
        super(context);
        this.context = context;
        channelId = context.getPackageName();
        channelName = context.getPackageName();
    }

    /**
     * 一行代码生成前台通知
     * @param context
     * @param title
     * @param description
     * @param smallIcon
     * @param intent
     * @return
     */
    public static Notification create(@NonNull Context context, @NonNull String title, @NonNull String description, @NonNull int smallIcon,
                                      @NonNull Intent intent) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        // The channel has to exist before building on API 26+, since a notification posted to a
        // channel id that was never created is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel();

            Notification.Builder builder = notificationHelper.buildChannelNotification(title, description, smallIcon, intent);
            return builder.build();
        }

        NotificationCompat.Builder builder = notificationHelper.buildCompatNotification(title, description, smallIcon, intent);
        return builder.build();
    }

    /**
     * Looked up once per helper and cached; each create call makes a new helper, so the lookup
     * repeats per notification.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 创建channel
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        // High importance with lights, vibration and sound off. Creating a channel whose id
        // already exists does not change that channel's importance, so edits here do not reach
        // installs that already have it.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        notificationChannel.setSound(null, null);

        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildChannelNotification(String title, String description, int smallIcon,
                                                         Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes calls with matching intents reuse one
        // PendingIntent and replace its extras with the latest ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new Notification.Builder(context, channelId).setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    public NotificationCompat.Builder buildCompatNotification(String title, String description, int smallIcon,
                                                              Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id is ignored below API 26; the vibration pattern {0} asks for no vibration
        // on those versions.
        return new NotificationCompat.Builder(context, channelId).setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setContentIntent(pendingIntent);
    }

}
