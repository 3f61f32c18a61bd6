/*
 * When the more menu completes, opens ReportActivity with "2" and the moment author's id, so
 * momentDetail must already be loaded.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.tc2.callbacks.CompleteListener;

class ReportCallback implements CompleteListener {
    final MoreOpeClickListener listener;

    ReportCallback(MoreOpeClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.activity.jumpActivityExtra(ReportActivity.class, "2", listener.activity.momentDetail.getuId());
    }
}
