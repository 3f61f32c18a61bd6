/*
 * Defines a message type that the Rong IM SDK can send and receive, with twelve fields covering
 * sender and target ids, names and headers, two timestamps, a status code, a liveId, a duration
 * and sex. Values enter through obtain or the setters. encode turns them into a UTF-8 JSON object,
 * and the byte[] constructor rebuilds them from such bytes. writeToParcel and the private Parcel
 * constructor, reached through CREATOR, carry the same fields in one fixed order. Neither path
 * checks any value, so unset fields stay 0 or null.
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
 * The tag value is the name the SDK uses to map an incoming message to this class, so it must stay
 * unique among the message classes. The ISCOUNTED flag asks the SDK to store the message and count
 * it as unread.
 */
@MessageTag(value = "rx:live_iscount", flag = MessageTag.ISCOUNTED)
public class RXLiveMessage extends MyMessageContent {

    /**
     * Parcelable requires this field. createFromParcel hands the Parcel to the private
     * constructor, which must read fields in exactly the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<RXLiveMessage> CREATOR = new Parcelable.Creator<RXLiveMessage>() {

        @Override
        public RXLiveMessage createFromParcel(Parcel source) {
            return new RXLiveMessage(source);
        }

        @Override
        public RXLiveMessage[] newArray(int size) {
            return new RXLiveMessage[size];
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

    /**
     * Assigns the fields directly rather than through the setters. The last two parameters are
     * targetName then sendName, the reverse of the field and JSON order, so a call site that swaps
     * them still compiles and silently mislabels both names.
     */
    public static RXLiveMessage obtain(long sendTime, long receptTime, String targetId, String sendId, int msgStatus, String liveId, long duration, String sendHeader,
                                       String targetHeader,String sex,String targetName, String sendName) {
        RXLiveMessage rxLive = new RXLiveMessage();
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
        return rxLive;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // In org.json, putting a null value removes the key. Null string fields are therefore
            // left out of the JSON rather than written as null, and the byte[] constructor's has()
            // checks then leave them null.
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
        } catch (JSONException e) {
            // The keys are non-null literals and the values are longs, ints or strings, so put is
            // not expected to throw. If it did, the keys already added would still be encoded
            // below.
            e.printStackTrace();
        }
        try {
            // Non-ASCII characters in names or ids take several bytes each in UTF-8. A
            // two-character Chinese name, for example, adds six bytes plus the quotes.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if getBytes throws. UTF-8 is a charset every Java platform must support, so
        // the array above is what callers get in practice.
        return null;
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
    }

    public RXLiveMessage() {
    }

    /**
     * Decodes the bytes produced by encode. Each key is applied only if present, so
     * {"sendTime":5,"sex":"m"} yields sendTime 5 and sex "m", while every other field stays 0 or
     * null.
     */
    public RXLiveMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Non-JSON or non-object text throws here, before any setter runs, so the catch below
            // leaves every field at its default.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("sendTime")) {
                // optLong coerces numeric strings, so "1500" gives 1500, and it returns 0 for
                // values that cannot be converted.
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
        } catch (JSONException e) {

            // A parse failure is only logged. The object is still constructed and returned with
            // whatever fields were set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0;
    }

    /**
     * Reads longs, ints and strings in the same sequence that writeToParcel wrote them, using the
     * matching ParcelUtils reader for each type.
     */
    private RXLiveMessage(Parcel in) {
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
    }
}
