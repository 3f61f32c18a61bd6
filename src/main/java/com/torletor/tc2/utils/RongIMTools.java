/*
 * Static helpers around RongIMClient handle three jobs: building private conversations and image
 * or text message content, getting an IM token from the app server and connecting only in the main
 * process, and starting paid video or voice calls. A call start runs local checks and then a
 * CHECK_CALL_PRICE request. For a user whose sex is "0" it sends a call-invite message at once;
 * otherwise it checks the returned income, asks GET_IM_TRANSFER which user gets the invite, sends
 * it, and opens LiveActivity or VoiceChatActivity once the send succeeds. Results go out through
 * listeners and EventBus posts, and App statics (login user, income, unit, unused counters) hold
 * the shared state.
 */
package com.torletor.tc2.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.cusmsg.RXLiveTransMessage;
import com.torletor.tc2.cusmsg.RXVoiceTransMessage;
import com.torletor.tc2.models.IMToken;
import com.torletor.tc2.models.IMTransfer;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.PersonalBean;
import com.torletor.tc2.models.SocketDeduction;
import com.torletor.tc2.models.UnitPrice;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;
import com.torletor.tc2.ui.test.LiveActivity;
import com.torletor.tc2.events.IndexListener;
import com.torletor.tc2.callbacks.TransferListener;
import com.torletor.tc2.callbacks.PriceListListener;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Everything is static except getServiceConversation and sendTextMessage, which need an instance
 * and its own serviceConversation field.
 */
public class RongIMTools {

    /**
     * Stays null until getServiceConversation first runs; after that it is reused by the same
     * instance.
     */
    Conversation serviceConversation;

    /**
     * Used by the call entry points that start from raw profile fields instead of an existing
     * conversation. The sender is the logged-in user's uId, so App.getLoginUser() must be
     * non-null.
     */
    private static Conversation buildPrivateConversation(String targetId, String title, String photoPath) {
        Conversation conversation = new Conversation();
        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
        conversation.setTargetId(targetId);
        conversation.setConversationTitle(title);
        // Plain string concatenation, so a null photoPath gives the prefix followed by "null".
        conversation.setPortraitUrl(WebUrlModel.imgPrefix + photoPath);
        conversation.setSenderUserId(App.getLoginUser().getuId());
        return conversation;
    }

    public static MessageContent createImageMessage(String thumPath, String locaPath) {
        MediaMessageContent mediaMessageContent = ImageMessage.obtain(Uri.parse("file://" + thumPath), Uri.parse("file://" + locaPath));
        mediaMessageContent.setExtra(thumPath);
        return mediaMessageContent;
    }


    /**
     * The extra is a one-key JSON object made by fastjson. For example, vipType "2" gives the
     * extra {"type":"2"}.
     */
    public static MessageContent createTextMessage(String vipType, String sendMsg) {
        TextMessage textMsg = TextMessage.obtain(sendMsg);
        Map<String, String> extralMap = new HashMap<>();
        extralMap.put("type", vipType);
        String extral = com.alibaba.fastjson.JSON.toJSONString(extralMap);
        textMsg.setExtra(extral);
        return textMsg;
    }



    /**
     * Packs call-time data into a SocketDeduction and posts it on the default EventBus; a
     * subscriber for that type handles it. The method field is always the literal "deduction", and
     * the result depends only on type, targetId, second and the login user.
     */
    public static void sendDeduction(Context ctx, String type, String method, String targetId, int videoPrice, long second) {
        SocketDeduction deduction = new SocketDeduction();
        deduction.setUId(App.getLoginUser().getuId() + "");
        deduction.setMethod("deduction");
        deduction.setTargetId(targetId);
        // Integer.valueOf throws NumberFormatException when type is null or not a decimal integer,
        // for example "abc", and then nothing is posted.
        deduction.setType(Integer.valueOf(type));
        // The same second value fills both callTime and time.
        deduction.setCallTime(second);
        deduction.setTime(second);
        EventBus.getDefault().post(deduction);
    }

