/*
 * Carries one chat-room comment message for the list adapter, whose item type is taken straight
 * from the public type field, so each message type maps to its own row view. For game messages of
 * type 6, content holds a JSON object with a game type and a numeric result. getRandomGameContent
 * builds such JSON locally and getGameType reads it back.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyCommentBean implements MultiItemEntity {

    public long id;

    public int type;

    public CommentUser commentUser;

    public String content;

    public String extra;

    public boolean isFromLocal = false;

    //播放完成之后状态更改。
    public boolean isPlayGameAnim = false;

    public boolean isRead = false;

    public boolean isResend = false;

    //房间设置类型
    public int systemSettingType;

    //目标添加好友的信息
    public long addFriendTargetId;
    public boolean isAddFriend;

    public long partyId;

    //点击跳转的ActionString
    public String clickActionString;

    //1 - 发送中    2 - 已成功   3 - 发送失败
    public int sendStatus = 0;

    public long createTime;

    public String hightlightContent;

    public static final int GAME_TYPE_THROWING = 1;//投骰子

    public static final int GAME_TYPE_ROCK = 2;//石头剪刀布

    public static final int SEND_STATUS_SENDING = 1;//发送中

    public static final int SEND_STATUS_SUCCESS = 2;//发送成功

    public static final int SEND_STATUS_FAIL = 3;//发送失败

    /**
     * Serializes the pair as {"type":t,"result":r}; returns an empty string if JSONObject.put
     * throws.
     */
    private static String getGameContent(int type, int result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("result", result);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the game kind from a type-6 message's JSON content, or -1 for a null bean, another
     * message type, empty content, a missing key or unparsable JSON.
     */
    public static int getGameType(PartyCommentBean bean){
        if (bean == null || bean.type != 6 || TextUtils.isEmpty(bean.content)) {
            return -1;
        }

        try {
            JSONObject jsonObject = new JSONObject(bean.content);
            if (jsonObject.has("type")) {
                return jsonObject.getInt("type");
            }else{
                return -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getRandomGameContent(int type) {
        if (type == GAME_TYPE_THROWING) {
            // nextInt(6) yields 0 to 5, so the result is 101 to 106, one code per die face.
            int number = 101 + new Random().nextInt(6);
            return getGameContent(type, number);
        } else if (type == GAME_TYPE_ROCK) {
            // nextInt(3) yields 0 to 2, giving codes 201 to 203.
            int number = 201 + new Random().nextInt(3);
            return getGameContent(type, number);
        } else {
            // Any other game type produces empty content.
            return "";
        }
    }

    @Override
    public int getItemType() {
        return type;
    }


    /**
     * Accepts only the result ranges that getRandomGameContent produces for each game type.
     */
    private boolean isValidGameType(int type, int result) {
        if (type == GAME_TYPE_THROWING && (101 <= result && result <= 106)) {
            return true;
        }

        if (type == GAME_TYPE_ROCK && (201 <= result && result <= 203)) {
            return true;
        }

        return false;
    }
}
