/*
 * Defines a second message type for the Rong IM SDK. It has the same twelve fields, JSON keys and
 * Parcel layout as RXLiveMessage, plus coverVideo placed last in both, and is registered under its
 * own tag with a different flag. obtain or the setters fill an instance, encode produces UTF-8
 * JSON bytes, and the byte[] constructor reads them back. writeToParcel and the private Parcel
 * constructor, reached through CREATOR, copy all thirteen fields in a fixed order.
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
 * The tag value must stay unique so the SDK can map an incoming message to this class. The NONE
 * flag asks the SDK neither to store the message nor to count it as unread.
 */
@MessageTag(value = "rx:live_none", flag = MessageTag.NONE)
public class RXLiveTransMessage extends MyMessageContent {

    /**
     * Required by Parcelable. The framework rebuilds instances through createFromParcel, which
     * delegates to the private constructor.
     */
    public static final Parcelable.Creator<RXLiveTransMessage> CREATOR = new Parcelable.Creator<RXLiveTransMessage>() {

        @Override
        public RXLiveTransMessage createFromParcel(Parcel source) {
            return new RXLiveTransMessage(source);
        }

        @Override
        public RXLiveTransMessage[] newArray(int size) {
            return new RXLiveTransMessage[size];
        }
    };
    private long sendTime;
    private long receptTime;
    private String targetId;
    private String sendId;
    private int msgStatus;
    private String liveId;
    private long duration;
    private String sendHeader;
    private String targetHeader;
    private String sex;
    private String sendName;
    private String targetName;
    private String coverVideo;//封面视频

    /**
     * Sets fields directly, bypassing the setters. Note the order near the end: targetName
     * precedes sendName and coverVideo comes last, so swapped string arguments compile without
     * complaint.
     */
    public static RXLiveTransMessage obtain(long sendTime, long receptTime, String targetId, String sendId, int msgStatus, String liveId, long duration, String sendHeader,
                                            String targetHeader,String sex,String targetName, String sendName, String coverVideo) {
        RXLiveTransMessage rxLive = new RXLiveTransMessage();
        rxLive.sendTime = sendTime;
        rxLive.receptTime = receptTime;
        rxLive.targetId = targetId;
        rxLive.sendId = sendId;
        rxLive.msgStatus = msgStatus;
        rxLive.liveId = liveId;
        rxLive.duration = duration;
        rxLive.sendHeader = sendHeader;
        rxLive.targetHeader = targetHeader;
        rxLive.sex = sex;
        rxLive.targetName = targetName;
        rxLive.sendName = sendName;
        rxLive.coverVideo = coverVideo;
        return rxLive;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Keys are written with the same names RXLiveMessage uses, so the same reader logic
            // applies to both. Any String field that is null is dropped, because org.json removes
            // a key whose value is null.
            jsonObject.put("sendTime", this.getSendTime());
            jsonObject.put("receptTime", this.getReceptTime());
            jsonObject.put("targetId", this.getTargetId());
            jsonObject.put("sendId", this.getSendId());
            jsonObject.put("msgStatus", this.getMsgStatus());
            jsonObject.put("liveId", this.getLiveId());
            jsonObject.put("duration", this.getDuration());
            jsonObject.put("sendHeader", this.getSendHeader());
            jsonObject.put("targetHeader", this.getTargetHeader());
            jsonObject.put("sex", this.getSex());
            jsonObject.put("sendName", this.getSendName());
            jsonObject.put("targetName", this.getTargetName());
            // coverVideo is the only key this class adds. When it is null, the key is absent and
            // the decoding side leaves coverVideo null.
            jsonObject.put("coverVideo", this.getCoverVideo());
        } catch (JSONException e) {
            // Literal keys with long, int or String values are not expected to make put throw. If
            // it did, only the keys added before the failure would be encoded.
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if getBytes throws, and UTF-8 is a charset every Java platform must
        // provide.
        return null;
    }

    public String getCoverVideo() {
        return coverVideo;
    }

