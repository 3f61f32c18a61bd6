/*
 * Starts a voice or video call from the chat-time popup's send button, passing the click through
 * AspectClickGapHandler. It keeps the call type and conversation given to ChatTimePopWindow.show.
 * At click time it reads the popup's static unit price, shown price, context and selected index.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.RongIMTools;

import io.rong.imlib.model.Conversation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SendClickListener implements View.OnClickListener {

    /**
     * 1 starts a voice call; every other value starts a video call.
     */
    final int callType;
    final Conversation conversation;

    SendClickListener(int callType, Conversation conversation) {
        this.callType = callType;
        this.conversation = conversation;
    }

    /**
     * Set once in the static initializer and shared by every send click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    // Builds the static join point the click aspect works with
    static {
        Factory joinPointFactory = new Factory("ChatTimePopWindow.java", SendClickListener.class);
        ajc$initFor$$aroundBody0(joinPointFactory);
    }

    private static void ajc$initFor$$aroundBody0(Factory factory) {
        joinPoint
                = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.ChatTimePopWindow$3", "android.view.View", "view", "", "void"), 160);
    }

    static final void ajc$onClickAdvice(SendClickListener sendClickListener, View view, JoinPoint point) {
        if (sendClickListener.callType == 1) {
            // The total is parsed back from priceView's text, e.g. "50" from the last load or tap,
            // so text that is not a whole number makes Integer.valueOf throw. selectedIndex is
            // still -1 if no option was tapped.
            RongIMTools.startVoiceCall(ChatTimePopWindow.unitPrice, Integer.valueOf(ChatTimePopWindow.priceView.getText().toString().trim()), ChatTimePopWindow.context, sendClickListener.conversation, ChatTimePopWindow.selectedIndex);
        } else {
            RongIMTools.startVideoCall(ChatTimePopWindow.unitPrice, Integer.valueOf(ChatTimePopWindow.priceView.getText().toString().trim()), ChatTimePopWindow.context, sendClickListener.conversation, ChatTimePopWindow.selectedIndex);
        }

    }

    // Hands the click over to the click aspect
    @Override
    public void onClick(View view) {
        JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new ChatTimePopWindowCancelTask(new Object[]{this, view, currentJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
