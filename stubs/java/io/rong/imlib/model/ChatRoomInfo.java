/*
 * Stand-in for RongCloud IMLib's ChatRoomInfo (not served by any registry): a chat room's member
 * count and the members the relay returned, in the order asked for.
 */
package io.rong.imlib.model;

import java.util.List;

public class ChatRoomInfo {
    private final String chatRoomId;
    private final ChatRoomMemberOrder memberOrder;
    private final int totalMemberCount;
    private final List<ChatRoomMemberInfo> memberInfo;

    public ChatRoomInfo(String chatRoomId, ChatRoomMemberOrder memberOrder, int totalMemberCount, List<ChatRoomMemberInfo> memberInfo) {
        this.chatRoomId = chatRoomId;
        this.memberOrder = memberOrder;
        this.totalMemberCount = totalMemberCount;
        this.memberInfo = memberInfo;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public ChatRoomMemberOrder getMemberOrder() {
        return memberOrder;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public List<ChatRoomMemberInfo> getMemberInfo() {
        return memberInfo;
    }

    public enum ChatRoomMemberOrder {
        RC_CHAT_ROOM_MEMBER_ASC(1), RC_CHAT_ROOM_MEMBER_DESC(2);

        private final int value;

        ChatRoomMemberOrder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
