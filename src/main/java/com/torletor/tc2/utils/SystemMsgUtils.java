/*
 * Opens the chat screen for the system conversation in three steps. It fetches profile data for
 * the fixed id "10000", clears that SYSTEM conversation's unread state in the Rong IM client, then
 * starts ChatActivity with a Conversation built from the first returned profile and posts a
 * MsgEvent. Each step runs only after the previous one succeeds, and no failure is reported to the
 * caller.
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.os.Bundle;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.IMUserInfos;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SystemMsgUtils {

    public static void openSystemConversation(Activity activity) {
        // Nothing happens without a logged-in user, whose id is read again inside the final
        // callback.
        if (App.getLoginUser() == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("uIds", "10000");
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.USER_INFO_URL, params, new MyResponseCallback<IMUserInfos.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccessList(List<IMUserInfos.DataBean> dataList) {
                super.onSuccessList(dataList);
                // A null or empty list stops here and the chat is not opened; only the first entry
                // supplies the portrait URL.
                if (dataList != null && dataList.size() > 0) {
                    IMUserInfos.DataBean imUserInfoBean = dataList.get(0);
                    try {
                        // The same id serves as the request's uIds and as the conversation target,
                        // so the fetched profile belongs to the target.
                        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "10000", new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Bundle bundle = new Bundle();
                                Conversation mConversation = new Conversation();
                                mConversation.setTargetId("10000");
                                mConversation.setPortraitUrl(imUserInfoBean.getPhoto());
                                mConversation.setSenderUserId(App.getLoginUser().getuId());
                                mConversation.setConversationType(Conversation.ConversationType.SYSTEM);
                                // The bundle travels under the "extra" key of
                                // startActivityWithBundle, so ChatActivity reaches these keys
                                // through getBundleExtra("extra").
                                bundle.putInt("position", 0);
                                mConversation.setConversationTitle(activity.getString(R.string.system_notice));
                                bundle.putParcelable("conversation", mConversation);
                                ActivityNavigator.startActivityWithBundle(activity, ChatActivity.class, bundle);
                                // Posted after the launch, with an empty string and 0, and only
                                // once the unread state was cleared.
                                EventBus.getDefault().post(new MsgEvent("", 0));
                            }

                            // An error while clearing unread status is ignored, and the chat
                            // screen is not opened.
                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, IMUserInfos.DataBean.class, true);
    }
}
