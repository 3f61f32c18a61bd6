/*
 * On any broadcast it receives, marks the app active through the static App.appActive flag and
 * starts MainActivity in a new task, since a receiver's context cannot start an activity without
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.torletor.tc2.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torletor.app.App;
import com.torletor.tc2.ui.MainActivity;

public class NotifycationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        App.appActive = true;
        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }
}
