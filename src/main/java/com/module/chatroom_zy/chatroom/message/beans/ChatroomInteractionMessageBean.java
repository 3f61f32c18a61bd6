/*
 * Carries one chat-room interaction: a sender, a list of target users, an integer kind and a
 * free-text extra. A bean is filled through the setters or one of the two builders. sendMessage
 * then serializes it with fastjson and posts it as chat-room text. A receiver can call
 * targetContains to see whether a given user id is addressed.
 */
package com.module.chatroom_zy.chatroom.message.beans;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.widgets.LiveCommonDialog;
import com.module.chatroom_zy.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatroomInteractionMessageBean {

    /**
     * These are the kinds stored in type. An int field defaults to 0, so a bean whose type was
     * never set reads as TYPE_NULL.
     */
    public final static int TYPE_NULL = 0;
    /**
     * 单纯显示toast
     */
    public final static int TYPE_TOAST_INFO_SHOW = 1;
    /**
     * 邀请坐麦用户上麦
     */
    public final static int TYPE_INVITE_ANNOUNCER = 2;

    private User sourceUser;
    /**
     * Starts as an empty list, so addTargetUsers and targetContains work on a new bean.
     * setTargetUsers replaces the list object itself.
     */
    private List<User> targetUsers = new ArrayList<>();
    private int type;
    private String extra;

    public String getExtra() {
        return extra;
    }

    public User getSourceUser() {
        return sourceUser;
    }

    public List<User> getTargetUsers() {
        return targetUsers;
    }

    public int getType() {
        return type;
    }

    /**
     * fastjson writes the public getters, so sourceUser, targetUsers, type and extra end up in the
     * JSON, and an empty result becomes "{}". LiveCommonDialog must currently hold a chat-room
     * activity, because its rongIMChatRoom is read without a check.
     */
    public void sendMessage() {
        String content = JSON.toJSONString(this);
        if (TextUtils.isEmpty(content)) {
            content = "{}";
        }
        final ActivityChatRoom activityChatRoom = LiveCommonDialog.getActivityChatRoom();
        activityChatRoom.rongIMChatRoom.sendMessageChatroomText(UserInfoUtils.getUserInfoForLoginUser(), content, "interactionMessage", null);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSourceUser(User sourceUser) {
        this.sourceUser = sourceUser;
    }

    public void setTargetUsers(List<User> targetUsers) {
        this.targetUsers = targetUsers;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JSONField(serialize = false)
    public void addTargetUsers(User user) {
        targetUsers.add(user);
    }

    @JSONField(serialize = false)
    public boolean targetContains(long userId) {
        for (User user : targetUsers) {
            if (user.getUserId() == userId) {
                return true;
            }
        }
        return false;
    }

    @JSONField(serialize = false)
    public ChatroomInteractionMessageBean buildToastReportSourceUser(String content) {
        User loginUser = UserInfoUtils.getUserForLoginUser();
        ChatroomInteractionMessageBean chatroomInteractionMessageBean = new ChatroomInteractionMessageBean();
        chatroomInteractionMessageBean.setSourceUser(loginUser);
        chatroomInteractionMessageBean.addTargetUsers(getSourceUser());
        chatroomInteractionMessageBean.setType(TYPE_TOAST_INFO_SHOW);
        chatroomInteractionMessageBean.setExtra(loginUser.getNickname() + "，" + content);
        return chatroomInteractionMessageBean;
    }

    /**
     * Builds an invitation from the logged-in user to one target, and its extra stays null.
     */
    public static ChatroomInteractionMessageBean buildInviteAnnouncer(User targetUser) {
        User loginUser = UserInfoUtils.getUserForLoginUser();
        ChatroomInteractionMessageBean chatroomInteractionMessageBean = new ChatroomInteractionMessageBean();
        chatroomInteractionMessageBean.setSourceUser(loginUser);
        chatroomInteractionMessageBean.addTargetUsers(targetUser);
        chatroomInteractionMessageBean.setType(TYPE_INVITE_ANNOUNCER);
        return chatroomInteractionMessageBean;
    }
}
