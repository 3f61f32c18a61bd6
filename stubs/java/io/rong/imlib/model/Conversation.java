/*
 * Stand-in for RongCloud IMLib's Conversation (not served by any registry): who a chat is with
 * (type and target id) and how it is shown (title, portrait, last sender, latest message, its time,
 * unread count); Parcelable so screens can hand it on in a Bundle.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one conversation's fields and round-trips them through a Parcel in a fixed order: the type
 * as its int value (-1 for null), five strings, the latest message as a Parcelable, the unread
 * count and the sent time. createFromParcel must read back in exactly that order. Any type value
 * other than -1 that matches no constant comes back as NONE.
 */
public class Conversation implements Parcelable {
    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private String senderUserId;
    private String objectName;
    private MessageContent latestMessage;
    private int unreadMessageCount;
    private long sentTime;

    public Conversation() {
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType == null ? -1 : conversationType.getValue());
        dest.writeString(targetId);
        dest.writeString(conversationTitle);
        dest.writeString(portraitUrl);
        dest.writeString(senderUserId);
        dest.writeString(objectName);
        dest.writeParcelable(latestMessage, flags);
        dest.writeInt(unreadMessageCount);
        dest.writeLong(sentTime);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            Conversation c = new Conversation();
            int type = in.readInt();
            c.conversationType = type == -1 ? null : ConversationType.setValue(type);
            c.targetId = in.readString();
            c.conversationTitle = in.readString();
            c.portraitUrl = in.readString();
            c.senderUserId = in.readString();
            c.objectName = in.readString();
            c.latestMessage = in.readParcelable(Conversation.class.getClassLoader());
            c.unreadMessageCount = in.readInt();
            c.sentTime = in.readLong();
            return c;
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    public enum ConversationType {
        NONE(0), PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4), CUSTOMER_SERVICE(5), SYSTEM(6);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) return type;
            }
            return NONE;
        }
    }
}
