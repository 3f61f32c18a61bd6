/*
 * Carries a voice message tagged "rx:voice_none" with the same twelve fields, getters, setters,
 * obtain signature and parcel layout as RXVoiceMessage. encode writes UTF-8 JSON, and the byte[]
 * constructor reads it back field by field, setting only keys that are present. The JSON differs
 * from RXVoiceMessage in one key: voiceId travels as "voiceId_bak". writeToParcel and the private
 * Parcel constructor used by CREATOR copy the fields in one shared order, so a parcel written by
 * either voice class has the same layout.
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
 * The tag name and flag 0 set this type apart from RXVoiceMessage, which uses "rx:voice_iscount"
 * with flag 3 for the same data.
 */
@MessageTag(value = "rx:voice_none", flag = 0)
public class RXVoiceTransMessage extends MyMessageContent {
    private long sendTime;
    //接收时间
    private long receptTime;
    //目标id
    private String targetId;
    //来源id
    private String sendId;
    private int msgStatus;
    //语音id
    private String voiceId;
    //语音时长
    private long duraion;
    //发送人头像
    private String sendHeader;
    //目标人头像
    private String targetHeader;
    //性别
    private String sex;
    //目标名称
    private String targetName;
    //发送人名称
    private String sendName;

    /**
     * As in RXVoiceMessage, the parameter list places targetName before sendName while every
     * serialized form writes sendName first, so callers passing arguments by position follow this
     * signature.
     */
    public static RXVoiceTransMessage obtain(long sendTime, long receptTime, String targetId, String sendId,int msgStatus, String voiceId,long duraion,String sendHeader,String targetHeader,String sex,String targetName,String sendName) {
        RXVoiceTransMessage rXVoiceTransMessage = new RXVoiceTransMessage();
        rXVoiceTransMessage.sendTime = sendTime;
        rXVoiceTransMessage.receptTime = receptTime;
        rXVoiceTransMessage.targetId = targetId;
        rXVoiceTransMessage.sendId = sendId;
        rXVoiceTransMessage.msgStatus = msgStatus;
        rXVoiceTransMessage.voiceId = voiceId;
        rXVoiceTransMessage.duraion = duraion;
        rXVoiceTransMessage.sendHeader = sendHeader;
        rXVoiceTransMessage.targetHeader = targetHeader;
        rXVoiceTransMessage.sex = sex;
        rXVoiceTransMessage.targetName = targetName;
        rXVoiceTransMessage.sendName = sendName;
        return rXVoiceTransMessage;
    }

