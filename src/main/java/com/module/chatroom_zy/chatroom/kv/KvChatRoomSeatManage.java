/*
 * Manages nine seats, indices 0 to 8, stored as "seatInfo" → "seat_i" objects under the KV key
 * "seatData". seatMap is a local index rebuilt in setData: occupied seats are keyed by user id and
 * empty seats by seat index. Each mutation goes through submitData, which writes the KV entry and
 * immediately calls setData locally. That call rebuilds seatMap, seats the owner on seat 0, sets
 * the Agora client role from the login user's seat state and redraws the seats, all without
 * waiting for the server echo.
 */
package com.module.chatroom_zy.chatroom.kv;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.abstracts.AKvData;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.module.chatroom_zy.utils.JsonUtils;
import com.module.chatroom_zy.utils.UserInfoUtils;
import com.torletor.app.App;

import java.util.HashMap;
import java.util.Set;

/**
 * 座位管理的kv数据
 */

public class KvChatRoomSeatManage extends AKvData {
    /**
     * Keys mix user ids for occupied seats with seat indices for empty ones, so lookups by user id
     * only find occupied seats.
     */
    private HashMap<Long, PartySeat> seatMap = new HashMap<>();

    public KvChatRoomSeatManage(ActivityChatRoom activityChatRoom) {
        super(activityChatRoom);
    }

    /**
     * 更新指定座位的信息
     */
    public void changePartySeat(PartySeat partySeat) {
        int seat = partySeat.getSeat();
        // Overwrites whatever occupied the seat named by the object's own seat index.
        JsonUtils.putJSONObjectToChain(jsonData, "seatInfo->seat_" + seat, (JSONObject) JSON.toJSON(partySeat));
        submitData();
    }

    /**
     * 关闭房间,会刷新当前的座位信息
     */
    public void closeChatroom() {
        // Clears only when the local map holds seats. It writes an empty object straight to KV
        // without running setData locally, so seatMap keeps its old entries.
        if (seatMap != null && seatMap.size() > 0) {
            jsonData.clear();
            activityChatRoom.rongIMChatRoom.setChatRoomKV("seatData", jsonData.toJSONString());
        }
    }

    /**
     * 当前用户上座
     */
    public PartySeat enterSeat(int seat) {
        PartySeat partySeat = UserInfoUtils.getPartySeatForLoginUser(seat);
        // State 3 is the state that setData maps to client role 1, while state 4 maps to role 2.
        partySeat.setState(3);
        JsonUtils.putJSONObjectToChain(jsonData, "seatInfo->seat_" + seat, (JSONObject) JSON.toJSON(partySeat));
        submitData();
        return partySeat;
    }

    public PartySeat getMySeatData() {
        // Returns null when the login user has no occupied seat.
        return getPartySeat(Long.parseLong(App.getLoginUser().getuId()));
    }

    /**
     * 获取当前没有人的座位下标
     */
    public int getNoUserSeatIndex() {
        JSONObject joSeatInfo = jsonData.getJSONObject("seatInfo");
        if (joSeatInfo != null) {
            final Set<String> seatKey = joSeatInfo.keySet();
            for (String key : seatKey) {
                PartySeat partySeat = joSeatInfo.getObject(key, PartySeat.class);
                // Picks the first seat in key iteration order, which is not necessarily the lowest
                // index. That seat must have no user (id 0), must not be seat 0, and must not be
                // in state 2. The result is -1 when no seat qualifies or "seatInfo" is missing.
                if (partySeat.getUserId() == 0 && partySeat.getSeat() != 0 &&
                        partySeat.getState() != 2) {
                    return partySeat.getSeat();
                }
            }
        }
        return -1;
    }

    /**
     * 传进来你的uid，返回给你partyseat
     */
    public PartySeat getPartySeat(long uid) {
        return seatMap.get(uid);
    }

    public HashMap<Long, PartySeat> getPartySeats() {
        // Returns the live map, which setData clears and refills on each update.
        return seatMap;
    }

    /**
     * 获取当前座位所有的信息
     */
    public JSONObject getSeatInfo(int seatNum) {
        JSONObject jo = JsonUtils.getJSONObjectForChain(jsonData, "seatInfo->seat_" + seatNum);
        return jo;
    }

    /**
     * 获取该座位上人员的userId
     */
    public String getSeatUserId(int seatNum) {
        // Reads the nested "seatUser->userId" as a string. When the path is missing, the value
        // comes from JsonUtils.
        return JsonUtils.getStringForJSONObject(jsonData, "seatInfo->seat_" + seatNum + "->seatUser->userId");
    }

    /**
     * 获取当前座位上人的信息
     */
    public JSONObject getSeatUserInfo(int seatNum) {
        JSONObject jo = JsonUtils.getJSONObjectForChain(jsonData, "seatInfo->seat_" + seatNum + "->seatUser");
        return jo;
    }

    @Override
    public void initData() {
        // Builds all nine empty seats first and submits once at the end.
        for (int i = 0; i < 9; i++) {
            PartySeat partySeat = UserInfoUtils.getPartySeatEmptyUser(i);
            JsonUtils.putJSONObjectToChain(jsonData, "seatInfo->seat_" + i, (JSONObject) JSON.toJSON(partySeat));
        }
        submitData();
    }

    /**
     * 我是否在坐位上
     */
    public boolean isSeat() {
        // True only when seatMap has an entry keyed by the login user's id.
        return getPartySeat(Long.parseLong(App.getLoginUser().getuId())) == null ? false : true;
    }

