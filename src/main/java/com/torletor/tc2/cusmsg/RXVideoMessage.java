/*
 * Carries a video message tagged "rx:video": send and receive times, target and sender ids, and
 * two path strings, with the comments marking them as thumbnail and video paths. encode turns the
 * six fields into UTF-8 JSON keyed by field name, and the byte[] constructor sets back only the
 * keys it finds. writeToParcel and the private Parcel constructor used by CREATOR copy the same
 * six fields in one fixed order. sendTime has a private long setter and a public int setter, and
 * which one a call reaches depends on the argument type.
 */
package com.torletor.tc2.cusmsg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "rx:video", flag = 3)
public class RXVideoMessage extends MyMessageContent {
    private long sendTime;
    private long receptTime;
    private String targetId;
    private String sendId;
    private String thumb_path;//视频缩略图路径
    private String path;//视频路径

    /**
     * Assigns the fields directly and skips every setter, so neither sendTime overload is
     * involved; a long sendTime passed here keeps its full range.
     */
    public static RXVideoMessage obtain(long sendTime, long receptTime, String targetId, String sendId,String thumb_path,String path) {
        RXVideoMessage rxVideoMessage = new RXVideoMessage();
        rxVideoMessage.sendTime = sendTime;
        rxVideoMessage.receptTime = receptTime;
        rxVideoMessage.targetId = targetId;
        rxVideoMessage.sendId = sendId;
        rxVideoMessage.thumb_path = thumb_path;
        rxVideoMessage.path = path;
        return rxVideoMessage;
    }

    /**
     * This long setter is private, so code outside the class sets sendTime only through obtain or
     * the public int overload further down.
     */
    private void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null string field makes put drop that key, so after a round trip through the
            // byte[] constructor the field is null again.
            jsonObj.put("sendTime", this.getSendTime());
            jsonObj.put("receptTime", this.getReceptTime());
            jsonObj.put("targetId", this.getTargetId());
            jsonObj.put("sendId", this.getSendId());
            jsonObj.put("thumb_path", this.getThumb_path());
            jsonObj.put("path", this.getPath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Null is returned only if UTF-8 is reported unsupported; a JSONException above just
            // leaves the keys that were already put.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPath() {
        return path;
    }

    public long getReceptTime() {
        return receptTime;
    }

    public String getSendId() {
        return sendId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReceptTime(long receptTime) {
        this.receptTime = receptTime;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is two longs followed by four strings, and the Parcel constructor must read it
        // in the same sequence; reading a long where a string was written would shift every later
        // field.
        ParcelUtils.writeToParcel(dest, sendTime);
        ParcelUtils.writeToParcel(dest, receptTime);
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, sendId);
        ParcelUtils.writeToParcel(dest, thumb_path);
        ParcelUtils.writeToParcel(dest, path);
    }

    public static final Parcelable.Creator<RXVideoMessage> CREATOR = new Parcelable.Creator<RXVideoMessage>() {

        @Override
        public RXVideoMessage createFromParcel(Parcel source) {
            return new RXVideoMessage(source);
        }

        @Override
        public RXVideoMessage[] newArray(int size) {
            return new RXVideoMessage[size];
        }
    };

    public RXVideoMessage() {
    }

    /**
     * The int argument widens into the long field, so values outside int range can't pass through
     * this overload; calls inside the class with a long argument bind to the private long setter
     * instead.
     */
    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    public RXVideoMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optLong returns a long, so this call binds to the private long setter, not the int
            // overload, and large times are kept whole.
            if (jsonObj.has("sendTime"))
                this.setSendTime(jsonObj.optLong("sendTime"));
            if (jsonObj.has("receptTime"))
                this.setReceptTime(jsonObj.optLong("receptTime"));
            if (jsonObj.has("targetId"))
                this.setTargetId(jsonObj.optString("targetId"));
            // Each field is set only when its key is present, so a missing time stays 0 and a
            // missing id or path stays null.
            if (jsonObj.has("sendId"))
                this.setSendId(jsonObj.optString("sendId"));
            if (jsonObj.has("thumb_path"))
                this.setThumb_path(jsonObj.optString("thumb_path"));
            if (jsonObj.has("path"))
                this.setPath(jsonObj.optString("path"));

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }




    private RXVideoMessage(Parcel in) {
        // These two long reads pair with the two longs that writeToParcel writes first.
        this.setSendTime(ParcelUtils.readLongFromParcel(in));
        this.setReceptTime(ParcelUtils.readLongFromParcel(in));
        this.setTargetId(ParcelUtils.readFromParcel(in));
        this.setSendId(ParcelUtils.readFromParcel(in));
        this.setThumb_path(ParcelUtils.readFromParcel(in));
        this.setPath(ParcelUtils.readFromParcel(in));

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
