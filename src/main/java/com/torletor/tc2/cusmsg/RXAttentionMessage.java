/*
 * Defines a two-field message under the tag rx:push with flag NONE, so it is neither stored nor
 * counted the way the rx:emoji and rx:gift messages here are. On the wire it is a UTF-8 JSON
 * object with msgType and content keys: encode builds it, and the byte[] constructor reads it
 * back. Within the process the same two fields go out through writeToParcel and return through
 * CREATOR and the private Parcel constructor, which must read them in the order they were written.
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
 * 类描述：关注推送消息（rx:push）
 */
@MessageTag(value = "rx:push", flag = MessageTag.NONE)
public class RXAttentionMessage extends MyMessageContent {

    private String msgType;
    private String content;

    /**
     * Factory that sets both fields directly; either may be null.
     */
    public static RXAttentionMessage obtain(String msgType,String content){
        RXAttentionMessage msg = new RXAttentionMessage();
        msg.msgType=msgType;
        msg.content=content;
        return msg;
    }

    public RXAttentionMessage() {
    }



    /**
     * Example: obtain("1","hi") gives the UTF-8 bytes of {"msgType":"1","content":"hi"}. A null
     * field has no key, because JSONObject.put removes the mapping for a null value. A
     * JSONException is only logged. The method returns null only when UTF-8 encoding is
     * unsupported.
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
     * Decodes the bytes that encode produced. A missing key leaves its field null, so a null
     * msgType survives the round trip. Malformed JSON is logged, and both fields stay null.
     */
    public RXAttentionMessage(byte[] data) {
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
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes msgType, then content. The private constructor below reads in the same order, so the
     * two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, msgType);
        ParcelUtils.writeToParcel(dest, content);
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel hands off to the private
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RXAttentionMessage> CREATOR = new Parcelable.Creator<RXAttentionMessage>() {
        @Override
        public RXAttentionMessage createFromParcel(Parcel source) {
            return new RXAttentionMessage(source);
        }

        @Override
        public RXAttentionMessage[] newArray(int size) {
            return new RXAttentionMessage[size];
        }
    };

    private RXAttentionMessage(Parcel in) {
        setMsgType(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }





}
