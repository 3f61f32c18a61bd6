/*
 * Models a gift message tagged rx:gift, which is persisted and counted. It extends MessageContent
 * directly, so it lacks the extra string of MyMessageContent. Its seventeen fields travel in two
 * ways. encode writes each one into a UTF-8 JSON object under its own field name, and the byte[]
 * constructor reads them back key by key. writeToParcel and the private Parcel constructor carry
 * the same fields in one fixed order. obtain fills thirteen fields; giftId, giftName, giftType and
 * msgType have to be set afterwards with setters.
 */
package com.torletor.tc2.cusmsg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：自定义消息
 */
@MessageTag(value = "rx:gift", flag = MessageTag.ISPERSISTED|MessageTag.ISCOUNTED)
public class RXGiftMessage extends MessageContent {

    private String targetId;                //目标用户ID
    private String sendId;                  //发送人ID
    private String targetName;              //目标用户备注
    private String sendName;                //发送人备注
    private long sendTime;                  //发送时间
    private long receptTime;                //接收时间
    private String sendHeader;                    //发送人头像
    private int count;                      //礼物连击个数
    private int isBigAnim;                  //是否是大动画
    private String animName;                //动画名称
    private int price;                      //礼物价格
    private String content;                 //礼物文本内容
    private String giftId;                  //礼物ID
    private String giftName;                //礼物名称
    private int giftType;                   //礼物类型
    /**
     * An integer type, exposed as getType and setType and stored under the JSON key msgType.
     */
    private int msgType;
    private String json;                    //json串


    /**
     * Arguments are positional: the two longs and price come first, then ids, names and the rest.
     * Swapping two String arguments, such as targetId and sendId, still compiles. Fields not
     * passed stay null or 0, so encode leaves out their string keys and writes 0 for giftType and
     * msgType.
     */
    public static RXGiftMessage obtain(long sendTime,long receptTime,int price,String targetId,String sendId,String targetName,String sendName,String content,int count,int isBigAnim,String animName,String sendHeader,String json){
        RXGiftMessage msg = new RXGiftMessage();
        msg.targetId=targetId;
        msg.sendId=sendId;
        msg.targetName=targetName;
        msg.sendName=sendName;
        msg.sendTime=sendTime;
        msg.receptTime=receptTime;
        msg.sendHeader=sendHeader;
        msg.count=count;
        msg.isBigAnim=isBigAnim;
        msg.animName=animName;
        msg.price=price;
        msg.content=content;
        msg.json=json;
        return msg;
    }

    /**
     * Leaves every field null or 0; obtain and the parcel constructor depend on it.
     */
    public RXGiftMessage() {
    }

