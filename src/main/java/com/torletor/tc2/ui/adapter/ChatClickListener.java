/*
 * Opens a private chat or video call with a moment's author when a row's chat area is tapped.
 * After AspectClickGapHandler, performClick runs a VIP query with the argument 7 and passes a
 * callback that runs startChat. startChat stops early on a download flag of 0 or a failed adapter
 * login check. Otherwise it builds a private Conversation and chooses between the chat-time popup
 * and a direct video call.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.views.ChatTimePopWindow;

import io.rong.imlib.model.Conversation;

import org.aspectj.lang.JoinPoint;

class ChatClickListener implements View.OnClickListener {
    final MomentAdapter adapter;
    final Moment moment;

    ChatClickListener(MomentAdapter momentAdapter, Moment moment_) {
        this.adapter = momentAdapter;
        this.moment = moment_;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentCClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(ChatClickListener chatClickListener, View view, JoinPoint joinPoint) {
        Moment moment = chatClickListener.moment;
        // The moment is read from the field at tap time and captured by the lambda, so whenever
        // the callback runs it targets the moment this row was bound with.
        AppServicesHolder.appServices.userApi.queryVip(chatClickListener.adapter.activity, 7, () -> chatClickListener.startChat(moment));
    }

    public void startChat(Moment moment) {
        if (App.getDownload() == 0) {
            adapter.showLoading(adapter.activity.getString(R.string.loading));
            return;
        }
        // hasNetwork returns the adapter's LoginGuard.checkLogin result, so a false here means
        // that check failed and no conversation is built.
        if (!adapter.hasNetwork()) {
            return;
        }
        // The popup is chosen only when chatTimeList is exactly 1 and the logged-in user's sex
        // string equals "1"; every other combination goes straight to the video call.
        // App.getLoginUser() and getSex() must be non-null here.
        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
            // Both branches build the same Conversation: private type, the author as target with
            // their photo and nickname, and the logged-in user as sender.
            Conversation mConversation = new Conversation();
            mConversation.setConversationType(Conversation.ConversationType.PRIVATE);
            mConversation.setTargetId(moment.getuId());
            mConversation.setPortraitUrl(moment.getPhoto());
            mConversation.setConversationTitle(moment.getNickName());
            mConversation.setSenderUserId(App.getLoginUser().getuId());
            ChatTimePopWindow.show(adapter.activity, adapter.parentLayout, moment.getVideoPrice(), 2, mConversation);
        } else {
            Conversation mConversation = new Conversation();
            mConversation.setConversationType(Conversation.ConversationType.PRIVATE);
            mConversation.setTargetId(moment.getuId());
            mConversation.setPortraitUrl(moment.getPhoto());
            mConversation.setConversationTitle(moment.getNickName());
            mConversation.setSenderUserId(App.getLoginUser().getuId());
            RongIMTools.startVideoCall(moment.getVideoPrice(),moment.getVideoPrice(), adapter.activity, mConversation, -1);
        }

    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", ChatClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$3", "android.view.View", "v", "", "void"), 251);
    }
}
