/*
 * Carries a status number and a text body as a custom chat message tagged "rx:tree", and moves
 * them two ways. For the network, encode writes both fields into a JSON object as UTF-8 bytes, and
 * the byte[] constructor reads them back by the same keys. For passing between Android components,
 * writeToParcel and the private Parcel constructor reached through CREATOR write and read them in
 * a fixed order. Instances come from obtain, from either decoding path, or from the empty
 * constructor.
 */
package com.torletor.tc2.cusmsg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "rx:tree", flag = 0)
public class RXTreeMessage extends MyMessageContent {
    private int treeStatus;
    private String mContent;

    public  static  RXTreeMessage obtain(int treeStatus, String content) {
        RXTreeMessage rxTreeMessage = new RXTreeMessage();
        rxTreeMessage.treeStatus = treeStatus;
        rxTreeMessage.mContent = content;
        return rxTreeMessage;
    }

    private void setContent(String content) {
        this.mContent = content;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("treeStatus", this.getTreeStatus());
            // If mContent is null, org.json's put removes the key instead of storing it, so the
            // JSON has no "content" and the decoding constructor leaves the field null.
            jsonObj.put("content", this.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Returns null only when UTF-8 is reported unsupported; a JSONException above just
            // leaves whatever keys were already put.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getContent() {
        return mContent;
    }
    public int getTreeStatus() {
        return treeStatus;
    }

    public void setTreeStatus(int treeStatus) {
        this.treeStatus = treeStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the int first and then the string, so these two writes and
        // those reads must change together.
        ParcelUtils.writeToParcel(dest, treeStatus);
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Parcelable.Creator<RXTreeMessage> CREATOR = new Parcelable.Creator<RXTreeMessage>() {

        @Override
        public RXTreeMessage createFromParcel(Parcel source) {
            return new RXTreeMessage(source);
        }

        @Override
        public RXTreeMessage[] newArray(int size) {
            return new RXTreeMessage[size];
        }
    };

    public RXTreeMessage() {
    }

    public RXTreeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is checked with has first, so a missing content stays null rather than
            // taking optString's fallback; a present but non-numeric treeStatus still becomes 0
            // through optInt.
            if (jsonObj.has("treeStatus"))
                this.setTreeStatus(jsonObj.optInt("treeStatus"));
            if (jsonObj.has("content"))
                this.setContent(jsonObj.optString("content") );
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
    private RXTreeMessage(Parcel in) {
        this.setTreeStatus(ParcelUtils.readIntFromParcel(in));
        this.setContent(ParcelUtils.readFromParcel(in));

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