    /**
     * 链接融云
     */
    public static void connectRongIM(final Context context, String connectToken, final IndexListener loginListener) {
        // The main process is the one whose name equals the package name. In any other process, or
        // when getCurrentProcessName returns null, nothing connects and loginListener is never
        // called.
        if (context.getPackageName().equals(getCurrentProcessName(context))) {
            // Runs before every connect attempt made from the main process.
            App.applyServerSetting();
            RongIMClient.connect(connectToken, new RongIMClient.ConnectCallback() {

                @Override
                public void onSuccess(String s) {
                    Log.e("imtrace", "#########################RongImTool onSuccess " + s);
                    Log.e("imtrace", "#########################RongImTool onSuccess " + s);
                    Log.e("imtrace", "#########################RongImTool onSuccess " + s);
                    EventBus.getDefault().post(new MsgEvent("", 199));
                    App.videoInviteEnabled = true;
                    if (loginListener != null) {
                        loginListener.onIndexChanged(200);
                    }
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    // A connect error reports 404 to the listener and leaves
                    // App.videoInviteEnabled as it was.
                    if (loginListener != null) {
                        loginListener.onIndexChanged(404);
                    }

                    Log.e("imtrace", "#########################RongImTool onError " + connectionErrorCode);
                    Log.e("imtrace", "#########################RongImTool onError " + connectionErrorCode);
                    Log.e("imtrace", "#########################RongImTool onError " + connectionErrorCode);
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        }
    }
    /**
     * Matches Process.myPid() against the running app process list and returns the first matching
     * process name, or null when no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }



    /**
     * Posts uId, nickName and photo to GET_IM_TOKEN, stores the returned token in App, then passes
     * it to connectRongIM, which is what calls loginListener. On a request failure or an empty
     * token only a toast or Toasty message appears, and loginListener is never called.
     */
    public static void loginRongIM(final Context context, LoginUser loginUser, final IndexListener loginListener) {


        Map<String, String> params = new HashMap<>();
        params.put("uId", loginUser.getuId());
        params.put("nickName", loginUser.getNickName());
        params.put("photo", loginUser.getPhoto());

        MyRequest.sendPostRequest(ApiUrls.GET_IM_TOKEN, params, new MyResponseCallback<IMToken.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                ToastUtils.showLong(context, context.getString(R.string.error_cannot_conn_server));
            }

            @Override
            public void onSuccess(IMToken.DataBean dataBean) {
                super.onSuccess(dataBean);
                // TextUtils.isEmpty is true for both null and "", so either one stops the flow
                // before connecting.
                if (TextUtils.isEmpty(dataBean.getToken())) {
                    Toasty.normal(context, "获取聊天服务失败，暂时无法聊天，请退出应用再试").show();
                } else {
                    // Stored before connecting, so App keeps the token even if the connect later
                    // fails or is skipped outside the main process.
                    App.setRongyunToken(dataBean.getToken() + "");
                    connectRongIM(context, dataBean.getToken(), loginListener);
                }
            }
        }, IMToken.DataBean.class, false);
    }

    /**
     * 获取IMTransfer
     */
    public static void fetchIMTransfer(Context context, String targetId, String uId, final TransferListener imTransferListener) {
        // Asks GET_IM_TRANSFER which user should receive a call from uId to targetId, and passes
        // the server's DataBean to onTransferSelected. On failure the listener hears nothing, so a
        // call flow waiting on it simply stops. The key here is lowercase "uid", unlike "uId" in
        // loginRongIM.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uId);
        params.put("targetId", targetId);
        MyRequest.sendPostRequest(ApiUrls.GET_IM_TRANSFER, params, new MyResponseCallback<IMTransfer.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(IMTransfer.DataBean IMTransferResult) {
                super.onSuccess(IMTransferResult);
                if (imTransferListener != null) {
                    imTransferListener.onTransferSelected(IMTransferResult);
                }
            }
        }, IMTransfer.DataBean.class, false);
    }

