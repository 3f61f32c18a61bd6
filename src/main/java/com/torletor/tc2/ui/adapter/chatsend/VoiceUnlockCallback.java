/*
 * Acts on the balance fetched after a tap on a voice call message's unlock panel, reaching the
 * holder and message through the click listener that created it. A coinCost of zero or below ends
 * with a price failure toast. When WebUrlModel.chatTimeList is 1 and the logged-in user's sex is
 * "1", ChatTimePopWindow opens with coinCost, type 1 and a conversation built from the message.
 * Otherwise, a balance of at least coinCost sends the voice trans message through the holder. A
 * smaller balance shows a CoinsChargeDialog whose confirm button opens CoinsChargeActivity.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.app.Activity;
import android.content.Intent;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.cusmsg.RXVoiceMessage;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.model.Conversation;

class VoiceUnlockCallback extends ResultCallback<String> {
    final VoiceUnlockClickListener clickListener;

    VoiceUnlockCallback(VoiceUnlockClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String data) {
        // Float.valueOf throws NumberFormatException for a non-numeric string, and
        // NullPointerException for null, before any check below runs.
        float money = Float.valueOf(data);
        if (clickListener.holder.coinCost <= 0) {
            Toasty.info(clickListener.holder.context, clickListener.holder.context.getString(R.string.price_get_failure), 800, false).show();
            return;
        }
        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
            // The conversation targets the voice message's sender, with the message's target id as
            // the sender user id.
            Conversation conversation = new Conversation();
            conversation.setConversationTitle(((RXVoiceMessage) clickListener.message.getContent()).getSendName());
            conversation.setPortraitUrl(((RXVoiceMessage) clickListener.message.getContent()).getSendHeader());
            conversation.setTargetId(((RXVoiceMessage) clickListener.message.getContent()).getSendId());
            conversation.setSenderUserId(((RXVoiceMessage) clickListener.message.getContent()).getTargetId());
            conversation.setConversationType(Conversation.ConversationType.PRIVATE);
            ChatTimePopWindow.show((Activity) clickListener.holder.context, clickListener.holder.anchorView, clickListener.holder.coinCost, 1, conversation);
            return;
        }
        // The balance is truncated to a whole number before the comparison. Example: 49.9 becomes
        // 49, so with coinCost 50 the recharge dialog opens, while 50.0 sends the message.
        if (clickListener.holder.coinCost <= 0) {
            CoinsChargeLauncher.startCoinsCharge(((ChatActivity) clickListener.holder.context), clickListener.holder.anchorView, "3");
        } else if (((int)money) >= clickListener.holder.coinCost) {
            //语音翻译
            clickListener.holder.sendVoiceTransMessage((RXVoiceMessage) clickListener.message.getContent(), (int)money, clickListener.holder.coinCost);
        } else {
            //余额不足
            clickListener.holder.coinsDialog = new CoinsChargeDialog(clickListener.holder.context, "\u94bb\u77f3\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c\u540e\u518d\u89c6\u9891\u6216\u8bed\u97f3\u5594",
                    "\u53d6\u6d88 ", "\u53bb\u5145\u503c", 0, "15");
            // Both buttons dismiss the dialog and clear the holder's coinsDialog field. Confirm
            // then starts CoinsChargeActivity from the holder's context.
            clickListener.holder.coinsDialog.onEventReceived(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    clickListener.holder.coinsDialog.dismiss();
                    clickListener.holder.coinsDialog = null;
                    Intent intent = new Intent(clickListener.holder.context, CoinsChargeActivity.class);
                    clickListener.holder.context.startActivity(intent);
                }

                @Override
                public void cancel() {
                    clickListener.holder.coinsDialog.dismiss();
                    clickListener.holder.coinsDialog = null;
                }
            });
            clickListener.holder.coinsDialog.show();
        }
    }

    /**
     * A failed balance fetch gets no handling here.
     */
    @Override
    public void onFailure(String errCode) {

    }
}