    @Override
    public byte[] encode() {
        // Any string field left null is dropped by put, so it is absent from the JSON and stays
        // null after decoding.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("sendTime", this.getSendTime());
            jsonObj.put("receptTime", this.getReceptTime());
            jsonObj.put("targetId", this.getTargetId());
            jsonObj.put("sendId", this.getSendId());
            jsonObj.put("msgStatus", this.getMsgStatus());
            // voiceId is written under "voiceId_bak", not "voiceId", so JSON made by
            // RXVoiceMessage and decoded here, or the reverse, leaves voiceId null while every
            // other field carries over.
            jsonObj.put("voiceId_bak", this.getVoiceId());
            // The JSON key is "duration" even though the field and accessors are named duraion;
            // the byte[] constructor reads the same key.
            jsonObj.put("duration", this.getDuraion());
            jsonObj.put("sendHeader", this.getSendHeader());
            jsonObj.put("targetHeader", this.getTargetHeader());
            jsonObj.put("sex", this.getSex());
            jsonObj.put("sendName", this.getSendName());
            jsonObj.put("targetName", this.getTargetName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Null results only if UTF-8 is reported unsupported; a JSONException above leaves
            // just the keys put before it.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public long getDuraion() {
        return duraion;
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

    public String getVoiceId() {
        return voiceId;
    }

    public void setDuraion(long duraion) {
        this.duraion = duraion;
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

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is two longs, two strings, the msgStatus int, voiceId, the duraion long,
        // then five strings. It is identical to RXVoiceMessage's and must match the Parcel
        // constructor below read for read.
        ParcelUtils.writeToParcel(dest, sendTime);
        ParcelUtils.writeToParcel(dest, receptTime);
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, sendId);
        ParcelUtils.writeToParcel(dest, msgStatus);
        ParcelUtils.writeToParcel(dest, voiceId);
        ParcelUtils.writeToParcel(dest, duraion);
        ParcelUtils.writeToParcel(dest, sendHeader);
        ParcelUtils.writeToParcel(dest, targetHeader);
        ParcelUtils.writeToParcel(dest, sex);
        ParcelUtils.writeToParcel(dest, sendName);
        ParcelUtils.writeToParcel(dest, targetName);
    }

    public static final Parcelable.Creator<RXVoiceTransMessage> CREATOR = new Parcelable.Creator<RXVoiceTransMessage>() {

        @Override
        public RXVoiceTransMessage createFromParcel(Parcel source) {
            return new RXVoiceTransMessage(source);
        }

        @Override
        public RXVoiceTransMessage[] newArray(int size) {
            return new RXVoiceTransMessage[size];
        }
    };

    public RXVoiceTransMessage() {
    }

    public RXVoiceTransMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each field is assigned only when its key exists, so missing numbers stay 0 and
            // missing strings stay null rather than taking the opt fallbacks.
            if (jsonObj.has("sendTime"))
                this.setSendTime(jsonObj.optLong("sendTime"));
            if (jsonObj.has("receptTime"))
                this.setReceptTime(jsonObj.optLong("receptTime"));
            if (jsonObj.has("targetId"))
                this.setTargetId(jsonObj.optString("targetId"));
            if (jsonObj.has("sendId"))
                this.setSendId(jsonObj.optString("sendId"));
            // optInt converts a numeric string, so "msgStatus":"7" gives 7 and a non-numeric value
            // gives 0.
            if (jsonObj.has("msgStatus"))
                this.setMsgStatus(jsonObj.optInt("msgStatus"));
            // The key read here must stay the same as the one encode writes; reading "voiceId"
            // instead would leave voiceId null for payloads from encode.
            if (jsonObj.has("voiceId_bak"))
                this.setVoiceId(jsonObj.optString("voiceId_bak"));
            if (jsonObj.has("duration"))
                this.setDuraion(jsonObj.optLong("duration"));
            if (jsonObj.has("sendHeader"))
                this.setSendHeader(jsonObj.optString("sendHeader"));
            if (jsonObj.has("targetHeader"))
                this.setTargetHeader(jsonObj.optString("targetHeader"));
            if (jsonObj.has("sex"))
                this.setSex(jsonObj.optString("sex"));
            if (jsonObj.has("sendName"))
                this.setSendName(jsonObj.optString("sendName"));
            if (jsonObj.has("targetName"))
                this.setTargetName(jsonObj.optString("targetName"));
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }




    /**
     * The reads mirror writeToParcel exactly: msgStatus is the only int and is read fifth, and
     * duraion is the third long and is read seventh, so a change on either side misreads every
     * value after it.
     */
    private RXVoiceTransMessage(Parcel in) {
        this.setSendTime(ParcelUtils.readLongFromParcel(in));
        this.setReceptTime(ParcelUtils.readLongFromParcel(in));
        this.setTargetId(ParcelUtils.readFromParcel(in));
        this.setSendId(ParcelUtils.readFromParcel(in));
        this.setMsgStatus(ParcelUtils.readIntFromParcel(in));
        this.setVoiceId(ParcelUtils.readFromParcel(in));
        this.setDuraion(ParcelUtils.readLongFromParcel(in));
        this.setSendHeader(ParcelUtils.readFromParcel(in));
        this.setTargetHeader(ParcelUtils.readFromParcel(in));
        this.setSex(ParcelUtils.readFromParcel(in));
        this.setSendName(ParcelUtils.readFromParcel(in));
        this.setTargetName(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
