package com.module.chatroom_zy.chatroom.beans;

/**
 * 评论消息的发送者，来自消息携带的 UserInfo 及其 extra（gender、role）
 */
public class CommentUser {

    public long id;

    public String name;

    public String portrait;

    /** 1 男 0 女 */
    public int gender;

    /** 房间角色，2 超管 3 管理 4 房主 */
    public int role;

    public int getRole() {
        return role;
    }

    public boolean isMan() {
        return gender == 1;
    }
}
