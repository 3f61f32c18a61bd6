/*
 * Renders a message's content as a single tip in the user-handle layout, hiding the tip when the
 * content is empty.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.module.chatroom_zy.R;

public class PartyCommentsUserHandleItem extends BaseItemModel<PartyCommentBean> {

    public PartyCommentsUserHandleItem(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.base_party_layout_comment_user_handle;
    }

    @Override
    public void setData(PartyCommentBean item) {
        // Hiding first keeps a recycled row from showing a previous message's text.
        setGone(R.id.tv_party_comments_tip, false);

        if (!TextUtils.isEmpty(item.content)) {
            setText(R.id.tv_party_comments_tip, item.content);
            setGone(R.id.tv_party_comments_tip, true);
        }
    }
}
