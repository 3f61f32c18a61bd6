/*
 * Defines a small message type for the Rong IM SDK that carries two strings, msgType and content.
 * The tag's NONE flag asks the SDK neither to store the message nor to count it as unread. encode
 * writes both strings as a UTF-8 JSON object, the byte[] constructor reads them back, and
 * writeToParcel and the private Parcel constructor carry them in the order msgType then content.
 */
package com.torletor.tc2.cusmsg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备在线
 */
@MessageTag(value = "rx:online", flag = MessageTag.NONE)
public class RXOnlineMessage extends MyMessageContent {

    public static final Parcelable.Creator<RXOnlineMessage> CREATOR = new Parcelable.Creator<RXOnlineMessage>() {

        @Override
        public RXOnlineMessage createFromParcel(Parcel source) {
            return new RXOnlineMessage(source);
        }

        @Override
        public RXOnlineMessage[] newArray(int size) {
            return new RXOnlineMessage[size];
        }
    };
    private String msgType;
    private String content;

    /**
     * Builds an instance with both fields set directly. Null arguments are allowed and stay null.
     */
    public static RXOnlineMessage obtain(String msgType, String content) {
        RXOnlineMessage msg = new RXOnlineMessage();
        msg.msgType = msgType;
        msg.content = content;

        return msg;
    }

    @Override
    public byte[] encode() {
        //消息实体转JSON
        JSONObject jsonObject = new JSONObject();
        // A null field is removed by org.json's put, so the encoded JSON omits that key instead of
        // writing null.
        try {
            jsonObject.put("msgType", this.getMsgType());
            jsonObject.put("content", this.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding throws, which a Java platform that must support UTF-8
        // does not do.
        return null;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is msgType then content, and the private constructor must read them
        // in that same order.
        ParcelUtils.writeToParcel(dest, msgType);
        ParcelUtils.writeToParcel(dest, content);
    }

    public RXOnlineMessage() {
    }

    /**
     * Absent keys leave fields null, so {"msgType":"a"} yields msgType "a" and content null.
     * Unparseable bytes are only logged, leaving both fields null.
     */
    public RXOnlineMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("msgType")) {
                this.setMsgType(jsonObject.optString("msgType"));
            }
            if (jsonObject.has("content")) {
                this.setContent(jsonObject.optString("content"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private RXOnlineMessage(Parcel in) {
        setMsgType(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

}
