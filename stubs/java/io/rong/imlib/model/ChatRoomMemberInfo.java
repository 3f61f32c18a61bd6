/*
 * Stand-in for RongCloud IMLib's ChatRoomMemberInfo (not served by any registry): one member of a
 * chat room as the relay's /im/chatroom/info lists it.
 */
package io.rong.imlib.model;

public class ChatRoomMemberInfo {
    private final String userId;
    private final long joinTime;

    public ChatRoomMemberInfo(String userId, long joinTime) {
        this.userId = userId;
        this.joinTime = joinTime;
    }

    public String getUserId() {
        return userId;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
