/*
 * Carries a push notice between a sender and a target as IM message content: ids, names, headers,
 * a msgType string, text content and two long times. encode() and the byte[] constructor exchange
 * the string fields as UTF-8 JSON. writeToParcel() and the private Parcel constructor also carry
 * both times, in a fixed positional order. obtain() builds outgoing instances, and CREATOR
 * rebuilds instances from a Parcel.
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
 * "rx:push" is the type name under which the IM library identifies this content, and it must
 * differ from the other tags.
 */
@MessageTag(value = "rx:push", flag = 0)
public class RXPushMessage extends MyMessageContent {
    private String targetId;
    private String sendId;
    private String targetName;
    private String sendName;
    /**
     * Both times are primitive longs, so they default to 0 and can never be null, unlike the boxed
     * Long times of the video message type.
     */
    private long sendTime;
    private long receptTime;
    private String sendHeader;

    private String targetHeader;

    private String msgType;

    private String content;


    // level, error, flag and msgType are accepted but not stored
    public static RXPushMessage obtain(long sendTime, long receptTime, int level,  String targetId, String sendId,
                                       String targetName, String sendname, String content, int error, int flag, String msgType, String sendHeader) {

        RXPushMessage model = new RXPushMessage();

        model.targetId = targetId;
        model.sendId = sendId;
        model.targetName = targetName;
        model.sendName = sendname;
        model.sendTime = sendTime;
        model.receptTime = receptTime;
        model.sendHeader = sendHeader;
        model.content = content;

        return model;
    }

    /**
     * Looks up only the eight string keys and never sendTime or receptTime, so a decoded instance
     * holds 0 for both. An absent key leaves its string null. A malformed payload fails inside the
     * JSONObject constructor, so nothing is set.
     */
    public RXPushMessage(byte[] data) {
        String jsonStr = null;


        try {
            // This decoding mirrors the UTF-8 bytes that encode() returns. UTF-8 support is
            // mandatory on the Java platform, so the catch below is not reached in practice.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("targetId"))
                setTargetId(jsonObj.optString("targetId"));

            if (jsonObj.has("sendId"))
                setSendId(jsonObj.optString("sendId"));

            if (jsonObj.has("targetName"))
                setTargetName(jsonObj.optString("targetName"));

            if (jsonObj.has("sendName"))
                setSendName(jsonObj.optString("sendName"));

            if (jsonObj.has("sendHeader"))
                setSendHeader(jsonObj.optString("sendHeader"));

            if (jsonObj.has("targetHeader"))
                setTargetHeader(jsonObj.optString("targetHeader"));

            if (jsonObj.has("msgType"))
                setMsgType(jsonObj.optString("msgType"));

            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));




        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public RXPushMessage() {

    }

    /**
     * Reads back in the order writeToParcel() writes: four strings, two longs, then four more
     * strings. The times are assigned to the fields directly because there is no sendTime setter
     * and the only receptTime setter takes an int.
     */
    private RXPushMessage(Parcel in) {
        setTargetId(ParcelUtils.readFromParcel(in));
        setSendId(ParcelUtils.readFromParcel(in));
        setTargetName(ParcelUtils.readFromParcel(in));
        setSendName(ParcelUtils.readFromParcel(in));
        sendTime = ParcelUtils.readLongFromParcel(in);
        receptTime = ParcelUtils.readLongFromParcel(in);
        setSendHeader(ParcelUtils.readFromParcel(in));
        setTargetHeader(ParcelUtils.readFromParcel(in));
        setMsgType(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * Builds a JSON object from the string fields under the keys the byte[] constructor reads. A
     * null field is dropped by put() instead of being written as JSON null, so the decoder leaves
     * that field null as well.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("targetId", getTargetId());
            jsonObj.put("sendId", getSendId());
            jsonObj.put("targetName", getTargetName());
            jsonObj.put("sendName", getSendName());
            jsonObj.put("sendName", getSendName());
            jsonObj.put("targetName", getTargetName());
            jsonObj.put("sendHeader", getSendHeader());
            jsonObj.put("targetHeader", getTargetHeader());
            jsonObj.put("msgType", getMsgType());
            jsonObj.put("content", getContent());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // toString() produces compact JSON text, and encoding it as UTF-8 matches the charset
            // the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setReceptTime(int receptTime) {
        this.receptTime = receptTime;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getTargetHeader() {
        return targetHeader;
    }

    public void setTargetHeader(String targetHeader) {
        this.targetHeader = targetHeader;
    }

    public String getSendHeader() {
        return sendHeader;
    }

    public void setSendHeader(String sendHeader) {
        this.sendHeader = sendHeader;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }


    /**
     * Android looks up this exact public static field when it recreates the object from a Parcel.
     * It hands the Parcel to the private constructor, which consumes values positionally.
     */
    public static final Parcelable.Creator<RXPushMessage> CREATOR = new Parcelable.Creator<RXPushMessage>() {
        @Override
        public RXPushMessage createFromParcel(Parcel source) {
            return new RXPushMessage(source);
        }

        @Override
        public RXPushMessage[] newArray(int size) {
            return new RXPushMessage[size];
        }
    };

    /**
     * Writes ten values. The times come straight from the long fields, paired with the
     * readLongFromParcel calls in the Parcel constructor. Any value added or moved here must be
     * added or moved at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, getTargetId());
        ParcelUtils.writeToParcel(dest, getSendId());
        ParcelUtils.writeToParcel(dest, getTargetName());
        ParcelUtils.writeToParcel(dest, getSendName());
        ParcelUtils.writeToParcel(dest, sendTime);
        ParcelUtils.writeToParcel(dest, receptTime);
        ParcelUtils.writeToParcel(dest, getSendHeader());
        ParcelUtils.writeToParcel(dest, getTargetHeader());
        ParcelUtils.writeToParcel(dest, getMsgType());
        ParcelUtils.writeToParcel(dest, getContent());
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
