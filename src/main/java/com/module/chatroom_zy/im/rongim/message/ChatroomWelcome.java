/*
 * Chatroom welcome message content, converted to and from UTF-8 JSON bytes and to and from a
 * Parcel. It carries an id, three int counters (counts, rank, level) and an extra string, and
 * unlike ChatroomText it writes no sender UserInfo.
 */
package com.module.chatroom_zy.im.rongim.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室入场欢迎消息：入场用户 id、计数、排名、等级，extra 为昵称。不存储。
 */
@MessageTag(value = "RC:Chatroom:Welcome", flag = MessageTag.NONE)
public class ChatroomWelcome extends MessageContent {
    private String id;
    private int counts;
    private int rank;
    private int level;
    private String extra;

    /**
     * Empty constructor that CREATOR uses before it fills the fields straight from the Parcel.
     */
    public ChatroomWelcome() {
    }

    /**
     * A malformed payload is only printed, leaving the strings null and the ints 0. optInt also
     * gives 0 for a missing or non-numeric key, so a rank of 0 cannot be told apart from an absent
     * one.
     */
    public ChatroomWelcome(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("id", null);
            counts = json.optInt("counts");
            rank = json.optInt("rank");
            level = json.optInt("level");
            extra = json.optString("extra", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", id);
            // The ints use put and are always written, even when 0, while the strings use putOpt
            // and are dropped when null.
            json.put("counts", counts);
            json.put("rank", rank);
            json.put("level", level);
            json.putOpt("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go into the Parcel as id, counts, rank, level, extra, and createFromParcel reads
        // them back in exactly that order, since Parcel values carry no names.
        ParcelUtils.writeToParcel(dest, id);
        dest.writeInt(counts);
        dest.writeInt(rank);
        dest.writeInt(level);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Parcelable.Creator<ChatroomWelcome> CREATOR = new Parcelable.Creator<ChatroomWelcome>() {
        @Override
        public ChatroomWelcome createFromParcel(Parcel in) {
            ChatroomWelcome message = new ChatroomWelcome();
            message.id = ParcelUtils.readFromParcel(in);
            message.counts = in.readInt();
            message.rank = in.readInt();
            message.level = in.readInt();
            message.extra = ParcelUtils.readFromParcel(in);
            return message;
        }

        @Override
        public ChatroomWelcome[] newArray(int size) {
            return new ChatroomWelcome[size];
        }
    };
}
