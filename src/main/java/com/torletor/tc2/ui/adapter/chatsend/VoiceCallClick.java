/*
 * Handles taps on an unanswered voice-call record whose status is 0 by calling the holder's
 * startVoiceCall with the bound message.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import io.rong.imlib.model.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * startVoiceCall casts the content to RXVoiceMessage on its popup path, which matches because bind
 * attaches this listener only to RXVoiceMessage rows.
 */
class VoiceCallClick implements View.OnClickListener {
    /**
     * Built once in the static initializer and used for every click's runtime join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final ChatSendViewHolder holder;
    final Message message;

    VoiceCallClick(ChatSendViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", VoiceCallClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$11", "android.view.View", "view", "", "void"), 637);
    }

    @Override
    public void onClick(View v) {
        // The call is not started here. A trampoline closure of this listener, the view and the
        // join point is handed to AspectClickGapHandler.handleClick.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new VoiceCallClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    static final void onClickAdvice(VoiceCallClick voiceCallClick, View v, JoinPoint clickPoint) {
        // The VIP gate, balance fetch, price check and charge dialog all live in startVoiceCall.
        voiceCallClick.holder.startVoiceCall(voiceCallClick.message);
    }
}
