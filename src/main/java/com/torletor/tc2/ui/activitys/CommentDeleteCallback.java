/*
 * Handles the server's reply to a comment-delete request started by CommentDeleteClickListener. On
 * success it removes the comment at the listener's position, pushes the list to the adapter and
 * reloads the moment. On failure it shows the error message.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.app.App;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyResponseCallback;

import es.dmoral.toasty.Toasty;

class CommentDeleteCallback extends MyResponseCallback<OtherData> {
    final CommentDeleteClickListener listener;

    CommentDeleteCallback(CommentDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(MyException e) {
        super.onFailure(e);
        Toasty.error(listener.activity.mContext, e.getMsg(), 200).show();
    }

    @Override
    public void onSuccess(OtherData response) {
        // Removal is by index, so position must still point at the same row. The reload that
        // follows passes false, so the photo grid is not rebuilt.
        listener.activity.comments.remove(listener.position);
        listener.activity.commentAdapter.replaceComments(listener.activity.comments);
        listener.activity.loadMomentDetail(false);
        App.spaceVideoGuideShown = true;
        super.onSuccess(response);
    }
}
