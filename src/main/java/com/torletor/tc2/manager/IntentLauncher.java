package com.torletor.tc2.manager;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts the app's services: from Android 8.0 as foreground services, which then call
 * startForeground with their notification.
 */
public class IntentLauncher {

    public static void launch(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void startForeground(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }
}
