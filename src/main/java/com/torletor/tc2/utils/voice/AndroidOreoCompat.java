/*
 * Creates the "default" notification channel, named with the app label at default importance, only
 * when the system does not have it yet. Repeated setup calls therefore change nothing.
 */
package com.torletor.tc2.utils.voice;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Android 8.0+: the notification channel the app's notifications are posted on.
 */
public class AndroidOreoCompat {
    public static final String CHANNEL_ID = "default";

    public static void setup(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    activity.getApplicationInfo().loadLabel(activity.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
