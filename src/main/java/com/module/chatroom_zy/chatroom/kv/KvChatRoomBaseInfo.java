/*
 * Holds the room's configuration JSON under the KV key "baseInfo". It covers owner fields under
 * "RO", room fields under "RI", the background and introduction under "PI", plus "setting" and an
 * "isKV" flag. setData parses each update. On the owner's side, when "isKV" is still unset, it
 * first runs initData, which resets the seat and mic-request KV data, loads managers, sets "isKV"
 * and writes baseInfo back. renderSeats then fills the header views and asks the seat manager to
 * redraw. Other KV classes use isRoomOwner from here to decide owner-only behaviour.
 */
package com.module.chatroom_zy.chatroom.kv;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.abstracts.AKvData;
import com.module.chatroom_zy.chatroom.beans.ChatroomSetting;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.widgets.ChooseModeBlock;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.module.chatroom_zy.utils.JsonUtils;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.utils.GlideImageHelper;

/**
 * 房间的配置信息kv
 */

public class KvChatRoomBaseInfo extends AKvData {
    private static final String TAG = "KvChatRoomBaseInfo";

    public KvChatRoomBaseInfo(ActivityChatRoom activityChatRoom) {
        super(activityChatRoom);
    }

    /**
     * Static, so the timestamp is shared by every instance in the process. For example, if
     * initData runs at t=0 the dialog shows, at t=7s it is skipped, and at t=12s it shows again.
     */
    private static long lastLoadTime;

    public static boolean isTimeLimit() {
        return System.currentTimeMillis() - lastLoadTime <= 10 * 1000;//10秒内重复加入房间不弹选择模式的框
    }

    /**
     * 刷新房间信息
     */
    private void renderSeats() {
        // Paths use "->" between nested keys. The portrait is prefixed with the image base URL,
        // while the background at "PI->bgImage" is loaded as given.
        String url = JsonUtils.getStringForJSONObject(jsonData, "RO->portrait");//房主头像
        if (!TextUtils.isEmpty(url)) {
            String imgUrl = GlideImageHelper.getBaseUrl() + url;
            Glide.with(AppContext.context)
                    .load(imgUrl)
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(activityChatRoom.ivPortrait);
        }
        String chatRoomName = JsonUtils.getStringForJSONObject(jsonData, "RI->name");//房间名称
        if (!TextUtils.isEmpty(chatRoomName)) {
            ((TextView) activityChatRoom.findViewById(R.id.name)).setText(chatRoomName);
        }
        String chatRoomId = JsonUtils.getStringForJSONObject(jsonData, "RO->id");//房主id
        if (!TextUtils.isEmpty(chatRoomId)) {
            ((TextView) activityChatRoom.findViewById(R.id.id)).setText("ID:" + chatRoomId);
        }
        String chatRoomBackgroundImage = JsonUtils.getStringForJSONObject(jsonData, "PI->bgImage");//房间背景图片
        if (!TextUtils.isEmpty(chatRoomBackgroundImage)) {
            Glide.with(AppContext.context).load(chatRoomBackgroundImage).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(activityChatRoom.ivRoomBackground);
        }
        // Runs on every baseInfo refresh, even when none of the fields above were present.
        activityChatRoom.initKVAfterData();
        activityChatRoom.kvChatRoomSeatManage.renderSeats(false);
    }

    /**
     * 修改房间名称和房间公告
     */
    public void changeRoomNameAndIntroduce(String roomName, String content) {
        // Both the RI and PI objects must already exist. If either is missing, nothing is changed
        // or submitted.
        JSONObject joRI = JsonUtils.getJSONObjectForChain(jsonData, "RI");
        JSONObject joPI = JsonUtils.getJSONObjectForChain(jsonData, "PI");
        if (joRI == null || joPI == null) {
            return;
        }
        joRI.put("name", roomName);
        joPI.put("content", content);
        JsonUtils.putJSONObjectToChain(jsonData, "RI->", joRI);
        JsonUtils.putJSONObjectToChain(jsonData, "PI->", joPI);
        submitData();
    }

    /**
     * 房间模式设置
     */
    public ChatroomSetting getChatroomSetting() {
        // When no "setting" entry exists, it falls back to mode 1 with an empty password and
        // beckoning off.
        JSONObject joSetting = JsonUtils.getJSONObjectForChain(jsonData, "setting");
        if (joSetting != null) {
            return joSetting.toJavaObject(ChatroomSetting.class);
        } else {//默认情况下
            ChatroomSetting setting = new ChatroomSetting();
            setting.setMode(1);
            setting.setPassword("");
            setting.setShowBeckoning(false);
            return setting;
        }
    }

    /**
     * 获取房间id
     */
    public String getRoomId() {
        // Comes from the activity's static field, not from the KV data.
        return ActivityChatRoom.chatroomId;
    }

