/*
 * An Android service that keeps the upload worker running. On creation, on Android 8.0 and later,
 * it creates an "uploadService" notification channel and goes to the foreground with an ongoing
 * empty notification. On every version it then calls start3. onDestroy stops the worker. Any
 * exception during setup is logged and reported, and start3 is skipped if the exception happens
 * first.
 */
package com.torletor.tc2.upload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torletor.app.R;
import com.torletor.tc2.manager.IntentLauncher;
import com.torletor.tc2.utils.BuglyLogUtil;

public class UploadService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            //Android 8.0以上的通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("uploadService", "upload", NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                Notification.Builder builder = new Notification.Builder(getApplicationContext(), "uploadService")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("")
                        .setContentText("")
                        .setAutoCancel(false)
                        .setOngoing(true);
                Notification notification = builder.build();
                Log.d("UploadService", "onCreate: ");
                // Notification id 1 identifies the foreground notification.
                IntentLauncher.startForeground(UploadService.this, 1, notification);

                Log.i("UploadService", "startForeground");
            }
            UploadManager.getInstance().start3();

        } catch (Exception e) {
            Log.i("UploadService", "Exception: " + e);
            BuglyLogUtil.reportError(e);
            Log.e("http-info", "UploadService" + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UploadManager.getInstance().stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("UploadService", "onStartCommand");
        // START_NOT_STICKY means the system does not recreate the service if it is killed.
        return START_NOT_STICKY;
    }


}
