/*
 * Reacts to app events for one ChatActivity, reading and writing that activity's public fields
 * directly. Integer codes on MsgEvent and ChargeEvent select a reload, a queued handler message, a
 * recharge prompt or the low-balance flow. Fee results resend input that was held back. Incoming
 * IM messages are filtered to this conversation, shown, marked read, and may raise gift dialogs or
 * effects. coinsChargeDialog is shared with MessageHandler, and whichever path finds it non-null
 * shows that instance instead of building a new one.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.cusmsg.RXGiftMessage;
import com.torletor.tc2.cusmsg.RXLiveTransMessage;
import com.torletor.tc2.cusmsg.RXVoiceTransMessage;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ChargeEvent;
import com.torletor.tc2.models.FeiyongBean;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.utils.FloatEffects;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.views.AskGiftDialog;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;
import com.torletor.tc2.views.CustomEmojiWindow;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.RongIMClient;

public class ChatEventHandler {

    public ChatActivity activity;

    public ChatEventHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public void onMsgEvent(MsgEvent msgEvent) {
        // Code 122 empties the shared message list, when there is one, and reloads it through
        // loadMessages(true).
        if (msgEvent.getType() == 122) {
            if (activity.messages != null) {
                activity.messages.clear();
            }
            activity.loadMessages(true);
        } else if (msgEvent.getType() == 89) {
            // Code 89 queues what 8 on keyboardHandler after 2000 ms with the event text as obj,
            // the shape MessageHandler.showChargeDialogForMessage reads, since it casts obj to the
            // pay type String.
            android.os.Message message = new android.os.Message();
            message.what = 8;
            message.obj = msgEvent.getMsg();
            activity.keyboardHandler.sendMessageDelayed(message, 2000);
        } else if (msgEvent.getType() == 111) {
            activity.finish();
        } else if (msgEvent.getType() == 121) {
            // Removing any pending 15 first keeps at most one queued, so repeated 121 events
            // restart it instead of stacking.
            activity.keyboardHandler.removeMessages(15);
            activity.keyboardHandler.sendEmptyMessage(15);
        } else if (msgEvent.getType() == 212 && activity.presenter.isChatActivityOnTopWithContext(activity)) {
            CoinsChargeLauncher.startCoinsCharge(activity, activity.emojiContainer
                    , "4");
        } else if (msgEvent.getType() == 213 && activity.presenter.isChatActivityOnTopWithContext(activity)) {
            CoinsChargeLauncher.startCoinsCharge(activity, activity.emojiContainer
                    , "4");
        }else if (msgEvent.getType() == 119) {
            FeiyongBean feiyongBean = null;
            try {
                feiyongBean = JSON.parseObject(msgEvent.getMsg(), FeiyongBean.class);
            } catch (Exception e) {
                // an unparsable payload is handled as type 0
            }
            int type = feiyongBean != null && feiyongBean.getData() != null ? feiyongBean.getData().getType() : 0;
            // Missing data and unparsable payloads both arrive here as 0 and then take the
            // pending-text path of type 1. Type 7 saves the selected image. Any other type only
            // posts the local notice; for example, data type 2 saves nothing.
            if (type == 0) {
                type = 1;
            }
            if (type!= 1){
                if (type==7){
                    // Assumes toolBarUtils.sendIndex points into selectedMedia. That file's path
                    // and compressed path are stored as a local outgoing image, and the notice is
                    // posted only after the save succeeds.
                    RongIMTools.saveOutgoingMessage(activity.mContext, activity.targetUserId, RongIMTools.createImageMessage(activity.toolBarUtils.selectedMedia.get(activity.toolBarUtils.sendIndex).getPath(), activity.toolBarUtils.selectedMedia.get(activity.toolBarUtils.sendIndex).getCompressPath()), new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            activity.chatAdapter.postLocalMessage("⚠️当前钻石余额不足，立即充值送豪礼，马上充值别错过缘分。<br/><br/><a href='coin'>立即充值</a>");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }else {
                    activity.chatAdapter.postLocalMessage("⚠️当前钻石余额不足，立即充值送豪礼，马上充值别错过缘分。<br/><br/><a href='coin'>立即充值</a>");
                }
            }else {
                // The pending text is saved tagged "no_vip". pendingText is cleared only in
                // onSuccess, so after a failed save it is kept and no notice is posted.
                RongIMTools.saveOutgoingMessage(activity.mContext, activity.targetUserId, RongIMTools.createTextMessage("no_vip", activity.inputDetector.pendingText), new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        activity.inputDetector.pendingText = "";
                        activity.chatAdapter.postLocalMessage("⚠️当前钻石余额不足，立即充值送豪礼，马上充值别错过缘分。<br/><br/><a href='coin'>立即充值</a>");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
            // Whatever the type, a toast follows, then up to two dialogs chosen by the login
            // user's status strings, and finally setCanSend(1).
            Toasty.normal(activity.mContext, activity.getString(R.string.jinengye_tip)).show();
            if (App.getLoginUser().getVipStatus("INSUFFICIENT_BALANCE_noVipTip").equals("0")) {
                AppServicesHolder.appServices.dialogManager.showDialogFromString(activity, "INSUFFICIENT_BALANCE_noVipTip", null);
            }
            if (App.getLoginUser().getVipStatus("INSUFFICIENT_BALANCE_sysdialog").equals("1")) {
                // An earlier dialog is dismissed and replaced, so the field tracks only the newest
                // one. Its buttons dismiss without clearing the field, so the next ChargeEvent 144
                // or MessageHandler what 8 shows this same instance again.
                if (activity.coinsChargeDialog != null) {
                    activity.coinsChargeDialog.dismiss();
                    activity.coinsChargeDialog = null;
                }
                activity.coinsChargeDialog = new CoinsChargeDialog(
                        activity.mContext,
                        activity.mContext.getString(R.string.sorry_tip),
                        activity.getString(R.string.cancel),
                        activity.getString(R.string.go_recharge),
                        0,
                        "18");
                activity.coinsChargeDialog.onEventReceived(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        activity.coinsChargeDialog.dismiss();
                        Intent intent3 = new Intent(activity.mContext, CoinsChargeActivity.class);
                        activity.startActivity(intent3);
                    }

                    @Override
                    public void cancel() {
                        activity.coinsChargeDialog.dismiss();
                    }
                });
                // Not cancelable: back presses and outside touches do not close it, only its two
                // buttons do.
                activity.coinsChargeDialog.setCancelable(false);
                activity.coinsChargeDialog.show();
            }

            activity.inputDetector.setCanSend(1);
        }
    }

    public void onChargeEvent(ChargeEvent chargeEvent) {
        // Only code 144 is handled. An existing dialog is reused as is, whatever it was built
        // with. A new one gets source "15", and both its buttons null the field, so each later 144
        // builds a fresh dialog.
        if (chargeEvent.getType() == 144) {
            if (activity.coinsChargeDialog != null) {
                activity.coinsChargeDialog.show();
            } else {
                activity.coinsChargeDialog = new CoinsChargeDialog(activity.mContext, "钻石不足，请充值后再视频或语音喔", "取消 ", "去充值", 0, "15");
                activity.coinsChargeDialog.onEventReceived(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        activity.coinsChargeDialog.dismiss();
                        activity.coinsChargeDialog = null;
                        Intent intent3 = new Intent(activity.mContext, CoinsChargeActivity.class);
                        activity.startActivity(intent3);
                    }

                    @Override
                    public void cancel() {
                        activity.coinsChargeDialog.dismiss();
                        activity.coinsChargeDialog = null;
                    }
                });
                activity.coinsChargeDialog.show();
            }

        }
    }

    public void onFeeInfo(FeiyongBean feiyongBean) {
        // The chat tip is shown for every fee result, even a null one. Data type 1 then sends the
        // held text, 2 the held voice, 3 resends the emoji, and 7 sends empty message 0 to the
        // tool bar's sendHandler. Any other type, or missing data, sends nothing.
        activity.presenter.showChatTip();
        if (feiyongBean != null && feiyongBean.getData() != null) {
            int type = feiyongBean.getData().getType();
            if (type == 1) {
                activity.inputDetector.sendPendingText();
            } else if (type != 2) {
                if (type == 3) {
                    CustomEmojiWindow.resendEmojiMessage();
                } else if (type == 7) {
                    activity.toolBarUtils.sendHandler.sendEmptyMessage(0);
                }
            } else {
                activity.inputDetector.sendPendingVoice();
            }
        }
    }

    public void onMessageReceived(io.rong.imlib.model.Message message) {
        // Live and voice transfer contents are skipped entirely: they get no display, no read
        // marking and no VIP tip.
        if (!(message.getContent() instanceof RXLiveTransMessage) && !(message.getContent() instanceof RXVoiceTransMessage)) {
            String[] strArr = new String[2];
            strArr[0] = message.getSenderUserId();
            strArr[1] = message.getTargetId();

            // Counts how many of sender and target equal the partner id, plus how many equal the
            // current IM user id. A message from the partner to the current user scores 1+1 = 2
            // and is shown; one from the partner to a third user scores 1 and is not. Sender
            // "-101" is shown whatever it scores.
            int i = 0;
            for (int i2 = 0; i2 < 2; i2++) {
                if ((activity.partnerId).equals(strArr[i2])) {
                    i++;
                }
                if (RongIMClient.getInstance().getCurrentUserId().equals(strArr[i2])) {
                    i++;
                }
            }
            if (i == 2 || message.getSenderUserId().equals("-101")) {
                activity.chatAdapter.addOrUpdateMessage(message);
                activity.messageList.smoothScrollToPosition(activity.chatAdapter.getItemCount());  // 滑动到底部


                if (message.getContent() instanceof RXGiftMessage) {
                    // Gift handling runs only while this chat is on top; returning here also skips
                    // the read marking and the VIP tip below.
                    if (!activity.presenter.isChatActivityOnTop()) {
                        return;
                    }
                    // For a login user whose sex is not "0", a gift sent by someone else opens an
                    // AskGiftDialog, with accept_gift formatted from count and gift name, e.g. "3
                    // Rose".
                    if (!(App.getLoginUser().getSex()).equals("0")) {
                        RXGiftMessage tmpGiftMsg = (RXGiftMessage) message.getContent();
                        if (!RongIMClient.getInstance().getCurrentUserId().equals(tmpGiftMsg.getSendId())) {
                            String msg = String.format(activity.mContext.getString(R.string.accept_gift),
                                    tmpGiftMsg.getCount() + " " + tmpGiftMsg.getGiftName());
                            AskGiftDialog askGiftDialog = new AskGiftDialog(activity, msg, activity.mContext.getString(R.string.cancel), activity.getString(R.string.accept),
                                    0, tmpGiftMsg);
                            askGiftDialog.setAnchorView(activity.emojiContainer);
                            askGiftDialog.show();
                        }
                    } else {
                        RXGiftMessage tmpGiftMsg = (RXGiftMessage) message.getContent();
                        if (!tmpGiftMsg.getSendId().equals(RongIMClient.getInstance().getCurrentUserId())) {  //不是自己才展示特效
                            // A price of 500 or more plays the effect with a background, 499 or
                            // less without one. The animation URL is the image base URL followed
                            // by the gift's anim name.
                            if (tmpGiftMsg.getPrice() >= 500) {
                                FloatEffects.showCoinPopupDefaultAlt(tmpGiftMsg.getCount(),
                                        GlideImageHelper.getBaseUrl() + tmpGiftMsg.getAnimName(), activity.emojiContainer);
                            } else {
                                FloatEffects.showCoinPopupDefaultNoBg(tmpGiftMsg.getCount(),
                                        GlideImageHelper.getBaseUrl() + tmpGiftMsg.getAnimName(), activity.emojiContainer);
                            }
                        }
                    }
                }
            }

            // 标记消息已读
            try {
                // Runs for every message that passed the type filter, including ones not shown
                // above, and clears this screen's conversation rather than the message's. Any
                // exception, such as one from a null conversation, is only printed, and the VIP
                // tip check still follows.
                RongIMClient.getInstance().clearMessagesUnreadStatus(activity.conversation.getConversationType(),
                        activity.conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Log.i("OnEventMainThreadImpl", "aBoolean: " + aBoolean);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.presenter.addVipTipIfNeeded();
        }
    }

    public void onDownloadFinished(String message) {
        // Acts only on exactly "DOWNLOADFINSH". Position 0 then opens voice call options and 1
        // opens video call options; any other position only hides the loading view.
        if (message.equals("DOWNLOADFINSH")) {
            activity.dissLoad();
            if (activity.lastCheckedPosition == 0) {
                activity.presenter.showVoiceCallOptions();
            } else if (activity.lastCheckedPosition == 1) {
                activity.presenter.showVideoCallOptions();
            }
        }
    }

}
