/*
 * Shows a system notice's content as a single tip in the shared normal-tip layout, hiding the tip
 * when the content is empty.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.module.chatroom_zy.R;

public class PartyCommentsSystemItem extends BaseItemModel<PartyCommentBean> {

    public PartyCommentsSystemItem(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.base_party_layout_comment_normal_tip;
    }

    @Override
    public void setData(PartyCommentBean item) {
        // Hidden first so that a reused row with empty content shows no stale text.
        setGone(R.id.tv_party_comments_normal_tip, false);

        if (!TextUtils.isEmpty(item.content)) {
            setText(R.id.tv_party_comments_normal_tip, item.content);
            setGone(R.id.tv_party_comments_normal_tip, true);
        }
    }

}
