/*
 * Handles a click on the VIP dialog's cancel button by running the server-supplied action, if
 * non-empty, with the dialog's context cast to an Activity, and then closing the dialog.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.view.View;

import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.utils.StringUtils;

class ActionClickListener implements View.OnClickListener {
    final OpenVipDialog dialog;
    final String action;

    ActionClickListener(OpenVipDialog dialog, String cancel_action) {
        this.dialog = dialog;
        this.action = cancel_action;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(action)) {
                AppServicesHolder.appServices.commonUtils.handleAction((Activity) dialog.context,action, null);
        }
            // Runs whether or not an action ran, so an empty action just closes the dialog.
            dialog.dismiss();
    }
}
