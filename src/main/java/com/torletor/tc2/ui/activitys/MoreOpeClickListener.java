/*
 * For permitted users, opens the moment's more menu next to ivMoreOpe. The menu's completion goes
 * to a ReportCallback, which reaches the activity through this listener.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.views.popup.EmojiPopupHelper;

class MoreOpeClickListener implements View.OnClickListener {
    final MomentDetialActivity activity;

    MoreOpeClickListener(MomentDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkVisitorPermission())
            return;
        EmojiPopupHelper.show(activity, activity.ivMoreOpe, new ReportCallback(MoreOpeClickListener.this));
    }
}
