/*
 * Carries an emoji in the chat area as a message tagged rx:emoji with ISCOUNTED|ISPERSISTED, so
 * the message is kept and counted. Its two strings, msgType and content, go over the wire as a
 * UTF-8 JSON object. encode writes that object, and the byte[] constructor parses it back. For
 * parcelling, writeToParcel and the private Parcel constructor, reached through CREATOR, move the
 * same two fields in one fixed order.
 */
package com.torletor.tc2.cusmsg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 聊天区域表情消息类
 *
 */
@MessageTag(value = "rx:emoji", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class RXEmojiMessage extends MyMessageContent {
    private String msgType;
    private String content;
    /**
     * Builds a message straight from its two strings without validating them.
     */
    public static RXEmojiMessage obtain(String msgType,String content){
        RXEmojiMessage msg = new RXEmojiMessage();
        msg.msgType=msgType;
        msg.content=content;
        return msg;
    }
    public RXEmojiMessage() {


    }
    /**
     * Example: obtain("e","smile") encodes to {"msgType":"e","content":"smile"} in UTF-8. A null
     * string is left out, because JSONObject.put drops the key for a null value. The method
     * returns null only if UTF-8 is unavailable.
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
     * Each field is set only when its key is present, so absent keys keep null. A parse failure is
     * logged and leaves the object empty instead of throwing.
     */
    public RXEmojiMessage(byte[] data) {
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
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here, msgType then content, must match the reads in the private Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, msgType);
        ParcelUtils.writeToParcel(dest, content);
    }

    /**
     * Static creator that Parcelable needs; it rebuilds instances through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RXEmojiMessage> CREATOR = new Parcelable.Creator<RXEmojiMessage>() {
        @Override
        public RXEmojiMessage createFromParcel(Parcel source) {
            return new RXEmojiMessage(source);
        }

        @Override
        public RXEmojiMessage[] newArray(int size) {
            return new RXEmojiMessage[size];
        }
    };

    private RXEmojiMessage(Parcel in) {
        setMsgType(ParcelUtils.readFromParcel(in));//读取消息
        setContent(ParcelUtils.readFromParcel(in));
    }


}