    /**
     * The final argument true makes this a list request, so results come through onSuccessList,
     * not onSuccess. A null or empty list is handled like a request failure: the listener gets
     * onLoadFailed. A non-empty list goes to onPricesLoaded unchanged.
     */
    public static void fetchUnitPrices(String targetId, String uId, final PriceListListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uId);
        params.put("targetId", targetId);

        MyRequest.sendPostRequest(ApiUrls.GET_UNIT_PRICE, params, new MyResponseCallback<UnitPrice.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }

            @Override
            public void onSuccessList(List<UnitPrice.DataBean> list) {
                if (list != null && list.size() > 0) {
                    if (listener != null) {
                        listener.onPricesLoaded(list);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailed();
                    }
                }
            }
        }, UnitPrice.DataBean.class, true);
    }

    /**
     * 存本地消息
     */
    public static void saveOutgoingMessage(final Context context, String targetId, MessageContent messageContent, final RongIMClient.ResultCallback<Message> resultCallback) {
        // Inserts the content into the local PRIVATE conversation with targetId as an outgoing
        // message already marked SENT and stamped with the current time. On success the stored
        // Message is posted on EventBus before resultCallback runs. On error a short toast shows
        // the error code, and then resultCallback.onError runs.
        RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, messageContent, System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                EventBus.getDefault().post(message);
                if (resultCallback != null) {
                    resultCallback.onSuccess(message);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(context, "本地: " + errorCode, Toast.LENGTH_SHORT).show();
                if (resultCallback != null) {
                    resultCallback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Same flow as startVideoCallWithRecommend, with recommend fixed to false.
     */
    public static void startVideoCall(int videoPiceOne, int videoPiceTotal, final Context context, final Conversation conversation, final int once_time) {
        RongIMTools.startVideoCallWithRecommend(videoPiceOne, videoPiceTotal, context, conversation, once_time, false);
    }

    /**
     * Local gates run in order, and each can end the call: App.getDownload() == 0 shows a toast;
     * LoginGuard.checkLogin returning false stops the call; a user whose sex is "1" with
     * videoPiceTotal <= 0 gets a balance toast. Only after these is CHECK_CALL_PRICE posted with
     * the total as "price". A request failure ends the flow with nothing beyond the base callback.
     */
    public static void startVideoCallWithRecommend(int videoPiceOne, int videoPiceTotal, final Context context, final Conversation conversation, final int once_time, final boolean recommend) {
        if (App.getDownload() == 0) {
            Toasty.info(context, context.getString(R.string.download_installed), 800, false).show();
            return;
        }

        if (!LoginGuard.checkLogin(context)) {
            return;
        }
        // Set before the balance gate and the request, so App.unusedCountV changes even when the
        // call never starts.
        App.unusedCountV = videoPiceOne;
        if (App.getLoginUser().getSex().equals("1") && videoPiceTotal <= 0) {
            Toasty.info(context, context.getString(R.string.not_enough_balance_to_use), 800, false).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("price", videoPiceTotal + "");
        MyRequest.sendPostRequest(ApiUrls.CHECK_CALL_PRICE, params, new MyResponseCallback<PersonalBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(PersonalBean personalBean) {
                super.onSuccess(personalBean);

                // Sex "0" skips both the income gate and the transfer lookup and invites the
                // conversation peer directly.
                if (App.getLoginUser().getSex().equals("0")) {
                    final String targetUserId;
                    // Picks the other party. When the conversation's target is the current user,
                    // the sender is the peer; otherwise the target is. For example, target "5",
                    // current user "5" and sender "9" give peer "9".
                    if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                        targetUserId = conversation.getSenderUserId();
                    } else {
                        targetUserId = conversation.getTargetId();
                    }

                    // The channel key is the current user id followed by
                    // DateUtils.buildUniqueFileName(now, peer, current user, "V"). The same KEY
                    // goes into the invite message and into the bundle as channelId.
                    final String KEY = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), targetUserId, RongIMClient.getInstance().getCurrentUserId(), "V");

                    // The invite carries both photos, the sender's sex, the conversation title and
                    // the sender's nickname. Its second time value is the first plus 1000 ms.
                    final RXLiveTransMessage transMsg = RXLiveTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetUserId, RongIMClient.getInstance().getCurrentUserId(), -1, KEY, 0, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName(), "");
                    // Push content and push data are both null. The activity opens only in
                    // onSuccess and only when the sent content is an RXLiveTransMessage; a send
                    // error does nothing.
                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetUserId, transMsg, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            if (message.getContent() instanceof RXLiveTransMessage) {
                                Bundle bundle = new Bundle();
                                // These are the keys LiveActivity receives: conversation, isSend
                                // 1, channelId, once_time and tuijian, which takes the recommend
                                // flag.
                                bundle.putParcelable("conversation", conversation);
                                bundle.putInt("isSend", 1);
                                bundle.putString("channelId", KEY);
                                bundle.putInt("once_time", once_time);
                                bundle.putBoolean("tuijian", recommend);
                                ActivityNavigator.startActivityWithBundle(context, LiveActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    // currentIncome must be at least the total and above zero, so a total of 0
                    // with income 0 still fails. For example, total 30 with income 30 passes,
                    // while income 29 posts MsgEvent 212.
                    if (personalBean.currentIncome >= videoPiceTotal && personalBean.currentIncome > 0) {
                        int income = personalBean.currentIncome;
                        // Income and unit are written to App before the transfer lookup, and both
                        // also travel in the bundle.
                        App.setIncome(income);
                        App.setUnit(videoPiceOne);

                        final String targetUserId;
                        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                            targetUserId = conversation.getSenderUserId();
                        } else {
                            targetUserId = conversation.getTargetId();
                        }
                        // The server decides who is invited: fetchIMTransfer returns an online
                        // status and a target id that may differ from the peer. If that request
                        // fails, no invite is sent.
                        fetchIMTransfer(context, targetUserId, App.getLoginUser().getuId(), new TransferListener() {
                            @Override
                            public void onTransferSelected(IMTransfer.DataBean transferBean) {
                                final String KEY;
                                Log.e("imtrace", "#########################getIMTransfer ; " + transferBean.getTargetId());
                                // A non-zero online status invites the original peer and leaves
                                // the conversation unchanged. A zero status invites transferBean's
                                // target instead.
                                if (transferBean.getOnLineStatus() != 0) {
                                    KEY = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), targetUserId, RongIMClient.getInstance().getCurrentUserId(), "V");
                                    final RXLiveTransMessage transMsg = RXLiveTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetUserId, RongIMClient.getInstance().getCurrentUserId(), -1, KEY, 0, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName(), "");
                                    Log.e("imtrace", "########################dataBean.getOnLineStatus() : " + transferBean.getOnLineStatus() + " #################  : " + targetUserId);
                                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetUserId, transMsg, null, null, new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            if (message.getContent() instanceof RXLiveTransMessage) {
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("conversation", conversation);
                                                bundle.putInt("isSend", 1);
                                                bundle.putString("channelId", KEY);
                                                bundle.putInt("once_time", once_time);
                                                bundle.putInt("income", income);
                                                bundle.putInt("unit", videoPiceOne);
                                                bundle.putBoolean("tuijian", recommend);
                                                ActivityNavigator.startActivityWithBundle(context, LiveActivity.class, bundle);
                                            }
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                } else {
                                    // The key, the invite and the send all use transferBean's
                                    // target id, written as a string.
                                    KEY = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), "" + transferBean.getTargetId(), RongIMClient.getInstance().getCurrentUserId(), "V");
                                    final RXLiveTransMessage transMsg = RXLiveTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, "" + transferBean.getTargetId(), RongIMClient.getInstance().getCurrentUserId(), -1, KEY, 0, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName(), "");
                                    Log.e("imtrace", "########################dataBean.getOnLineStatus() : " + transferBean.getOnLineStatus() + " #################  : " + transferBean.getTargetId());
                                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "" + transferBean.getTargetId(), transMsg, null, null, new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            if (message.getContent() instanceof RXLiveTransMessage) {
                                                // The caller's conversation object itself gets the
                                                // transfer target id before it is put in the bundle,
                                                // so the caller sees the change too.
                                                conversation.setTargetId(transferBean.getTargetId() + "");
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("conversation", conversation);
                                                bundle.putInt("isSend", 1);
                                                bundle.putString("channelId", KEY);
                                                bundle.putInt("once_time", once_time);
                                                bundle.putInt("income", income);
                                                bundle.putInt("unit", videoPiceOne);
                                                bundle.putBoolean("tuijian", recommend);
                                                ActivityNavigator.startActivityWithBundle(context, LiveActivity.class, bundle);
                                            }
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        // The income gate failed, so no invite is sent and code 212 is posted
                        // instead.
                        EventBus.getDefault().post(new MsgEvent("", 212));
                    }
                }
            }
        }, PersonalBean.class,false);


    }

    /**
     * Starts a video call from raw profile fields. The single and total prices are the same value,
     * once_time is -1 and recommend is false.
     */
    public static void startRecommendVideoCall(Context context, String targetId, String title, String photoPath, int videoPice) {
        Conversation conversation = buildPrivateConversation(targetId, title, photoPath);
        RongIMTools.startVideoCallWithRecommend(videoPice, videoPice, context, conversation, -1, false);
    }

    /**
     * Same as startRecommendVideoCall except that recommend is true.
     */
    public static void startVideoCallTo(Context context, String targetId, String title, String photoPath, int videoPice) {
        Conversation conversation = buildPrivateConversation(targetId, title, photoPath);
        RongIMTools.startVideoCallWithRecommend(videoPice, videoPice, context, conversation, -1, true);
    }

    /**
     * Same gates and flow as the video call, with these differences: it sets App.unusedCountU,
     * uses "T" in the key, sends RXVoiceTransMessage, opens VoiceChatActivity, puts no tuijian
     * entry in the bundle, and posts 213 when the income gate fails.
     */
    public static void startVoiceCall(int voiceUnit, int voiceTotalUnit, final Context context, final Conversation conversation, final int once_time) {
        if (App.getDownload() == 0) {
            Toasty.info(context, context.getString(R.string.download_installed), 800, false).show();
            return;
        }
        if (!LoginGuard.checkLogin(context)) {
            return;
        }
        App.unusedCountU = voiceUnit;

        if (App.getLoginUser().getSex().equals("1") && voiceTotalUnit <= 0) {
            Toasty.info(context, context.getString(R.string.not_enough_balance_to_use), 800, false).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The server check gets the per-unit voiceUnit as "price", while the local balance gate
        // and the income gate use voiceTotalUnit.
        params.put("price", voiceUnit + "");
        MyRequest.sendPostRequest(ApiUrls.CHECK_CALL_PRICE, params, new MyResponseCallback<PersonalBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(PersonalBean personalBean) {
                super.onSuccess(personalBean);
                if (App.getLoginUser().getSex().equals("0")) {
                    final String targetUserId;
                    if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                        targetUserId = conversation.getSenderUserId();
                    } else {
                        targetUserId = conversation.getTargetId();
                    }
                    // Built like the video key but with the "T" suffix, and shared by the invite
                    // and the channelId bundle entry.
                    final String KEY = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), targetUserId, RongIMClient.getInstance().getCurrentUserId(), "T");
                    final RXVoiceTransMessage transMsg = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetUserId, RongIMClient.getInstance().getCurrentUserId(), -1, KEY, 0, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName());
                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetUserId, transMsg, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            if (message.getContent() instanceof RXVoiceTransMessage) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("conversation", conversation);
                                bundle.putInt("isSend", 1);
                                bundle.putString("channelId", KEY);
                                bundle.putInt("once_time", once_time);
                                ActivityNavigator.startActivityWithBundle(context, VoiceChatActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    // Same rule as the video gate: income at least voiceTotalUnit and above zero,
                    // so total 20 with income 20 passes.
                    if (personalBean.currentIncome >= voiceTotalUnit && personalBean.currentIncome > 0) {
                        final int income = personalBean.currentIncome;
                        App.setIncome(income);
                        App.setUnit(voiceUnit);

                        final String targetUserId;
                        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                            targetUserId = conversation.getSenderUserId();
                        } else {
                            targetUserId = conversation.getTargetId();
                        }

                        fetchIMTransfer(context, targetUserId, App.getLoginUser().getuId(), new TransferListener() {
                            @Override
                            public void onTransferSelected(IMTransfer.DataBean transferBean) {
                                final String KEY;
                                // The branch order is the reverse of the video flow. Status 0
                                // invites transferBean's target and rewrites the conversation's
                                // targetId, while any other status invites the original peer.
                                if (transferBean.getOnLineStatus() == 0) {
                                    KEY = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), transferBean.getTargetId() + "", RongIMClient.getInstance().getCurrentUserId(), "T");
                                    final RXVoiceTransMessage transMsg = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, transferBean.getTargetId() + "", RongIMClient.getInstance().getCurrentUserId(), -1, KEY, 0, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName());
                                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, transferBean.getTargetId() + "", transMsg, null, null, new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            if (message.getContent() instanceof RXVoiceTransMessage) {
                                                // Changes the caller's conversation object before it
                                                // is bundled, the same way as in the video flow.
                                                conversation.setTargetId(transferBean.getTargetId() + "");
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("conversation", conversation);
                                                bundle.putInt("isSend", 1);
                                                bundle.putString("channelId", KEY);
                                                bundle.putInt("once_time", once_time);
                                                bundle.putInt("income", income);
                                                bundle.putInt("unit", voiceUnit);
                                                ActivityNavigator.startActivityWithBundle(context, VoiceChatActivity.class, bundle);
                                            }
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                } else {
                                    // The key is built from transferBean's target id, while the
                                    // invite and the send use targetUserId.
                                    KEY = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), transferBean.getTargetId() + "", RongIMClient.getInstance().getCurrentUserId(), "T");
                                    final RXVoiceTransMessage transMsg = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetUserId, RongIMClient.getInstance().getCurrentUserId(), -1, KEY, 0, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName());
                                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetUserId, transMsg, null, null, new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            if (message.getContent() instanceof RXVoiceTransMessage) {
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("conversation", conversation);
                                                bundle.putInt("isSend", 1);
                                                bundle.putString("channelId", KEY);
                                                bundle.putInt("once_time", once_time);
                                                bundle.putInt("income", income);
                                                bundle.putInt("unit", voiceUnit);
                                                ActivityNavigator.startActivityWithBundle(context, VoiceChatActivity.class, bundle);
                                            }
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        // The income gate failed, so no invite is sent and code 213 is posted
                        // instead.
                        EventBus.getDefault().post(new MsgEvent("", 213));
                    }
                }
            }
        },PersonalBean.class,false);
    }

    /**
     * Starts a voice call from raw profile fields, with per-unit and total price equal and
     * once_time -1.
     */
    public static void startVoiceCallTo(Context context, String targetId, String title, String photoPath, int voiceUnit) {
        Conversation conversation = buildPrivateConversation(targetId, title, photoPath);
        RongIMTools.startVoiceCall(voiceUnit, voiceUnit, context, conversation, -1);
    }

    /**
     * Lazily creates one conversation per RongIMTools instance. Only the sender id "10002" is set,
     * and target and type stay unset.
     */
    public Conversation getServiceConversation() {
        if (serviceConversation == null) {
            serviceConversation = new Conversation();
            serviceConversation.setSenderUserId("10002");
        }
        return serviceConversation;
    }

    /**
     * Builds the Message by hand with the current time and the current user as sender, and sends
     * it to targetId as a PRIVATE text. Push content and push data are null. On success the sent
     * Message is posted on EventBus; attach and error results are ignored.
     */
    public void sendTextMessage(String targetId, String sendMsg) {
        TextMessage textMsg = TextMessage.obtain(sendMsg);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMsg);
        message.setSentTime(System.currentTimeMillis());
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
