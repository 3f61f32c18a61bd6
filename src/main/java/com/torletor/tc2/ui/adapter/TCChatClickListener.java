/*
 * Opens ChatActivity for a private conversation with the user bound to a TCAdapter row when the
 * chat area is tapped. onClickAdvice builds a RongIMClient Conversation that targets the bean's
 * user id, with the signed-in IM user as sender. It stores the Conversation in a Bundle under
 * "conversation" and starts the activity with that Bundle as the "extra" extra. onClick packs this
 * listener, the view and a new join point into a state array and hands it, wrapped in a
 * TCChatClickTrampoline, to the click aspect; the static initializer has set the shared static
 * part before that.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TCChatClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final TCAdapter adapter;
    final IndexBean bean;

    static {
        initStaticParts();
    }

    TCChatClickListener(TCAdapter adapter, IndexBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TCAdapter.java", TCChatClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.TCAdapter$3", "android.view.View", "v", "", "void"),
                144);
    }

    static final void onClickAdvice(TCChatClickListener listener, View v, JoinPoint joinPoint) {

        Bundle bundle = new Bundle();

        Conversation conversation = new Conversation();
        // The target id is the user id turned into a string, for example 1024 becomes "1024"; the
        // portrait and title come from the bean's photo and nickname.
        conversation.setTargetId(listener.bean.getUId() + "");
        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
        // The sender is whatever id the IM client currently holds as its connected user.
        conversation.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        conversation.setPortraitUrl(listener.bean.getPhoto());
        conversation.setConversationTitle(listener.bean.getNickName());

        // Conversation is passed as a Parcelable, which lets it travel inside the Bundle.
        bundle.putParcelable("conversation", conversation);

        Intent intent = new Intent(listener.adapter.context, ChatActivity.class);
        intent.putExtra("extra", bundle);
        // NEW_TASK allows the start from a context that is not an activity. CLEAR_TOP, when
        // ChatActivity is already in the task, finishes the activities above it instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listener.adapter.context.startActivity(intent);

    }

    // The click is routed through the click aspect, which then runs onClickAdvice
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        // The state slots go in the order listener, view, join point.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClickJoinPoint(new TCChatClickTrampoline(state).linkClosureAndJoinPoint(69648));
    }

}
