package com.torletor.tc2.ui.adapter.chatsend;

import android.app.Activity;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.cusmsg.RXLiveMessage;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.views.ChatTimePopWindow;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.model.Conversation;

/**
 * Balance result for a live unlock. It checks liveCost before anything else, then opens the
 * chat-time popup with type 2 when chatTimeList is 1 and the user's sex is "1", and otherwise
 * starts the chat's video call.
 */
class LiveUnlockCallback extends ResultCallback<String> {
    final LiveUnlockClickListener clickListener;

    LiveUnlockCallback(LiveUnlockClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String data) {
        // data must be numeric. It is parsed before the price check, so bad text throws even when
        // the price is missing.
        float money = Float.valueOf(data);
        if (clickListener.holder.liveCost <= 0) {
            Toasty.info(clickListener.holder.context, clickListener.holder.context.getString(R.string.price_get_failure), 800, false).show();
            return;
        }
        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
            Conversation conversation = new Conversation();
            conversation.setConversationTitle(((RXLiveMessage) clickListener.message.getContent()).getSendName());
            conversation.setPortraitUrl(((RXLiveMessage) clickListener.message.getContent()).getSendHeader());
            conversation.setTargetId(((RXLiveMessage) clickListener.message.getContent()).getSendId());
            conversation.setSenderUserId(((RXLiveMessage) clickListener.message.getContent()).getTargetId());
            conversation.setConversationType(Conversation.ConversationType.PRIVATE);
            ChatTimePopWindow.show((Activity) clickListener.holder.context, clickListener.holder.anchorView, clickListener.holder.liveCost, 2, conversation);
            return;
        }
        // Otherwise the chat's own video call starts, as its video button does.
        ChatActivity chat = (ChatActivity) clickListener.holder.context;
        chat.toolBarUtils.requestVideoChat(chat.conversation.getTargetId());
    }

    @Override
    public void onFailure(String errCode) {

    }
}
