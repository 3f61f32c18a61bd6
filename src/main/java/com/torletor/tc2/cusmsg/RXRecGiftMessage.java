/*
 * Carries a gift-related message between a sender and a target as IM message content: ids, names,
 * a sender header, two long times, a count, an isBigAnim int, an animName, an int price and text
 * content. All twelve fields travel both paths. encode() and the byte[] constructor exchange them
 * as UTF-8 JSON, and writeToParcel() and the private Parcel constructor pass them positionally. A
 * new field therefore belongs in obtain() and in all four of those methods. obtain() fills every
 * field for an outgoing message.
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
 * "rx:rec_gift" is the type name under which the IM library identifies this content, so it must
 * stay unique among the registered tags.
 */
@MessageTag(value = "rx:rec_gift", flag = 0)
public class RXRecGiftMessage extends MyMessageContent {
    private String targetId;
    private String sendId;
    private String targetName;
    private String sendName;
    private long sendTime;
    private long receptTime;
    private String sendHeader;

    private int count;

    /**
     * This is an int, not a boolean. It passes through JSON and the parcel as a raw number with no
     * range check.
     */
    private int isBigAnim;

    private String animName;

    private int price;

    private String content;


    /**
     * The argument order does not follow the fields: price comes third, count and isBigAnim follow
     * content, and sendHeader comes last. Swapping two of the int arguments, such as price and
     * count, still compiles and silently stores the wrong values.
     */
    public static RXRecGiftMessage obtain(long sendTime, long receptTime, int price,
                                          String targetId, String sendId,
                                          String targetName, String sendname,
                                          String content, int count, int isBigAnim
            , String animName, String sendHeader) {

        RXRecGiftMessage model = new RXRecGiftMessage();

        model.targetId = targetId;
        model.sendId = sendId;
        model.targetName = targetName;
        model.sendName = sendname;
        model.sendTime = sendTime;
        model.receptTime = receptTime;
        model.sendHeader = sendHeader;

        model.count = count;

        model.isBigAnim = isBigAnim;
        model.animName = animName;
        model.price = price;
        model.content = content;

        return model;
    }

    /**
     * Applies each key that is present through its setter. Keys that are missing leave ints and
     * longs at 0 and strings at null.
     */
    public RXRecGiftMessage(byte[] data) {
        String jsonStr = null;


        try {
            // UTF-8 is a charset that every Java platform must provide, so jsonStr is set from the
            // payload.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Only this constructor call can throw JSONException here, because has() and the opt
            // methods do not. Bad input therefore leaves every field at its default.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("targetId"))
                setTargetId(jsonObj.optString("targetId"));

            if (jsonObj.has("sendId"))
                setSendId(jsonObj.optString("sendId"));

            if (jsonObj.has("targetName"))
                setTargetName(jsonObj.optString("targetName"));

            if (jsonObj.has("sendName"))
                setSendName(jsonObj.optString("sendName"));

            if (jsonObj.has("sendTime"))
                setSendTime(jsonObj.optLong("sendTime"));

            if (jsonObj.has("receptTime"))
                setReceptTime(jsonObj.optLong("receptTime"));

            if (jsonObj.has("sendHeader"))
                setSendHeader(jsonObj.optString("sendHeader"));

            // optInt coerces numeric strings. For example, {"count":"3"} gives getCount() == 3,
            // while a value that cannot be converted yields 0.
            if (jsonObj.has("count"))
                setCount(jsonObj.optInt("count"));

            if (jsonObj.has("isBigAnim"))
                setIsBigAnim(jsonObj.optInt("isBigAnim"));

            if (jsonObj.has("animName"))
                setAnimName(jsonObj.optString("animName"));
            if (jsonObj.has("price"))
                setPrice(jsonObj.optInt("price"));

            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));


        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public RXRecGiftMessage() {

    }

    /**
     * The read order is: four strings, two longs, the header string, count, isBigAnim, animName,
     * price, content. It must match writeToParcel() item for item, or every later value lands in
     * the wrong field.
     */
    private RXRecGiftMessage(Parcel in) {
        setTargetId(ParcelUtils.readFromParcel(in));
        setSendId(ParcelUtils.readFromParcel(in));
        setTargetName(ParcelUtils.readFromParcel(in));
        setSendName(ParcelUtils.readFromParcel(in));
        
        setSendTime(ParcelUtils.readLongFromParcel(in));
        setReceptTime(ParcelUtils.readLongFromParcel(in));
        setSendHeader(ParcelUtils.readFromParcel(in));

        setCount(ParcelUtils.readIntFromParcel(in));

        setIsBigAnim(ParcelUtils.readIntFromParcel(in));
        setAnimName(ParcelUtils.readFromParcel(in));
        setPrice(ParcelUtils.readIntFromParcel(in));

        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * Writes every field, with ints and longs as JSON numbers. A null string makes put() remove
     * its key, so the decoder sees that key as absent and leaves the field null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("targetId", getTargetId());
            jsonObj.put("sendId", getSendId());
            jsonObj.put("targetName", getTargetName());
            jsonObj.put("sendName", getSendName());
            jsonObj.put("sendTime", getSendTime());
            jsonObj.put("receptTime", getReceptTime());
            jsonObj.put("sendHeader", getSendHeader());
            jsonObj.put("count", getCount());
            jsonObj.put("isBigAnim", getIsBigAnim());
            jsonObj.put("animName", getAnimName());
            jsonObj.put("price", getPrice());
            jsonObj.put("content", getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The method reaches the null return below only if UTF-8 were unsupported, which
            // cannot happen on a Java platform.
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

    public void setReceptTime(long receptTime) {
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

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getReceptTime() {
        return receptTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsBigAnim() {
        return isBigAnim;
    }

    public void setIsBigAnim(int isBigAnim) {
        this.isBigAnim = isBigAnim;
    }

    public String getAnimName() {
        return animName;
    }

    public void setAnimName(String animName) {
        this.animName = animName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Android requires this public static field named CREATOR to rebuild a Parcelable. It forwards
     * to the private Parcel constructor.
     */
    public static final Parcelable.Creator<RXRecGiftMessage> CREATOR = new Parcelable.Creator<RXRecGiftMessage>() {
        @Override
        public RXRecGiftMessage createFromParcel(Parcel source) {
            return new RXRecGiftMessage(source);
        }

        @Override
        public RXRecGiftMessage[] newArray(int size) {
            return new RXRecGiftMessage[size];
        }
    };

    /**
     * Mixes getter calls with direct field reads. Both give the same value because the accessors
     * do no conversion, so only the order of the writes has to match the reader.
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

        ParcelUtils.writeToParcel(dest, count);

        ParcelUtils.writeToParcel(dest, isBigAnim);

        ParcelUtils.writeToParcel(dest, animName);
        ParcelUtils.writeToParcel(dest, price);

        ParcelUtils.writeToParcel(dest, content);
        
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
