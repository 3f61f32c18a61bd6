/*
 * Shows the comment input's cursor when the input is tapped; the activity hides the cursor at
 * start and on outside taps.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

class CommentInputClickListener implements View.OnClickListener {
    final MomentDetialActivity activity;

    CommentInputClickListener(MomentDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.etComment.setCursorVisible(true);
    }
}
