/*
 * Click handler for the delete entry in a comment's popup menu. It holds the activity, the comment
 * and the comment's list position. It posts the comment id to the delete endpoint with a
 * CommentDeleteCallback built from itself, then closes the popup.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.app.ApiUrls;
import com.torletor.tc2.models.Comment;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyRequest;

import java.util.HashMap;
import java.util.Map;

class CommentDeleteClickListener implements View.OnClickListener {
    final MomentDetialActivity activity;
    final Comment comment;
    final int position;

    CommentDeleteClickListener(MomentDetialActivity activity, Comment comment, int position) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Map<String, String> params = new HashMap<>();
        params.put("commentId", comment.getCommentId());

        MyRequest.sendPostRequest(ApiUrls.COMMENT_DELETE, params, new CommentDeleteCallback(this), OtherData.class,false);

        // The popup closes as soon as the request is sent, not when the reply arrives.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
