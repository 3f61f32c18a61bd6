/*
 * Carries a msgType string and a content string as IM message content, the smallest of these
 * message types. encode() and the byte[] constructor exchange them as a two-key UTF-8 JSON object.
 * writeToParcel() and the private Parcel constructor pass them positionally, msgType first.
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
 * "rx:space" is the type name under which the IM library identifies this content.
 */
@MessageTag(value = "rx:space", flag = 0)
public class RXSpaceMessage extends MyMessageContent {

    private String msgType;
    private String content;


    /**
     * Either argument may be null; encode() then leaves that key out of the JSON, and a decoder
     * sees it as missing.
     */
    public static RXSpaceMessage obtain(String msgType, String content) {

        RXSpaceMessage model = new RXSpaceMessage();

        model.msgType = msgType;

        model.content = content;
        return model;
    }

    /**
     * An absent key leaves its field null. Malformed JSON fails in the JSONObject constructor, so
     * both fields stay null after the error is printed.
     */
    public RXSpaceMessage(byte[] data) {
        String jsonStr = null;


        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("msgType"))
                setMsgType(jsonObj.optString("msgType"));

            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));


        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public RXSpaceMessage() {

    }

    /**
     * Reads msgType and then content, matching the order of writeToParcel(); swapping either side
     * would exchange the two strings.
     */
    private RXSpaceMessage(Parcel in) {
        setMsgType(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * Produces {"msgType":...,"content":...} in UTF-8. The null return at the end is reached only
     * if UTF-8 were unsupported, which the Java platform excludes.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("msgType", getMsgType());
            jsonObj.put("content", getContent());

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
     * Android looks up this exact field by name to recreate the object from a Parcel.
     */
    public static final Parcelable.Creator<RXSpaceMessage> CREATOR = new Parcelable.Creator<RXSpaceMessage>() {
        @Override
        public RXSpaceMessage createFromParcel(Parcel source) {
            return new RXSpaceMessage(source);
        }

        @Override
        public RXSpaceMessage[] newArray(int size) {
            return new RXSpaceMessage[size];
        }
    };

    /**
     * Two positional writes whose order must stay paired with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMsgType());
        ParcelUtils.writeToParcel(dest, getContent());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
