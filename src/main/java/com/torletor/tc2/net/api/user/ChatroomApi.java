/*
 * Sends chatroom, gift, ranking, balance and background-music requests to the server through
 * MyRequest.sendPostRequest and hands the results back to the caller. Each method builds a string
 * parameter map, or passes null when the endpoint takes none. It then wraps the caller's
 * MyResponseCallback in an anonymous one that hides the activity's loading indicator, shows a
 * Toast with the error message on failure, and forwards the outcome. Endpoints that answer with a
 * list pass true as the last argument and override onSuccessList; the others pass false and
 * override onSuccess with a JSONObject.
 */
package com.torletor.tc2.net.api.user;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.beans.Gift;
import com.module.chatroom_zy.chatroom.beans.ChatroomSetting;
import com.module.chatroom_zy.chatroom.gift.beans.BgMusic;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.CostRank;
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve any number of requests; all per-call state lives in
 * the arguments and in the anonymous callbacks.
 */
public class ChatroomApi {

    //检查房间密码
    public void checkPassword(final BaseActivity baseActivity, String chatroomId, String password, final MyResponseCallback<JSONObject> myResponseCallback) {

        // Shows the loading indicator before the request is sent; both callbacks below call
        // dissLoad, so it is hidden whether the check succeeds or fails.
        baseActivity.loading("请稍等");
        Map<String,String> params = new HashMap<>();
        params.put("chatroomId",chatroomId);
        params.put("password",password);
        // chatroomId and password go into the map unchanged, and the server's JSONObject reply is
        // passed through untouched.
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_CHECK_PASSWORD, params, new MyResponseCallback<JSONObject>() {
            // On failure the user always sees e.getMsg() in a short Toast, even when no callback
            // was given; the caller is told only if myResponseCallback is non-null.
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity,e.getMsg(),Toast.LENGTH_SHORT).show();
                // A null myResponseCallback is allowed: the request still runs, and only the
                // indicator and the Toast react.
                if (null != myResponseCallback){
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                // dissLoad runs before the caller's onSuccess, so the indicator is already gone
                // when the caller handles the data.
                baseActivity.dissLoad();
                if (null != myResponseCallback){
                    myResponseCallback.onSuccess(data);
                }

            }
        },JSONObject.class,false);
    }

    /**
     * 查询房间列表
     *
     */
    public void getChatroomList(final BaseActivity baseActivity, final MyResponseCallback<JSONObject> myResponseCallback) {
        baseActivity.loading("加载中");
        // The list endpoint takes no parameters, so null is passed as the parameter map.
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_LIST, null, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccess(data);
                }

            }
        }, JSONObject.class, false);
    }

    /**
     * 获取礼物列表
     *
     */
    public void getGitfList(final BaseActivity baseActivity, final MyResponseCallback<Gift> myResponseCallback) {
        baseActivity.loading("加载中");
        Map<String, String> params = new HashMap<>();
        // Asks for page 1 with a pageSize of 500, so the whole list arrives in one call only while
        // there are at most 500 gifts; nothing here requests further pages.
        params.put("page", "1");
        params.put("pageSize", "500");
        // The uId is read from App.getLoginUser() at call time, so this method depends on a
        // logged-in user being present.
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.GIFT_LIST, params, new MyResponseCallback<Gift>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            // Gift.class together with true at the end of the call pairs with this onSuccessList
            // override; the list is forwarded unchanged.
            @Override
            public void onSuccessList(List<Gift> dataList) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccessList(dataList);
                }
            }
        }, Gift.class, true);

    }

    /**
     * 创建房间
     *
     */
    public void createChatroom(final BaseActivity baseActivity, final MyResponseCallback<JSONObject> myResponseCallback){
        baseActivity.loading("加载中");
        // Creation sends no parameters (a null map); the reply is forwarded as a JSONObject.
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_CREATE, null, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccess(data);
                }

            }
        }, JSONObject.class, false);
    }

    /**
     * 销毁房间
     *
     */
    public void destroyChatroom(final BaseActivity baseActivity,String chatroomId, final MyResponseCallback<JSONObject> myResponseCallback){
        baseActivity.loading("销毁中");
        Map<String,String> params = new HashMap<>();
        params.put("chatroomId",chatroomId);
        // Only the chatroomId is sent; what happens after the room is destroyed is left to the
        // caller's callback.
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_DESTROY, params, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccess(data);
                }

            }
        }, JSONObject.class, false);

    }

    /**
     * 搜索房间
     *
     */

    public void searchChatroom(final BaseActivity baseActivity, String chatroomId, final MyResponseCallback<JSONObject> myResponseCallback){
        baseActivity.loading("搜索中");
        Map<String,String> params = new HashMap<>();
        params.put("chatroomId",chatroomId);
        // The chatroomId is the sole search key sent to the server.
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_SEARCH, params, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccess(data);
                }

            }
        }, JSONObject.class, false);
    }

    /**
     * 获取房间消费排行
     * @param chatroomId
     * @param abbr
     * @param myResponseCallback
     */
    public void getChatroomCostRankingList(final BaseActivity baseActivity,String chatroomId,String abbr,final MyResponseCallback<CostRank> myResponseCallback){
        // Unlike most methods here, no loading indicator is started before this request, though
        // both callbacks still call dissLoad.
        Map<String,String> params = new HashMap<>();
        params.put("chatroomId",chatroomId);
        // abbr is passed through as given; this method does not check its value.
        params.put("abbr",abbr);
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_COST_RANKING, params, new MyResponseCallback<CostRank>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            // CostRank.class with true makes the response arrive as a List<CostRank> through this
            // override rather than through onSuccess.
            @Override
            public void onSuccessList(List<CostRank> dataList) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccessList(dataList);
                }
            }
        },CostRank.class, true);
    }

    /**
     * 获取房间女神排行
     * @param baseActivity
     * @param chatroomId
     * @param abbr
     */
    public void getChatroomGoddessRankingList(final BaseActivity baseActivity,String chatroomId,String abbr,final MyResponseCallback<GoddessRank> myResponseCallback){
        // Same request shape as the cost ranking: chatroomId and abbr, no loading indicator
        // started, and a List<GoddessRank> delivered through onSuccessList.
        Map<String,String> params = new HashMap<>();
        params.put("chatroomId",chatroomId);
        params.put("abbr",abbr);
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_GODDESS_RANKING, params, new MyResponseCallback<GoddessRank>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccessList(List<GoddessRank> dataList) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccessList(dataList);
                }
            }
        },GoddessRank.class, true);
    }

    /**
     * 房间内发送礼物
     * @param chatroomId
     * @param coin
     * @param count
     * @param giftId
     * @param myResponseCallback
     */
    public void chatRoomSendGift(final BaseActivity baseActivity, String chatroomId, String goddessIds,int coin, int count, int giftId, final MyResponseCallback<JSONObject> myResponseCallback){
        baseActivity.loading("加载中");
        Map<String,String> params = new HashMap<>();
        // Integer values become decimal strings by concatenation; for example, coin 10, count 3
        // and giftId 7 are sent as "10", "3" and "7".
        params.put("coin",coin+"");
        params.put("count",count+"");
        params.put("giftId",giftId+"");
        // The sender is taken from App.getLoginUser(), not from a parameter.
        params.put("uId", App.getLoginUser().getuId());
        // goddessIds is sent as one string, in whatever form the caller built it.
        params.put("goddessIds",goddessIds);
        params.put("chatroomId",chatroomId);
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_SEND_GIFT, params, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccess(data);
                }
            }
        }, JSONObject.class, false);
    }

    /**
     * 获取余额
     * @param baseActivity
     * @param myResponseCallback
     */
    public void getBalance(final BaseActivity baseActivity, final MyResponseCallback<JSONObject> myResponseCallback){
        // Sends no parameters and starts no loading indicator; the JSONObject reply is forwarded
        // unchanged.
        MyRequest.sendPostRequest(ApiUrls.BALANCE, null, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccess(data);
                }
            }
        }, JSONObject.class, false);
    }

    /**
     * 编辑房间
     * @param chatroomId
     * @param name
     * @param content
     * @param myResponseCallback
     */
    public void updateChatroom(final BaseActivity baseActivity, String chatroomId, ChatroomSetting chatroomSetting, String name, String content, final MyResponseCallback<JSONObject> myResponseCallback){
        baseActivity.loading("加载中");
        Map<String,String> params = new HashMap<>();
        params.put("chatroomId",chatroomId);
        // chatroomSetting must be non-null, because its getters are read here before any request
        // is sent.
        params.put("password",chatroomSetting.getPassword());
        // mode and showBeckoning are turned into strings by concatenation; for example, a mode of
        // 2 becomes "2" and a true flag becomes "true".
        params.put("mode",chatroomSetting.getMode()+"");
        params.put("showBeckoning",chatroomSetting.isShowBeckoning()+"");
        params.put("name",name);
        params.put("content",content);
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_UPDATE, params, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccess(data);
                }
            }
        }, JSONObject.class, false);
    }

    /**
     * 获取背景音乐
     * @param baseActivity
     * @param myResponseCallback
     */
    public void getBgMusicList(final BaseActivity baseActivity,final MyResponseCallback<BgMusic> myResponseCallback){
        // Passes a null parameter map and starts no loading indicator; BgMusic.class with true
        // makes the result arrive as a list through onSuccessList.
        MyRequest.sendPostRequest(ApiUrls.CHATROOM_BG_MUSIC_LIST, null, new MyResponseCallback<BgMusic>() {
            @Override
            public void onFailure(MyException e) {
                baseActivity.dissLoad();
                Toast.makeText(baseActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
                if (null != myResponseCallback) {
                    myResponseCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccessList(List<BgMusic> dataList) {
                baseActivity.dissLoad();
                if (null != myResponseCallback) {
                    myResponseCallback.onSuccessList(dataList);
                }
            }
        },BgMusic.class, true);
    }
}
