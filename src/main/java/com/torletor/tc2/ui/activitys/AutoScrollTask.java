/*
 * A timer task that carries the activity and the list to scroll. Each tick posts a new
 * AutoScrollRunnable to App.mainHandler, so the scroll work leaves the Timer's background thread.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.app.App;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    final com.torletor.tc2.ui.activitys.VipFunctionActivity activity;
    final java.util.List list;

    AutoScrollTask(com.torletor.tc2.ui.activitys.VipFunctionActivity activity, java.util.List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        App.mainHandler.post(new AutoScrollRunnable(this));

    }
}
