/*
 * Completion listener that opens ReportActivity from the bound ChatActivity, passing the fixed
 * extra "3" and the partnerId.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import com.torletor.tc2.callbacks.CompleteListener;
import com.torletor.tc2.ui.activitys.ReportActivity;

class ReportJumpCallback implements CompleteListener {

    final ChatActivity activity;

    ReportJumpCallback(ChatActivity binding) {
        this.activity = binding;
    }

    @Override
    public void onComplete() {
        activity.jumpActivityExtra(ReportActivity.class, "3",activity.partnerId);
    }
}
