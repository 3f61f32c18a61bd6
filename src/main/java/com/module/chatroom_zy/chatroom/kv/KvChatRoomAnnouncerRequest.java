/*
 * Keeps the queue of mic requests as one JSON object keyed by user id string and mirrors the whole
 * object to the chat room KV entry "announcerRequestList". Local changes (request, remove, reset)
 * mutate jsonData and then push it with submitData. setData replaces jsonData with the JSON
 * received for that key. Only on the room owner's side does it then refresh the waiting count and
 * the waiting fragment.
 */
package com.module.chatroom_zy.chatroom.kv;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.abstracts.AKvData;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.utils.JsonUtils;
import com.module.chatroom_zy.utils.UserInfoUtils;
import com.torletor.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 连麦的kv数据
 */

public class KvChatRoomAnnouncerRequest extends AKvData {
    private static final int ANNOUNCER_REQUEST_LIMIT = 10;//申请连麦上限

    public KvChatRoomAnnouncerRequest(ActivityChatRoom activityChatRoom) {
        super(activityChatRoom);
    }

    /**
     * 当前用户请求连麦
     */
    public void announcerRequest() {
        // The limit counts entries. Because keys are user ids, a repeat request below the limit
        // overwrites the same entry rather than adding one, while at 10 entries even an already
        // queued user is refused.
        if (jsonData.size() >= ANNOUNCER_REQUEST_LIMIT) {
            Toast.makeText(activityChatRoom, "最多允许" + ANNOUNCER_REQUEST_LIMIT + "个用户排麦", Toast.LENGTH_SHORT).show();
        } else {
            User user = UserInfoUtils.getUserForLoginUser();
            // The key is the decimal string of the user id, so removeAnnouncerRequest and
            // isWaiting must look up that same string form.
            jsonData.put(String.valueOf(user.getUserId()), JSON.toJSON(user));
            submitData();
            Toast.makeText(activityChatRoom, "已发送连麦申请，等待房主处理", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 连麦的操作列表
     */
    public List<User> getWaitingList() {
        List<User> list = new ArrayList();
        Set<String> keySet = jsonData.keySet();
        for (String userId : keySet) {
            // Each stored value is converted back into a User, so the list follows the JSON
            // object's key order.
            User user = jsonData.getObject(userId, User.class);
            list.add(user);
        }
        return list;
    }

    @Override
    public void initData() {
        // Clearing and submitting writes an empty object to the KV entry, which drops every
        // pending request for all clients.
        jsonData.clear();
        submitData();
    }

    /**
     * 当前用户是否已在排麦列表中
     */
    public boolean isWaiting() {
        // The result is true whenever an object is stored under the login user's id.
        JSONObject json = JsonUtils.getJSONObjectForChain(jsonData, App.getLoginUser().getuId());
        if (json == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 删除连麦的申请
     */
    public void removeAnnouncerRequest(String userId) {
        // Nothing is submitted or re-rendered when the id is absent, so removing an unknown id has
        // no effect.
        if (jsonData.containsKey(userId)) {
            jsonData.remove(userId);
            submitData();
            activityChatRoom.onRenderWaitingNum(jsonData.size());
        }
    }

    /**
     * key数据刷新
     */
    @Override
    public void setData(String json) {
        try {
            // The parsed object replaces the local one wholesale. If parsing yields null, jsonData
            // stays null and submitData then writes nothing.
            jsonData = JSON.parseObject(json);
            if (jsonData != null) {
                if (activityChatRoom.kvChatRoomBaseInfo.isRoomOwner()) {//房主端动态刷新当前排麦的人数
                    // Only a count above the limit shows the warning instead of updating the
                    // badge. For example, 11 entries shows the toast, while exactly 10 still
                    // renders 10.
                    if (jsonData.size() > ANNOUNCER_REQUEST_LIMIT) {
                        Toast.makeText(activityChatRoom, "排麦已满请及时管理", Toast.LENGTH_SHORT).show();
                    } else {
                        activityChatRoom.onRenderWaitingNum(jsonData.size());
                    }
                    if (activityChatRoom.partyOperationFunctionComponent.partyOperateWaitingFragment != null) {
                        activityChatRoom.partyOperationFunctionComponent.partyOperateWaitingFragment.initData();
                    }
                }
            }
        } catch (Exception e) {
            // Parse or UI errors are only printed, so a bad payload leaves earlier UI state in
            // place.
            e.printStackTrace();
        }
    }

    @Override
    protected void submitData() {
        if (jsonData != null) {
            activityChatRoom.rongIMChatRoom.setChatRoomKV("announcerRequestList", jsonData.toJSONString());
        }
    }
}
