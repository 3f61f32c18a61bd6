/*
 * Contract for the party comments list: a host implementing it lets callers append or replace
 * comment beans, remove items or any overflow, scroll to the bottom with or without delay, toggle
 * scrolling, and refresh the add-friend state of comments for one user id, while exposing the
 * underlying RecyclerView and layout manager.
 */
package com.module.chatroom_zy.chatroom.gift.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.module.chatroom_zy.chatroom.beans.PartyCommentBean;
import com.module.chatroom_zy.chatroom.widgets.PartyCommentsLayoutManager;

import java.util.List;

public interface PartyCommentsRecyclerListener {

    void scrollToBottom();

    void scrollToBottom(boolean delay);

    void addData(List<PartyCommentBean> comments);

    void addData(PartyCommentBean comment);

    void setNewData(List<PartyCommentBean> comments);

    int getSize();

    List<PartyCommentBean> getData();

    RecyclerView getRecyclerView();

    void setScrollingEnabled(boolean enabled);

    void removeItem(int position);

    void notifyItemRangeInserted(int posStart, int itemCount);

    PartyCommentsLayoutManager getLayoutManager();

    void removeOverflow();

    void refreshAddFriendCommentStatus(long uid);
}
