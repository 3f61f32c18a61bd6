/*
 * Chatroom text message content with two forms: JSON bytes, read by the byte-array constructor and
 * written by encode, and a Parcel, written by writeToParcel and read by CREATOR. Both forms carry
 * id, content, extra and the sender UserInfo held by the base MessageContent.
 */
package com.module.chatroom_zy.im.rongim.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室自定义文本消息。extra 是 {"type": 消息类型, "data": {...}}，type 决定接收方怎么处理
 * （normalText、systemInfo、leisureGame、seatGift、danmuGift ...）。
 */
@MessageTag(value = "RC:Chatroom:Text", flag = MessageTag.ISPERSISTED)
public class ChatroomText extends MessageContent {
    private String id;
    private String content;
    private String extra;

    public ChatroomText() {
    }

    /**
     * Decodes UTF-8 JSON. On malformed input the exception is only printed and every field stays
     * null, and any missing key also yields null through the null fallback.
     */
    public ChatroomText(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("id", null);
            content = json.optString("content", null);
            extra = json.optString("extra", null);
            // The "user" object is the counterpart of the getJSONUserInfo value that encode
            // writes.
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // putOpt skips null values, so unset fields are left out of the JSON and decode back as
        // null.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", id);
            json.putOpt("content", content);
            json.putOpt("extra", extra);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, content, extra, then user info must match the read order in
        // createFromParcel, or fields come back shifted.
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Parcelable.Creator<ChatroomText> CREATOR = new Parcelable.Creator<ChatroomText>() {
        @Override
        public ChatroomText createFromParcel(Parcel in) {
            ChatroomText message = new ChatroomText();
            message.id = ParcelUtils.readFromParcel(in);
            message.content = ParcelUtils.readFromParcel(in);
            message.extra = ParcelUtils.readFromParcel(in);
            // UserInfo is read with its own class loader so that the Parcelable can be rebuilt.
            message.setUserInfo(in.readParcelable(UserInfo.class.getClassLoader()));
            return message;
        }

        @Override
        public ChatroomText[] newArray(int size) {
            return new ChatroomText[size];
        }
    };
}