    /**
     * 离开座位
     */
    public void leaveSeat() {
        // The room owner keeps seat 0, so this call does nothing for them.
        if (activityChatRoom.kvChatRoomBaseInfo.isRoomOwner()) {//房主不离开座位
            return;
        }
        PartySeat seat = getMySeatData();
        if (seat != null) {
            long userId = seat.getUserId();
            int seatNum = seat.getSeat();
            PartySeat resetPartySeat = UserInfoUtils.getPartySeatEmptyUser(seatNum);
            // The seat is replaced by an empty-user record with the same index rather than
            // removed, so all nine seat keys stay present.
            JsonUtils.putJSONObjectToChain(jsonData, "seatInfo->seat_" + seatNum, (JSONObject) JSON.toJSON(resetPartySeat));
            submitData();
        }
    }

    public void renderSeats(boolean isUpdateKv) {
        // Nothing is drawn until at least one seat has been parsed.
        if (seatMap.size() > 0) {
            activityChatRoom.seatViewContainer.onSeats(seatMap.values(), isUpdateKv);
            activityChatRoom.onRenderBottomView();
        }
    }

    @Override
    public void setData(String json) {
        try {
            jsonData = JSON.parseObject(json);
            if (jsonData != null) {
                // Only seat_0 to seat_8 are read back, so any other keys under "seatInfo" are
                // ignored.
                seatMap.clear();
                for (int i = 0; i < 9; i++) {
                    JSONObject seat = JsonUtils.getJSONObjectForChain(jsonData, "seatInfo->seat_" + i);
                    if (seat != null) {
                        PartySeat partySeat = seat.toJavaObject(PartySeat.class);
                        if (partySeat != null) {
                            if (partySeat.getUserId() > 0) {
                                seatMap.put(partySeat.getUserId(), partySeat);
                            } else {
                                seatMap.put((long) i, partySeat);
                            }
                        }
                    }
                }
                //房主自动坐在0号位置
                if (activityChatRoom.kvChatRoomBaseInfo.isRoomOwner() && !isSeat()) {
                    // The flag is stored in jsonData, which enterSeat(0) then submits.
                    if (!jsonData.getBooleanValue("isRofm")) {
                        jsonData.put("isRofm", true);
                    }
                    // enterSeat submits, and submitData calls setData again. In that nested pass
                    // the owner is already seated, so the branch is skipped and recursion stops
                    // after one level.
                    enterSeat(0);//房主自动上麦
                }
                //控制用户角色
                if (isSeat()) {
                    // State 4 makes the user audience (role 2) and state 3 makes them broadcaster
                    // (role 1). Any other state leaves the current role unchanged, while users
                    // without a seat always get role 2.
                    PartySeat mySeatData = getMySeatData();
                    if (mySeatData.getState() == 4) {//闭麦
                        activityChatRoom.agora.setClientRole(2);
                    } else if (mySeatData.getState() == 3) {//拿起麦克风
                        activityChatRoom.agora.setClientRole(1);
                    }
                } else {
                    activityChatRoom.agora.setClientRole(2);
                }
                renderSeats(false);
                if (activityChatRoom.mPartyGiftPopup != null) {
                    activityChatRoom.mPartyGiftPopup.refreshDataGiftSelectorBlock();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void submitData() {
        if (jsonData != null) {
            activityChatRoom.rongIMChatRoom.setChatRoomKV("seatData", jsonData.toJSONString());
            // Applying the data locally keeps seatMap and the UI in step with the change just
            // sent. It also re-runs the owner auto-seat and role logic on every mutation.
            setData(jsonData.toJSONString());
        }
    }

    /**
     * 指定用户上座
     */
    public PartySeat enterSeat(User user, int seat) {
        // Puts the given user into the seat without checking whether it is already occupied.
        PartySeat partySeat = UserInfoUtils.getPartySeatForUser(user, seat);
        partySeat.setState(3);
        JsonUtils.putJSONObjectToChain(jsonData, "seatInfo->seat_" + seat, (JSONObject) JSON.toJSON(partySeat));
        submitData();
        return partySeat;
    }

    /**
     * 离开座位
     */
    public void leaveSeat(PartySeat seat) {
        // A null seat is ignored. Unlike leaveSeat(), this variant does not skip the owner.
        if (seat == null) {
            return;
        }
        long userId = seat.getUserId();
        int seatNum = seat.getSeat();
        PartySeat resetPartySeat = UserInfoUtils.getPartySeatEmptyUser(seatNum);
        JsonUtils.putJSONObjectToChain(jsonData, "seatInfo->seat_" + seatNum, (JSONObject) JSON.toJSON(resetPartySeat));
        submitData();
    }

    /**
     * 把用户抱上空座位
     */
    public void enterSeat(User user) {
        // Checks whether the login user, not the passed user, already holds a seat.
        if (activityChatRoom.kvChatRoomSeatManage.getMySeatData() != null) {
            Toast.makeText(activityChatRoom, "已在座位上", Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 means no eligible empty seat, which shows the "no seats" toast.
        int seat = getNoUserSeatIndex();
        if (seat != -1) {
            enterSeat(user, seat);
        } else {
            Toast.makeText(activityChatRoom, "没座位了哦", Toast.LENGTH_SHORT).show();
        }
    }
}
