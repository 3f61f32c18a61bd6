/*
 * Send handler for the comment box. It checks the visitor permission, trims the text and cuts off
 * the reply prompt the activity placed in front. Empty results are refused with a toast. Otherwise
 * it resets the input, keyboard and reply prefix state, then calls the activity's sendComment with
 * the current reply target.
 */
package com.torletor.tc2.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torletor.app.R;
import com.torletor.tc2.utils.StringUtils;

class CommentSendListener implements View.OnClickListener {
    final MomentDetialActivity activity;

    CommentSendListener(MomentDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkVisitorPermission())
            return;
        String comment = activity.etComment.getText().toString().trim();
        if (StringUtils.isEmpty(comment.replace(" ", ""))) {
            Toast.makeText(activity.mContext, "comment can't be null", Toast.LENGTH_SHORT).show();
            return;
        }

        // Strip the "reply to" prefix that was put into the input
        if (activity.replyPrefixLength != 0)
            comment = comment.length() > activity.replyPrefixLength
                    ? comment.substring(activity.replyPrefixLength, comment.length()) : "";

        // Example: with a 10-character prefix, text of 10 characters or fewer becomes empty and is
        // refused here, while 13 characters leaves the last 3 to send.
        if (TextUtils.isEmpty(comment))
        {
            Toast.makeText(activity.mContext, activity.getString(R.string.tip_comment_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        activity.emotionSend.setVisibility(View.GONE);
        activity.etComment.setText("  ");
        activity.replyPrefixLength = 0;
        activity.hideInputMethod(activity.mContext, activity.etComment);
        activity.emotionSend.requestFocus();
        activity.sendComment(comment, activity.replyUid);
    }
}
