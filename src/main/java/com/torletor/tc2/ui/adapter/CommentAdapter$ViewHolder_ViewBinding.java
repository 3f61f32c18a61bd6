/*
 * Binds the six views of a comment row into a CommentAdapter.ViewHolder and later clears them
 * again. The constructor fills each holder field by resource id. unbind sets those fields and the
 * stored holder back to null, so a binding can be released once, and a second unbind throws
 * IllegalStateException.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private CommentAdapter.ViewHolder holder;

    @UiThread
    public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // content stays a plain View, while the later lookups also cast to each field's type;
        // every required lookup fails with the quoted field description when the id is not in the
        // layout.
        viewHolder.content = Utils.findRequiredView(view, R.id.content, "field 'content'");
        viewHolder.replyName = Utils.findRequiredViewAsType(view, R.id.replyName, "field 'replyName'", TextView.class);
        viewHolder.ivPhoto = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'ivPhoto'", ShapedImageView.class);
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewHolder.tvCommentInfo = Utils.findRequiredViewAsType(view, R.id.tv_comment_info, "field 'tvCommentInfo'", EmojiconTextView.class);
    }

    /**
     * A subclass that overrides this must call it, so the holder fields still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommentAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.content = null;
            viewHolder.replyName = null;
            viewHolder.ivPhoto = null;
            viewHolder.tvName = null;
            viewHolder.tvTime = null;
            viewHolder.tvCommentInfo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
