/*
 * Stand-in for RongCloud's PushNotificationMessage (not served by any registry): the target and the
 * source of a push notification, Parcelable so it rides in the receiver's Intent.
 */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the target id and source type; the SDK's PushNotificationMessage also carries the
 * notification's text, title, sender and conversation type.
 */
public class PushNotificationMessage implements Parcelable {
    private String targetId;
    private PushSourceType sourceType = PushSourceType.UNKNOWN;

    public PushNotificationMessage() {
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public PushSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(PushSourceType sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeString(sourceType.name());
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            PushNotificationMessage message = new PushNotificationMessage();
            message.targetId = in.readString();
            message.sourceType = PushSourceType.valueOf(in.readString());
            return message;
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };

    public enum PushSourceType {
        LOCAL_MESSAGE, FROM_OFFLINE_MESSAGE, FROM_ADMIN, UNKNOWN
    }
}
