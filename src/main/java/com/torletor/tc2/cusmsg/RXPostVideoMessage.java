/*
 * Carries a video post between a sender and a target as IM message content: ids, names and headers
 * for both sides, two times, age, count, sex and a video URL. The same fields move along two
 * paths. encode() and the byte[] constructor turn them into and out of a UTF-8 JSON object.
 * writeToParcel() and the private Parcel constructor pass them between Android components in a
 * fixed positional order. Instances come from obtain() for outgoing messages, from JSON decoding,
 * or from CREATOR when a Parcel is unpacked, and no path checks the values it copies.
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
 * The tag value is the type name under which the IM library identifies this content, so it must
 * stay distinct from the other registered types and match what the other side sends.
 */
@MessageTag(value = "rx:media", flag = 0)
public class RXPostVideoMessage extends MyMessageContent {
    private String targetId;
    private String sendId;
    /**
     * This is a boxed Long, so it stays null until something sets it. A decoded payload without
     * the key leaves getSendTime() returning null, and unboxing that into a long throws
     * NullPointerException.
     */
    private Long sendTime;
    private Long receptTime;
    private String userAge;
    private String userCount;
    private String sendHeader;
    private String targetHeader;
    private String sex;
    private String sendName;
    private String targetName;
    private int videoPrice;
    private String videoUrl;


    /**
     * The argument order here differs from the field order and from both serial orders; for
     * example targetName comes before sendname. Callers must match parameters by position, and
     * swapped strings still compile. The two long times are autoboxed into the Long fields.
     */
    public static RXPostVideoMessage obtain(long sendTime, long receptTime,
                                            String targetId, String sendId,
                                            String userAge, String userCount, String sendHeader,
                                            String targetHeader, String sex, String targetName,
                                            String sendname, String videoUrl) {

        RXPostVideoMessage model = new RXPostVideoMessage();

        model.sendTime = sendTime;
        model.receptTime = receptTime;
        model.targetId = targetId;
        model.sendId = sendId;
        model.sendHeader = sendHeader;
        model.targetHeader = targetHeader;

        model.sex = sex;
        model.targetName = targetName;
        model.sendName = sendname;
        model.userAge = userAge;
        model.userCount = userCount;
        model.videoUrl = videoUrl;

        return model;
    }

