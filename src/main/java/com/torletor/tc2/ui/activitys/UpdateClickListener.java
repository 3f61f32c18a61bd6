/*
 * Click listener that forwards any tap on its view to the owning SettingActivity's checkUpdate,
 * which starts the app update check.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final SettingActivity activity;

    UpdateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkUpdate();
    }
}