    /**
     * Numbers are written as JSON numbers; for example, sendTime 1000 becomes "sendTime":1000. A
     * null string drops its key, because JSONObject.put removes the mapping. A JSONException is
     * only logged, so whatever keys were added before it are still encoded. The method returns
     * null only if UTF-8 is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj=new JSONObject();
        try {
            jsonObj.put("targetId",getTargetId());
            jsonObj.put("sendId",getSendId());
            jsonObj.put("targetName",getTargetName());
            jsonObj.put("sendName",getSendName());
            jsonObj.put("sendTime",getSendTime());
            jsonObj.put("receptTime",getReceptTime());
            jsonObj.put("sendHeader",getSendHeader());
            jsonObj.put("count",getCount());
            jsonObj.put("isBigAnim",getIsBigAnim());
            jsonObj.put("animName",getAnimName());
            jsonObj.put("price",getPrice());
            jsonObj.put("content",getContent());
            jsonObj.put("giftId",getGiftId());
            jsonObj.put("giftName",getGiftName());
            jsonObj.put("giftType",getGiftType());
            // The key is msgType even though the getter is getType. The byte[] constructor reads
            // this same key back.
            jsonObj.put("msgType",getType());
            jsonObj.put("json",getJson());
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
     * Each field is set only when its key exists, so absent keys keep null or 0. optInt and
     * optLong coerce their values: a "count" sent as the string "3" becomes 3, and a non-numeric
     * value becomes 0. Malformed JSON is logged, and every field keeps its default.
     */
    public RXGiftMessage(byte[] data) {
        String jsonStr=null;
        try {
            jsonStr=new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if(jsonObj.has("targetId")){
                setTargetId(jsonObj.optString("targetId"));
            }
            if(jsonObj.has("sendId")){
                setSendId(jsonObj.optString("sendId"));
            }
            if(jsonObj.has("targetName")){
                setTargetName(jsonObj.optString("targetName"));
            }
            if(jsonObj.has("sendName")){
                setSendName(jsonObj.optString("sendName"));
            }
            if(jsonObj.has("sendTime")){
                setSendTime(jsonObj.optLong("sendTime"));
            }
            if(jsonObj.has("receptTime")){
                setReceptTime(jsonObj.optLong("receptTime"));
            }
            if(jsonObj.has("sendHeader")){
                setSendHeader(jsonObj.optString("sendHeader"));
            }
            if(jsonObj.has("count")){
                setCount(jsonObj.optInt("count"));
            }
            if(jsonObj.has("isBigAnim")){
                setIsBigAnim(jsonObj.optInt("isBigAnim"));
            }
            if(jsonObj.has("animName")){
                setAnimName(jsonObj.optString("animName"));
            }
            if(jsonObj.has("price")){
                setPrice(jsonObj.optInt("price"));
            }
            if(jsonObj.has("content")){
                setContent(jsonObj.optString("content"));
            }
            if(jsonObj.has("giftId")){
                setGiftId(jsonObj.optString("giftId"));
            }
            if(jsonObj.has("giftName")){
                setGiftName(jsonObj.optString("giftName"));
            }
            if(jsonObj.has("giftType")){
                setGiftType(jsonObj.optInt("giftType"));
            }
            // This msgType is an int, while the other message classes here use a String msgType.
            if(jsonObj.has("msgType")){
                setType(jsonObj.optInt("msgType"));
            }
            if(jsonObj.has("json")){
                setJson(jsonObj.optString("json"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAnimName() {
        return animName;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getIsBigAnim() {
        return isBigAnim;
    }

    public String getJson() {
        return json;
    }

    public int getPrice() {
        return price;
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

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    /**
     * Getter for msgType, used by encode under the key msgType.
     */
    public int getType() {
        return msgType;
    }

    public void setAnimName(String animName) {
        this.animName = animName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIsBigAnim(int isBigAnim) {
        this.isBigAnim = isBigAnim;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Setter for msgType; the byte[] and Parcel constructors call it.
     */
    public void setType(int type) {
        this.msgType = type;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seventeen values in declaration order. The long and int values go through the numeric
     * overloads and are read back with readLongFromParcel and readIntFromParcel. The private
     * constructor must match this order and these types exactly, or every later field reads the
     * wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, sendId);
        ParcelUtils.writeToParcel(dest, targetName);
        ParcelUtils.writeToParcel(dest, sendName);
        ParcelUtils.writeToParcel(dest, sendTime);
        ParcelUtils.writeToParcel(dest, receptTime);
        ParcelUtils.writeToParcel(dest, sendHeader);
        ParcelUtils.writeToParcel(dest, count);
        ParcelUtils.writeToParcel(dest, isBigAnim);
        ParcelUtils.writeToParcel(dest, animName);
        ParcelUtils.writeToParcel(dest, price);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, giftType);
        ParcelUtils.writeToParcel(dest, msgType);
        ParcelUtils.writeToParcel(dest, json);

    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel hands off to the private Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RXGiftMessage> CREATOR = new Parcelable.Creator<RXGiftMessage>() {
        @Override
        public RXGiftMessage createFromParcel(Parcel source) {
            return new RXGiftMessage(source);
        }

        @Override
        public RXGiftMessage[] newArray(int size) {
            return new RXGiftMessage[size];
        }
    };

    /**
     * Mirrors writeToParcel. For example, sendTime is the fifth value and is read as a long, and
     * count is the eighth and is read as an int. A field added to one method must be added at the
     * same position in the other.
     */
    private RXGiftMessage(Parcel in) {
        setTargetId(ParcelUtils.readFromParcel(in));//读取消息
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
        setGiftId(ParcelUtils.readFromParcel(in));
        setGiftName(ParcelUtils.readFromParcel(in));
        setGiftType(ParcelUtils.readIntFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));
        setJson(ParcelUtils.readFromParcel(in));
    }


}