    public long getDuration() {
        return duration;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public long getReceptTime() {
        return receptTime;
    }

    public String getSendHeader() {
        return sendHeader;
    }

    public String getSendId() {
        return sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSex() {
        return sex;
    }

    public String getTargetHeader() {
        return targetHeader;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setCoverVideo(String coverVideo) {
        this.coverVideo = coverVideo;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setReceptTime(long receptTime) {
        this.receptTime = receptTime;
    }

    public void setSendHeader(String sendHeader) {
        this.sendHeader = sendHeader;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTargetHeader(String targetHeader) {
        this.targetHeader = targetHeader;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,sendTime);
        ParcelUtils.writeToParcel(dest,receptTime);
        ParcelUtils.writeToParcel(dest,targetId);
        ParcelUtils.writeToParcel(dest,sendId);
        ParcelUtils.writeToParcel(dest,msgStatus);
        ParcelUtils.writeToParcel(dest,liveId);
        ParcelUtils.writeToParcel(dest,duration);
        ParcelUtils.writeToParcel(dest,sendHeader);
        ParcelUtils.writeToParcel(dest,targetHeader);
        ParcelUtils.writeToParcel(dest,sex);
        ParcelUtils.writeToParcel(dest,sendName);
        ParcelUtils.writeToParcel(dest,targetName);
        ParcelUtils.writeToParcel(dest,coverVideo);
    }

    public RXLiveTransMessage() {
    }

    /**
     * Decodes JSON produced by encode. Keys are optional: bytes that hold only the twelve
     * RXLiveMessage keys still parse, with coverVideo left null.
     */
    public RXLiveTransMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Invalid JSON throws before any setter runs. After the catch below, the instance
            // keeps 0 for numbers and null for strings.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("sendTime")) {
                this.setSendTime(jsonObject.optLong("sendTime"));
            }
            if (jsonObject.has("receptTime")) {
                this.setReceptTime(jsonObject.optLong("receptTime"));
            }
            if (jsonObject.has("targetId")) {
                this.setTargetId(jsonObject.optString("targetId"));
            }
            if (jsonObject.has("sendId")) {
                this.setSendId(jsonObject.optString("sendId"));
            }
            if (jsonObject.has("msgStatus")) {
                // optInt converts numeric strings or doubles, so "3" becomes 3 and 3.9 becomes 3;
                // a value that cannot be converted gives 0.
                this.setMsgStatus(jsonObject.optInt("msgStatus"));
            }
            if (jsonObject.has("liveId")) {
                this.setLiveId(jsonObject.optString("liveId"));
            }
            if (jsonObject.has("duration")) {
                this.setDuration(jsonObject.optLong("duration"));
            }
            if (jsonObject.has("sendHeader")) {
                this.setSendHeader(jsonObject.optString("sendHeader"));
            }
            if (jsonObject.has("targetHeader")) {
                this.setTargetHeader(jsonObject.optString("targetHeader"));
            }
            if (jsonObject.has("sex")) {
                this.setSex(jsonObject.optString("sex"));
            }
            if (jsonObject.has("sendName")) {
                this.setSendName(jsonObject.optString("sendName"));
            }
            if (jsonObject.has("targetName")) {
                this.setTargetName(jsonObject.optString("targetName"));
            }
            if (jsonObject.has("coverVideo")) {
                this.setCoverVideo(jsonObject.optString("coverVideo"));
            }
        } catch (JSONException e) {

            // The exception is only logged, so callers receive a constructed object whose fields
            // may be partly or wholly unset.
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // The Parcel holds no file descriptors, so 0 is returned.
        return 0;
    }

    /**
     * Must consume values in exactly the sequence writeToParcel produced, ending with coverVideo.
     */
    private RXLiveTransMessage(Parcel in) {
        setSendTime(ParcelUtils.readLongFromParcel(in));
        setReceptTime(ParcelUtils.readLongFromParcel(in));
        setTargetId(ParcelUtils.readFromParcel(in));
        setSendId(ParcelUtils.readFromParcel(in));
        setMsgStatus(ParcelUtils.readIntFromParcel(in));
        setLiveId(ParcelUtils.readFromParcel(in));
        setDuration(ParcelUtils.readLongFromParcel(in));
        setSendHeader(ParcelUtils.readFromParcel(in));
        setTargetHeader(ParcelUtils.readFromParcel(in));
        setSex(ParcelUtils.readFromParcel(in));
        setSendName(ParcelUtils.readFromParcel(in));
        setTargetName(ParcelUtils.readFromParcel(in));
        setCoverVideo(ParcelUtils.readFromParcel(in));
    }
}
