/*
 * Signals that a live session has closed, as a message tagged rx:liveClose with flag NONE. Unlike
 * the rx:emoji and rx:gift messages here, it is neither persisted nor counted. It holds two
 * strings, msgType and content. encode serializes them to a UTF-8 JSON object, and the byte[]
 * constructor restores them. writeToParcel and the private Parcel constructor, reached through
 * CREATOR, move the same fields in a shared fixed order.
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
 * 类描述：直播关闭消息
 */
@MessageTag(value = "rx:liveClose", flag = MessageTag.NONE)
public class RXLiveCloseMessage extends MyMessageContent {

    private String msgType;
    private String content;

    /**
     * Sets both fields as given, with no null checks.
     */
    public static RXLiveCloseMessage obtain(String msgType,String content){
        RXLiveCloseMessage msg = new RXLiveCloseMessage();
        msg.msgType=msgType;
        msg.content=content;
        return msg;
    }

    public RXLiveCloseMessage() {


    }

    /**
     * Example: obtain("close","bye") encodes to {"msgType":"close","content":"bye"}. A null value
     * leaves its key out, because JSONObject.put removes it. The method returns null only when
     * UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj=new JSONObject();
        try {
            jsonObj.put("msgType",getMsgType());
            jsonObj.put("content",getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * Reads back what encode wrote. Keys that are not present leave their fields null, and a JSON
     * parse error is logged rather than thrown, leaving both fields null.
     */
    public RXLiveCloseMessage(byte[] data) {
        String jsonStr=null;
        try {
            jsonStr=new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if(jsonObj.has("msgType")){
                setMsgType(jsonObj.optString("msgType"));
            }
            if(jsonObj.has("content")){
                setContent(jsonObj.optString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    /**
     * No file descriptors are written, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * msgType goes first and content second; the private Parcel constructor reads them in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, msgType);
        ParcelUtils.writeToParcel(dest, content);
    }

    /**
     * The Parcelable creator; it restores instances through the private constructor, and newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<RXLiveCloseMessage> CREATOR = new Parcelable.Creator<RXLiveCloseMessage>() {
        @Override
        public RXLiveCloseMessage createFromParcel(Parcel source) {
            return new RXLiveCloseMessage(source);
        }

        @Override
        public RXLiveCloseMessage[] newArray(int size) {
            return new RXLiveCloseMessage[size];
        }
    };

    private RXLiveCloseMessage(Parcel in) {
        setMsgType(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }




}
