/*
 * Binds one chat-room comment row: it sets the comment text and shows the add-friend icon only for
 * flagged messages, and that icon's clicks reach the adapter.
 */
package com.module.chatroom_zy.chatroom.beans

import android.view.ViewGroup

/***
 * 聊天室消息显示Item
 */
class PartyCommentsAddFriendItem(var parent: ViewGroup, var viewType: Int) :
    BaseItemModel<PartyCommentBean>(parent, viewType) {
    override fun setItemLayoutRes(): Int {
        return R.layout.party_item_comment_add_friend
    }

    override fun setData(data: PartyCommentBean?) {
        setText(R.id.comment_text, data?.content)
        setGone(R.id.add_friend_img,!data!!.isAddFriend)
        addOnClickListener(R.id.add_friend_img)

    }
}
