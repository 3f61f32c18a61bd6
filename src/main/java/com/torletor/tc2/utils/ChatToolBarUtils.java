/*
 * Drives the toolbar actions of a private RongIM conversation: picking and sending images, sending
 * gifts, and starting video or voice calls. Picked images land in selectedMedia, and
 * mediaSelectCallback hands off to checkChatCountAndNotify. When the server status is not 0, that
 * method starts sendHandler, which sends one image per handler message and re-posts itself from
 * the send callbacks until sendIndex reaches the list size. Call requests branch on the login
 * user's sex field, pass through CHAT_SUPPORT and CHECK_INCOME requests, send an invite carrying a
 * generated channel id, and open the call screen on success. setConversation must run before any
 * send, because every path reads conversation to pick the peer id. Results reach other components
 * through EventBus as RongIM messages, ChatRecordBean records or a ChargeEvent.
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.luck.picture.lib.model.FunctionOptions;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.cusmsg.RXGiftMessage;
import com.torletor.tc2.cusmsg.RXLiveTransMessage;
import com.torletor.tc2.cusmsg.RXVoiceTransMessage;
import com.torletor.tc2.models.ChargeEvent;
import com.torletor.tc2.models.ChartBean;
import com.torletor.tc2.models.ChatRecordBean;
import com.torletor.tc2.models.ChatSupport;
import com.torletor.tc2.models.Gift;
import com.torletor.tc2.models.IMChatCount;
import com.torletor.tc2.models.PersonalBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;
import com.torletor.tc2.ui.test.LiveActivity;
import com.torletor.tc2.callbacks.GiftListener;
import com.torletor.tc2.database.IMChatCountDao;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.utils.voice.FileEncoder;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ChatToolBarUtils {

    /**
     * Position in selectedMedia of the next image to send. mediaSelectCallback resets it to 0, and
     * every send callback advances it, on success or error, before re-posting the handler. So a
     * run never sends the same entry twice.
     */
    public int sendIndex = 0;
    /**
     * Used for toasts, string resources, the DAO and starting activities. In any send mode other
     * than 1 it is cast to Activity, so it must be one there.
     */
    private Context context;
    /**
     * Chosen by the constructor. Mode 1 sends images without chat records or counting and stops at
     * the first failure; any other value records each image and carries on after errors. It is
     * overwritten with 1 on each handler pass for uId "10000" and never set back.
     */
    private int sendMode;

    /**
     * Set from outside through setVideoPrice. startVideoChat copies it into App.unusedCountV,
     * sends it as the "price" parameter, compares it with income and passes it to the call screen
     * as "unit".
     */
    private int videoPrice;
    /**
     * The voice counterpart of videoPrice, used the same way by startVoiceChat with
     * App.unusedCountU.
     */
    private int voicePrice;

    /**
     * Source of the peer id. sendHandler and checkChatCountAndNotify compare the sender id with
     * the current user, while the gift and call paths compare the target id. For sender "A" (the
     * current user) and target "B", both styles yield "B".
     */
    private Conversation conversation;

    // Sends the selected images one by one; what == 3 reports a failed send.
    public Handler sendHandler = new Handler() {
        // Any what other than 3 is treated as "send the next image". If sendIndex is out of range,
        // the list is cleared instead, which ends the chain.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 3 only shows the toast and posts nothing further, so the run stops here. Images
            // after the failed one stay in selectedMedia unsent until a later message 0 or a new
            // pick.
            if (msg.what == 3) {
                Toasty.success(context, "图片发送失败，请重新发送").show();
            } else if (sendIndex < selectedMedia.size()) {
                // The peer is the target id when the current user sent the conversation's last
                // message, otherwise the sender id.
                String targetId;
                if (conversation.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                    targetId = conversation.getTargetId();
                } else {
                    targetId = conversation.getSenderUserId();
                }
                ImageMessage msgContent = ImageMessage.obtain(Uri.parse("file://" + selectedMedia.get(sendIndex).getPath()),
                        Uri.parse("file://" + selectedMedia.get(sendIndex).getCompressPath()));
                msgContent.setExtra("" + selectedMedia.get(sendIndex).getPath());
                // The login uId "10000" switches this instance to mode 1 for the rest of its life,
                // whatever mode the constructor received.
                if (App.getLoginUser().getuId().equals("10000")) {
                    sendMode = 1;
                }
                if (sendMode == 1) {
                    // In mode 1, success re-posts what 0 to continue with the next image. An error
                    // advances sendIndex and posts what 3, which halts the run after one failure.
                    RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, targetId, msgContent, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                            //发送内容到服务器前，调用该方法。
                            EventBus.getDefault().post(message);
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            //发送错误回调
                            sendIndex++;
                            sendHandler.sendEmptyMessage(3);
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            //发送成功回调
                            message.setReceivedTime(System.currentTimeMillis() + 1000);
                            EventBus.getDefault().post(message);
                            sendIndex++;
                            sendHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onProgress(io.rong.imlib.model.Message message, int i) {
                        }
                    });
                } else {
                    // In the other mode, onAttached reaches the toast through runOnUiThread on the
                    // Activity-cast context. A plain Context here would throw ClassCastException.
                    RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, targetId, msgContent, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                            //发送内容到服务器前，调用该方法。
                            EventBus.getDefault().post(message);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toasty.success(context, "正在为你发送，请耐心等待").show();
                                }
                            });
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            //发送错误回调
                            sendIndex++;
                            // An error counts as done in this mode: sendIndex is advanced and what
                            // 0 is posted, so the remaining images still go out and no failure
                            // toast appears.
                            sendHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            EventBus.getDefault().post(message);
                            // Each successful image is reported through userApi.setChatCount
                            // before the local record is built.
                            AppServicesHolder.appServices.userApi.setChatCount();
                            ChatRecordBean recordBean = new ChatRecordBean();
                            recordBean.setMethod("chat");
                            ChatRecordBean.Data recordData = new ChatRecordBean.Data();
                            try {
                                // sendIndex still points at the image just sent, because the
                                // increment comes later. If encoding throws, the record is posted
                                // without content.
                                recordData.setContent(FileEncoder.getInstance().encode(context, selectedMedia.get(sendIndex).getCompressPath()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            recordBean.setTargetId(targetId);
                            recordBean.setUId(App.getLoginUser().getuId());
                            recordBean.setType(2);
                            recordBean.setData(recordData);
                            EventBus.getDefault().post(recordBean);
                            // Advancing and re-posting happen before the count bookkeeping below.
                            // The next image is only queued, so it is handled after this callback
                            // returns.
                            sendIndex++;
                            sendHandler.sendEmptyMessage(0);
                            // VIP status "1" clears the App total and all DAO counts on every
                            // send. Non-VIP users with sex other than "0" get a per-target count:
                            // an existing row at 4 is updated to 5, and a missing row is inserted
                            // at 1. Either way the App total grows by one. Non-VIP sex "0" users
                            // touch no counts.
                            if (App.getLoginUser().getVipStatus("").equals("1")) {
                                App.setImCount(0);
                                IMChatCountDao.getInstance(context).clearCounts();
                            } else {
                                if (!App.getLoginUser().getSex().equals("0")) {
                                    if (IMChatCountDao.getInstance(context).exists(targetId)) {
                                        List<IMChatCount> counts = IMChatCountDao.getInstance(context).getCounts(targetId);
                                        IMChatCount chatCount = new IMChatCount();
                                        chatCount.setUser_id(targetId);
                                        // Only the first row that getCounts returns for the target
                                        // is read as the current value.
                                        chatCount.setIm_count(counts.get(0).getIm_count() + 1);
                                        IMChatCountDao.getInstance(context).updateCount(chatCount);
                                    } else {
                                        IMChatCount chatCount = new IMChatCount();
                                        chatCount.setUser_id(targetId);
                                        chatCount.setIm_count(1);
                                        IMChatCountDao.getInstance(context).insertCount(chatCount);
                                    }
                                    App.setImCount(App.getImCount() + 1);
                                }
                            }
                        }

                        @Override
                        public void onProgress(io.rong.imlib.model.Message message, int i) {
                        }
                    });
                }
            } else {
                // Reached once sendIndex passes the end. Clearing prevents a later what 0 from
                // resending anything and empties the preselection handed to the next picker
                // launch.
                selectedMedia.clear();
            }
        }
    };
    /**
     * Replaced wholesale by the picker's result list in mediaSelectCallback, and handed back to
     * the picker as its preselection by openMediaPicker. The handler reads it by sendIndex.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * mode becomes sendMode. The conversation is supplied separately through setConversation
     * before any send or call.
     */
    public ChatToolBarUtils(Context context, int mode) {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.context = context;
        sendMode = mode;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * The picker is configured with up to maxSize selections, camera and preview on, cropping off,
     * and compression on at quality 100 with width and height 0. The current selectedMedia is
     * passed as the existing selection. The Activity parameter only launches the picker; sending
     * and toasts use the field context.
     */
    public void openMediaPicker(Activity context, int maxSize) {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMaxSelectNum(maxSize);
        builder.setSelectMode(1);
        builder.setShowCamera(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setCheckNumMode(false);
        builder.setCompressQuality(100);
        builder.setGrade(3);
        builder.setSelectMedia(selectedMedia);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);
        FunctionOptions options = builder.create();

        // The options are installed on the shared PictureConfig instance first, then the picker
        // opens with mediaSelectCallback as the receiver of the result.
        com.luck.picture.lib.model.PictureConfig.getInstance().init(options);
        com.luck.picture.lib.model.PictureConfig.getInstance().openPhoto(context, mediaSelectCallback);
    }

    /**
     * A list result always resets sendIndex to 0. A null or empty result keeps the previous
     * selectedMedia and sends nothing. A non-empty result replaces the list and goes through the
     * server count check rather than straight to sendHandler. The single-item overload does
     * nothing.
     */
    public com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback mediaSelectCallback = new com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> result) {
            sendIndex = 0;
            if (result != null && result.size() != 0) {
                selectedMedia = result;
                checkChatCountAndNotify();
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {

        }
    };

    public void setChatListener(GiftListener giftListener) {

    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public int getVoicePrice() {
        return voicePrice;
    }

    /**
     * Same as sendGiftMessage with no body JSON.
     */
    public void sendGift(int count, Gift gift, int state) {
        sendGiftMessage(count, gift, state, null);
    }

    /**
     * The peer is the sender id when the conversation's target is the current user, otherwise the
     * target id. The gift's coin is read with Integer.parseInt, so a non-numeric coin throws
     * NumberFormatException before anything is sent. Errors from the send are ignored.
     */
    public void sendGiftMessage(final int count, final Gift gift, int state, String bodyJson) {
        String targetId = null;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            targetId = conversation.getSenderUserId();
        } else {
            targetId = conversation.getTargetId();
        }
        String content = "";
        // Sex "0" uses the consume_gift_tip_m template and every other value uses
        // consume_gift_tip, both filled with the count and the gift name.
        if (App.getLoginUser().getSex().equals("0")) {
            content = String.format(context.getString(R.string.consume_gift_tip_m), count + "", gift.getName());
        } else {
            content = String.format(context.getString(R.string.consume_gift_tip), count + "", gift.getName());
        }
        RXGiftMessage giftMessage = RXGiftMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, Integer.parseInt(gift.getCoin()), targetId, RongIMClient.getInstance().getCurrentUserId(),
                conversation.getConversationTitle(), App.getLoginUser().getNickName(), content, count, 0, gift.getPic(), gift.getName() + "", bodyJson);
        // The message type becomes 1 when state is 1 or, further down, when the sender's sex is
        // "0". Sex "0" also attaches the gift's id, type and name.
        if (state == 1) {
            giftMessage.setType(1);
        }
        if (App.getLoginUser().getSex().equals("0")) {
            giftMessage.setGiftId(gift.getId());
            giftMessage.setGiftType(gift.getType());
            giftMessage.setGiftName(gift.getName());
            giftMessage.setType(1);
        }
        // An effectively final copy is needed because targetId is reassigned above and the
        // anonymous callback captures it.
        String finalTargetId = targetId;
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, giftMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                // Only a confirmed RXGiftMessage is posted to EventBus and recorded as a type 6
                // chat record.
                if (message.getContent() instanceof RXGiftMessage) {
                    message.setReceivedTime(System.currentTimeMillis() + 1000);
                    EventBus.getDefault().post(message);
                    String msg = null;
                    // The record text depends on the count. With count 3 and name "Rose",
                    // consume_gift_tip_m gets "3" and "Roses". A count of 1 or less uses
                    // consume_gift_tip_one with the bare name.
                    if (count > 1) {
                        msg = String.format(context.getString(R.string.consume_gift_tip_m), count + "", gift.getName() + "s");
                    } else {
                        msg = String.format(context.getString(R.string.consume_gift_tip_one), gift.getName());
                    }
                    ChatRecordBean recordBean = new ChatRecordBean();
                    recordBean.setType(6);
                    recordBean.setUId(App.getLoginUser().getuId());
                    recordBean.setTargetId(finalTargetId);
                    recordBean.setMethod("chat");
                    ChatRecordBean.Data data = new ChatRecordBean.Data();
                    data.setContent(msg);
                    recordBean.setData(data);
                    EventBus.getDefault().post(recordBean);
                }
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * The prices are read when a call starts, so they should be set before requestVideoChat or
     * requestVoiceChat.
     */
    public void setVideoPrice(int price) {
        videoPrice = price;
    }

    public void setVoicePrice(int price) {
        voicePrice = price;
    }

    /**
     * Sex "0" skips the support check. targetId only feeds that check; startVideoChat derives its
     * own peer from conversation.
     */
    public void requestVideoChat(String targetId) {
        if (App.getLoginUser().getSex().equals("0")) {
            startVideoChat();
        } else {
            checkVideoSupport(targetId);
        }
    }

    /**
     * Same branching as requestVideoChat, leading to the voice support check and startVoiceChat.
     */
    public void requestVoiceChat(String targetId) {
        if (App.getLoginUser().getSex().equals("0")) {
            startVoiceChat();
        } else {
            checkVoiceSupport(targetId);
        }
    }

    /**
     * The VIP reset runs locally before the server query, whatever the server answers. A query
     * failure does nothing, leaving the picked images in selectedMedia unsent.
     */
    public void checkChatCountAndNotify() {
        if (App.getLoginUser().getVipStatus("").equals("1")) {
            App.setImCount(0);
            IMChatCountDao.getInstance(context).clearCounts();
        }

        AppServicesHolder.appServices.userApi.queryChatCount(new MyResponseCallback<ChartBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(ChartBean s) {
                super.onSuccess(s);
                // Status 0 sends no images and instead posts a type 7 "addSendMsg" record with the
                // current time and peer. Any other status starts the image chain with what 0.
                if (s.getStatus() == 0) {
                    String id;
                    // The peer is chosen the same way as in sendHandler, by comparing the sender
                    // id with the current user.
                    if (RongIMClient.getInstance().getCurrentUserId().equals(conversation.getSenderUserId())) {
                        id = conversation.getTargetId();
                    } else {
                        id = conversation.getSenderUserId();
                    }
                    ChatRecordBean recordBean = new ChatRecordBean();
                    recordBean.setType(7);
                    recordBean.setTime(System.currentTimeMillis());
                    recordBean.setUId(App.getLoginUser().getuId());
                    recordBean.setTargetId(id);
                    recordBean.setMethod("addSendMsg");
                    EventBus.getDefault().post(recordBean);
                } else {
                    sendHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    public void attachLayout(FrameLayout frameLayout) {

    }

    /**
     * targetId and uId are posted to CHAT_SUPPORT. support starts at 1, and the first entry of
     * type 2 decides. An empty list, or one with no type 2 entry, allows the call. Entries {type
     * 1, support 0} and {type 2, support 0} give 0 and only show the video_chat_desc toast. A
     * request failure does nothing.
     */
    private void checkVideoSupport(String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.CHAT_SUPPORT, params, new MyResponseCallback<ChatSupport.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccessList(List<ChatSupport.DataBean> data) {
                super.onSuccessList(data);
                int support = 1;
                for (ChatSupport.DataBean temp : data) {
                    if (temp.getType() == 2) {
                        support = temp.getSupport();
                        break;
                    }
                }
                if (support == 1)
                    startVideoChat();
                else
                    ToastUtils.showShort(context, context.getString(R.string.video_chat_desc));
            }
        }, ChatSupport.DataBean.class, true);
    }


    /**
     * Mirrors checkVideoSupport, but the entry of type 1 decides. A non-1 support value shows
     * voice_chat_desc instead of starting the call.
     */
    private void checkVoiceSupport(String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.CHAT_SUPPORT, params, new MyResponseCallback<ChatSupport.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccessList(List<ChatSupport.DataBean> data) {
                super.onSuccessList(data);
                int support = 1;
                for (ChatSupport.DataBean temp : data) {
                    if (temp.getType() == 1) {
                        support = temp.getSupport();
                        break;
                    }
                }
                if (support == 1)
                    startVoiceChat();
                else
                    ToastUtils.showShort(context, context.getString(R.string.voice_chat_desc));
            }
        }, ChatSupport.DataBean.class, true);
    }


    /**
     * App.unusedCountV is set before any check, so it changes even when the call is refused. Sex
     * "1" with a price of 0 or less shows no_voice_tip and sends no request.
     */
    private void startVideoChat() {
        App.unusedCountV = videoPrice;
        if (App.getLoginUser().getSex().equals("1") && videoPrice <= 0) {
            Toasty.info(context, context.getString(R.string.no_voice_tip), 800, false).show();
            return;
        }

        Map map = new HashMap();
        map.put("price", videoPrice + "");
        MyRequest.sendPostRequest(ApiUrls.CHECK_INCOME, map, new MyResponseCallback<PersonalBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(PersonalBean s) {
                super.onSuccess(s);
                // The income is captured here so the send callback can pass it to the call screen.
                int income = s.currentIncome;
                // Sex "0" sends the invite without the income check, as for voice. Other users
                // need income at least the price and also above 0. For example, price 30 with
                // income 29 posts a ChargeEvent, and income 30 sends the invite; price 0 with
                // income 0 still posts a ChargeEvent.
                if (App.getLoginUser().getSex().equals("0") || s.currentIncome >= videoPrice && s.currentIncome > 0) {
                    String targetId;
                    if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                        targetId = conversation.getSenderUserId();
                    } else {
                        targetId = conversation.getTargetId();
                    }
                    // The channel id is the current user id followed by
                    // DateUtils.buildUniqueFileName over the time, peer, self and "V". Voice calls
                    // use "T" there, so the same pair at the same moment gets different ids.
                    String channelId = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), targetId, RongIMClient.getInstance().getCurrentUserId(), "V");
                    RXLiveTransMessage request = RXLiveTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId,
                            RongIMClient.getInstance().getCurrentUserId(), -1, channelId, 0L, App.getLoginUser().getPhoto(),
                            conversation.getPortraitUrl(), App.getLoginUser().getSex(),
                            conversation.getConversationTitle(), App.getLoginUser().getNickName(), "");
                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, request, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            // Only on a confirmed RXLiveTransMessage is LiveActivity opened, with
                            // the conversation, isSend 1, the channel id, the income and
                            // videoPrice as "unit". Send errors are ignored, so a failed invite
                            // opens nothing.
                            if (message.getContent() instanceof RXLiveTransMessage) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("conversation", conversation);
                                bundle.putInt("isSend", 1);
                                bundle.putString("channelId", channelId);
                                bundle.putInt("income", income);
                                bundle.putInt("unit", videoPrice);
                                ActivityNavigator.startActivityWithBundle(context, LiveActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    // Insufficient income posts a ChargeEvent with an empty string and 144 instead
                    // of starting the call.
                    EventBus.getDefault().post(new ChargeEvent("", 144));
                }
            }
        }, PersonalBean.class, false);
    }


    /**
     * Same pre-check as startVideoChat, storing the price in App.unusedCountU. Unlike video, sex
     * "0" skips the income comparison entirely, and its bundle carries no income or unit.
     */
    private void startVoiceChat() {
        App.unusedCountU = voicePrice;
        if (App.getLoginUser().getSex().equals("1") && voicePrice <= 0) {
            Toasty.info(context, context.getString(R.string.no_voice_tip), 800, false).show();
            return;
        }

        Map map = new HashMap();
        map.put("price", voicePrice + "");
        MyRequest.sendPostRequest(ApiUrls.CHECK_INCOME, map, new MyResponseCallback<PersonalBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(PersonalBean s) {
                super.onSuccess(s);
                int income = s.currentIncome;
                if (App.getLoginUser().getSex().equals("0")) {
                    String targetId;
                    if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                        targetId = conversation.getSenderUserId();
                    } else {
                        targetId = conversation.getTargetId();
                    }
                    // Built like the video channel id but with "T".
                    String channelId = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), targetId, RongIMClient.getInstance().getCurrentUserId(), "T");
                    RXVoiceTransMessage request = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId,
                            RongIMClient.getInstance().getCurrentUserId(), -1, channelId, 0L, App.getLoginUser().getPhoto(),
                            conversation.getPortraitUrl(), App.getLoginUser().getSex(),
                            conversation.getConversationTitle(), App.getLoginUser().getNickName());
                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, request, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            // Only a confirmed RXVoiceTransMessage opens VoiceChatActivity.
                            if (message.getContent() instanceof RXVoiceTransMessage) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("conversation", conversation);
                                bundle.putInt("isSend", 1);
                                bundle.putString("channelId", channelId);
                                ActivityNavigator.startActivityWithBundle(context, VoiceChatActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    // Other users need income of at least the price and above 0. With price 10,
                    // income 10 sends the invite, while income 9 posts a ChargeEvent.
                    if (s.currentIncome >= voicePrice && s.currentIncome > 0) {
                        String targetId;
                        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                            targetId = conversation.getSenderUserId();
                        } else {
                            targetId = conversation.getTargetId();
                        }
                        String channelId = RongIMClient.getInstance().getCurrentUserId() + DateUtils.buildUniqueFileName(System.currentTimeMillis(), targetId, RongIMClient.getInstance().getCurrentUserId(), "T");
                        RXVoiceTransMessage request = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId,
                                RongIMClient.getInstance().getCurrentUserId(), -1, channelId, 0L, App.getLoginUser().getPhoto(),
                                conversation.getPortraitUrl(), App.getLoginUser().getSex(),
                                conversation.getConversationTitle(), App.getLoginUser().getNickName());
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, request, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {

                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                // This branch also passes the income and voicePrice as "unit" to
                                // VoiceChatActivity, unlike the sex "0" branch above.
                                if (message.getContent() instanceof RXVoiceTransMessage) {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("conversation", conversation);
                                    bundle.putInt("isSend", 1);
                                    bundle.putString("channelId", channelId);
                                    bundle.putInt("income", income);
                                    bundle.putInt("unit", voicePrice);
                                    ActivityNavigator.startActivityWithBundle(context, VoiceChatActivity.class, bundle);
                                }
                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        // Same charge path as in video when income is short.
                        EventBus.getDefault().post(new ChargeEvent("", 144));
                    }
                }
            }
        }, PersonalBean.class, false);
    }

}
