/*
 * Shows one fixed string resource in place of a message's content and ignores every field of the
 * item, so any message bound here looks the same.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.view.ViewGroup;

import com.module.chatroom_zy.R;
import com.module.chatroom_zy.utils.ResUtil;

public class PartyCommentsUnknowItem extends BaseItemModel<PartyCommentBean> {

    public PartyCommentsUnknowItem(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.base_party_layout_comment_unknow;
    }

    @Override
    public void setData(PartyCommentBean item) {
        // The item is never read, so its contents have no effect on the row.
        setText(R.id.tv_party_comments_tip, ResUtil.getString(R.string.party_comments_unknow));
    }

}
