/*
 * Bridges the logout confirmation dialog to the settings screen: confirming dismisses the dialog
 * and then calls SettingActivity.logout, while cancelling only dismisses it.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.views.SystemHintsDialog;

class LogoutDialogListener implements ConfirmListener {
    final SettingActivity activity;

    final SystemHintsDialog dialog;

    LogoutDialogListener(SettingActivity activity, SystemHintsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        activity.logout();
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }
}
