/*
 * Decides what a non-"0"-sex user's voice-call tap leads to once the coin balance has come back.
 * onSuccess compares the balance with the current video's voice price. With enough coins it asks
 * the server whether the target supports the call, then shows a warning, a VIP dialog or a
 * chat-time popup, or sends the voice invite. With too few coins it shows a VIP dialog or a
 * coin-charge dialog. The price check uses the activity's currentVideo, but the popup and the
 * invite use the listener's bound video, and these may be different objects.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.OpenVipDialog;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class PriceCheckCallback extends ResultCallback<String> {
    final VoiceCallClickListener listener;
    PriceCheckCallback(VoiceCallClickListener voiceCallClickListener) {
        listener = voiceCallClickListener;
    }

    @Override
    public void onSuccess(String coinBalance) {
        // The price is taken from the page selected at the time the balance arrives, not at tap
        // time.
        int voicePrice = listener.adapter.getHostActivity().currentVideo.getVoicePrice();
        // The balance string is parsed as a float and truncated toward zero: "12.9" becomes 12, so
        // with a price of 13 the short-coins branch runs. A string that isn't a number makes
        // Float.valueOf throw.
        if (((int) Float.valueOf(coinBalance).floatValue()) >= voicePrice) {
            CommonHelper.checkSupport(listener.adapter.getHostActivity().currentVideo.getTargetId() + "", new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isSupported) {
                    // The branches are checked in order, so a non-VIP user with sex "1" gets the
                    // VIP dialog before the chat-time setting is looked at.
                    if (!isSupported) {
                        Toasty.warning(listener.adapter.getHostActivity(), listener.adapter.getHostActivity().getResources().getString(R.string.toast_dont_supported), 200, false).show();
                    } else if (!"1".equals(App.getLoginUser().getVipStatus("")) && "1".equals(App.getLoginUser().getSex())) {
                        new OpenVipDialog(listener.adapter.getHostActivity(), "", "12", null).show();
                    } else if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
                        Conversation conversation = new Conversation();
                        conversation.setConversationTitle(listener.video.getNickName());
                        conversation.setPortraitUrl(listener.video.getPhoto());
                        conversation.setTargetId(listener.video.getTargetId() + "");
                        conversation.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
                        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                        ChatTimePopWindow.show(listener.adapter.getHostActivity(), listener.adapter.getHostActivity().findViewById(R.id.videoReviewRoot), listener.video.getVoicePrice(), 1, conversation);
                    } else {
                        // This is the last branch: startVoiceChat sends the invite message and
                        // opens the voice chat screen only after the send succeeds.
                        listener.adapter.getHostActivity().startVoiceChat(listener.video.getNickName(), listener.video.getPhoto(), listener.video.getTargetId() + "");
                    }
                }

                @Override
                public void onFailure(String e) {
                    // A failed support check only shows an error toast; nothing is retried.
                    Toasty.error(listener.adapter.getHostActivity(), listener.adapter.getHostActivity().getResources().getString(R.string.check_sup_failed), 200, false).show();
                }
            });
        } else {
            // When coins are short, a non-VIP user with sex "1" sees the VIP dialog instead of the
            // charge dialog. That return hides the loading view itself before leaving.
            if (!"1".equals(App.getLoginUser().getVipStatus("")) && "1".equals(App.getLoginUser().getSex())) {
                new OpenVipDialog(listener.adapter.getHostActivity(), "", "12", null).show();
                listener.adapter.getHostActivity().dissLoad();
                return;
            }
            // The dialog is kept in the activity's coinsDialog field, so that this callback's
            // buttons and the activity's event handler work on the same instance.
            listener.adapter.getHostActivity().coinsDialog = new CoinsChargeDialog(listener.adapter.getHostActivity().mContext, "钻石不足，请充值后再视频或语音喔", "取消 ", "去充值", 0, "22");
            listener.adapter.getHostActivity().coinsDialog.onEventReceived(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    listener.adapter.getHostActivity().coinsDialog.dismiss();
                    // Clearing the field after dismissing tells onEventMainThreadSub that no coin
                    // dialog is open, so it has nothing to dismiss before making its own.
                    listener.adapter.getHostActivity().coinsDialog = null;
                    Intent intent = new Intent(listener.adapter.getHostActivity().mContext, CoinsChargeActivity.class);
                    listener.adapter.getHostActivity().startActivity(intent);
                }

                @Override
                public void cancel() {
                    listener.adapter.getHostActivity().coinsDialog.dismiss();
                    listener.adapter.getHostActivity().coinsDialog = null;
                }
            });
            listener.adapter.getHostActivity().coinsDialog.show();
        }
        // Hides the loading view on every path that reaches this point.
        listener.adapter.getHostActivity().dissLoad();
    }

    /**
     * If the balance can't be fetched, only the loading view is hidden; the user sees no message.
     */
    @Override
    public void onFailure(String e) {
        listener.adapter.getHostActivity().dissLoad();
    }
}