    /**
     * Decodes the JSON that encode() produces. Each key is applied only when present, so an absent
     * key leaves its field at the default, which is null for every string and for both times. A
     * malformed payload throws from the JSONObject constructor before any setter runs, so the
     * object stays entirely unset rather than partly filled, and the exception is only printed.
     */
    public RXPostVideoMessage(byte[] data) {
        String jsonStr = null;


        try {
            // Every Java platform must support UTF-8, so this catch does not fire in practice and
            // jsonStr receives the decoded text.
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

            // optLong converts the stored value. For example, {"sendTime":1500} gives
            // getSendTime() == 1500L, and a numeric string such as "1500" is coerced the same way.
            // A value that cannot be converted yields 0 instead of an error.
            if (jsonObj.has("sendTime"))
                setSendTime(jsonObj.optLong("sendTime"));

            if (jsonObj.has("receptTime"))
                setReceptTime(jsonObj.optLong("receptTime"));

            if (jsonObj.has("userAge"))
                setUserAge(jsonObj.optString("userAge"));
            if (jsonObj.has("userCount"))
                setUserCount(jsonObj.optString("userCount"));
            if (jsonObj.has("sendHeader"))
                setSendHeader(jsonObj.optString("sendHeader"));
            if (jsonObj.has("targetHeader"))
                setTargetHeader(jsonObj.optString("targetHeader"));
            if (jsonObj.has("sex"))
                setSex(jsonObj.optString("sex"));
            if (jsonObj.has("sendName"))
                setSendName(jsonObj.optString("sendName"));
            if (jsonObj.has("targetName"))
                setTargetName(jsonObj.optString("targetName"));
            if (jsonObj.has("videoUrl"))
                setVideoUrl(jsonObj.optString("videoUrl"));

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public RXPostVideoMessage() {

    }

    /**
     * Reads the values back in exactly the sequence that writeToParcel() writes them. The parcel
     * holds no names, so moving, adding or dropping one read without the matching write shifts
     * every later value into the wrong field.
     */
    private RXPostVideoMessage(Parcel in) {
        setTargetId(ParcelUtils.readFromParcel(in));
        setSendId(ParcelUtils.readFromParcel(in));
        setSendTime(ParcelUtils.readLongFromParcel(in));
        setReceptTime(ParcelUtils.readLongFromParcel(in));
        setUserAge(ParcelUtils.readFromParcel(in));
        setUserCount(ParcelUtils.readFromParcel(in));
        setSendHeader(ParcelUtils.readFromParcel(in));
        setTargetHeader(ParcelUtils.readFromParcel(in));
        setSex(ParcelUtils.readFromParcel(in));
        setSendName(ParcelUtils.readFromParcel(in));
        setTargetName(ParcelUtils.readFromParcel(in));
        setVideoUrl(ParcelUtils.readFromParcel(in));
        setVideoPrice(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * Serializes the fields under the same key names that the byte[] constructor looks for, so
     * keys must be changed on both sides together.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("targetId", getTargetId());
            jsonObj.put("sendId", getSendId());

            // getSendTime() returns a Long, so this call resolves to put(String, Object). In
            // org.json a null value there removes the key instead of storing JSON null, and a
            // receiver then treats the time as absent.
            jsonObj.put("sendTime", getSendTime());
            jsonObj.put("receptTime", getReceptTime());
            jsonObj.put("userAge", getUserAge());
            jsonObj.put("userCount", getUserCount());
            jsonObj.put("sendHeader", getSendHeader());
            jsonObj.put("targetHeader", getTargetHeader());
            jsonObj.put("sex", getSex());
            jsonObj.put("sendName", getSendName());
            jsonObj.put("targetName", getTargetName());
            jsonObj.put("videoUrl", getVideoUrl());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // This line runs after all puts. The method returns null only if UTF-8 were
            // unsupported, which the Java platform rules out.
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

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Long getReceptTime() {
        return receptTime;
    }

    public void setReceptTime(Long receptTime) {
        this.receptTime = receptTime;
    }


    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getSendHeader() {
        return sendHeader;
    }

    public void setSendHeader(String sendHeader) {
        this.sendHeader = sendHeader;
    }

    public String getTargetHeader() {
        return targetHeader;
    }

    public void setTargetHeader(String targetHeader) {
        this.targetHeader = targetHeader;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }



    /**
     * Android finds this public static field named CREATOR by reflection when unmarshalling a
     * Parcelable, so its name and modifiers must stay as they are. It delegates to the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<RXPostVideoMessage> CREATOR = new Parcelable.Creator<RXPostVideoMessage>() {
        @Override
        public RXPostVideoMessage createFromParcel(Parcel source) {
            return new RXPostVideoMessage(source);
        }

        @Override
        public RXPostVideoMessage[] newArray(int size) {
            return new RXPostVideoMessage[size];
        }
    };

    /**
     * Writes all thirteen fields positionally, in the order the Parcel constructor reads them. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, getTargetId());
        ParcelUtils.writeToParcel(dest, getSendId());
        ParcelUtils.writeToParcel(dest, getSendTime());
        ParcelUtils.writeToParcel(dest, getReceptTime());
        ParcelUtils.writeToParcel(dest, getUserAge());
        ParcelUtils.writeToParcel(dest, getUserCount());
        ParcelUtils.writeToParcel(dest, getSendHeader());
        ParcelUtils.writeToParcel(dest, getTargetHeader());
        ParcelUtils.writeToParcel(dest, getSex());
        ParcelUtils.writeToParcel(dest, getSendName());
        ParcelUtils.writeToParcel(dest, getTargetName());
        ParcelUtils.writeToParcel(dest, getVideoUrl());
        ParcelUtils.writeToParcel(dest, getVideoPrice());
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors; only strings and numbers
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