    /**
     * 获取房间简介
     */
    public String getRoomIntroduce() {
        String introduce = JsonUtils.getStringForJSONObject(jsonData, "PI->content");
        return introduce;
    }

    /**
     * 获取房间名称
     */
    public String getRoomName() {
        String chatRoomName = JsonUtils.getStringForJSONObject(jsonData, "RI->name");
        return chatRoomName;
    }

    /**
     * 获取房间房主
     */
    public PartySeat getRoomOwnerPartySeat() {
        String uid = JsonUtils.getStringForJSONObject(jsonData, "RO->id");
        String url = JsonUtils.getStringForJSONObject(jsonData, "RO->portrait");
        User user = new User();
        // Requires "RO->id" to be a numeric string, otherwise Long.parseLong throws.
        user.setUserId(Long.parseLong(uid));
        user.setPortrait(url);
        PartySeat partySeat = new PartySeat();
        partySeat.setUserId(user.getUserId());
        partySeat.setSeatUser(user);
        // -1 lies outside the seat indices 0 to 8 that KvChatRoomSeatManage uses, so this seat
        // describes the owner apart from the numbered seats.
        partySeat.setSeat(-1);
        return partySeat;
    }

    /**
     * 房主性别
     */
    public int getRoomOwnerSex() {
        int sex = JsonUtils.getIntForJSONObject(jsonData, "RO->gender");
        return sex;
    }

    /**
     * 获取房间房主的id
     */
    public String getRoomOwnerUid() {
        String uid = JsonUtils.getStringForJSONObject(jsonData, "RO->id");
        return uid;
    }

    @Override
    public void initData() {
        // The mode dialog only appears outside the 10 second window, and each showing restarts the
        // window.
        if (!isTimeLimit()) {
            lastLoadTime = System.currentTimeMillis();
            ChooseModeBlock chooseModeBlock = new ChooseModeBlock(activityChatRoom);
            chooseModeBlock.showChooseModeDialog();
        }
        // These resets overwrite the seat and mic-request KV entries before "isKV" is written, so
        // the owner starts with nine empty seats and an empty queue.
        activityChatRoom.kvChatRoomSeatManage.initData();
        activityChatRoom.kvChatRoomAnnouncerRequest.initData();
        activityChatRoom.initChatRoomManagersData();
        // Once stored, setData on the owner's side no longer calls initData for this room.
        jsonData.put("isKV", true);//标记曾经连接过融云的服务
        // Writes the same key that submitData uses.
        activityChatRoom.rongIMChatRoom.setChatRoomKV("baseInfo", jsonData.toJSONString());
    }

    /**
     * 主持人是否开启了自动上麦
     */
    public boolean isAutoMic() {
        boolean isAuto = JsonUtils.getBooleanForJSONObject(jsonData, "setting->autoMic");
        return isAuto;
    }

    /**
     * 判断是否连接上kv服务器
     */
    public boolean isKV() {
        // getBooleanValue gives false when the key is missing.
        return jsonData.getBooleanValue("isKV");
    }

    /**
     * 判断是否是房主
     */
    public boolean isRoomOwner() {
        String roomOwnerUid = getRoomOwnerUid();
        // Compares the login user's id string with "RO->id". If the owner id is missing, the
        // result is false.
        if (App.getLoginUser().getuId().equals(roomOwnerUid)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 聊天室房主是否开启了随机要
     */
    public boolean isShowBeckoning() {
        boolean isShow = JsonUtils.getBooleanForJSONObject(jsonData, "setting->showBeckoning");
        return isShow;
    }

    /**
     * 设置聊天室的信息
     */
    public void setChatroomSetting(ChatroomSetting setting) {
        // The setting is stored as a serialized JSON string under "setting", not as a nested
        // object.
        jsonData.put("setting", JSON.toJSONString(setting));
        submitData();
    }

    @Override
    public void setData(String json) {
        try {
            jsonData = JSON.parseObject(json);
            if (jsonData != null) {
                // Only the owner, and only before "isKV" exists, triggers initData, which writes
                // to several KV keys.
                if (jsonData != null && isRoomOwner() && !jsonData.getBooleanValue("isKV")) {
                    //房主端如果还没有isKV标记则初始化
                    initData();
                }
                // Rendering happens after any initialization, so the owner's first render already
                // follows the reset.
                renderSeats();//刷新聊天室的信息
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void submitData() {
        if (jsonData != null) {
            activityChatRoom.rongIMChatRoom.setChatRoomKV("baseInfo", jsonData.toJSONString());
        }
    }

    /**
     * 判断是否是房主
     */
    public boolean isRoomOwner(String uid) {
        String roomOwnerUid = getRoomOwnerUid();
        // uid must be non-null because equals is called on it.
        if (uid.equals(roomOwnerUid)) {
            return true;
        } else {
            return false;
        }
    }
}
