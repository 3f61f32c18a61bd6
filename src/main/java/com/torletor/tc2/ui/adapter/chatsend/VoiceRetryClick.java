/*
 * Handles taps on a refused voice-call record whose status is 2 by calling the holder's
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
 * Attached only to RXVoiceMessage rows, so the cast inside startVoiceCall matches the content.
 */
class VoiceRetryClick implements View.OnClickListener {
    /**
     * Built once in the static initializer and used for every click's runtime join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final ChatSendViewHolder holder;
    final Message message;
    VoiceRetryClick(ChatSendViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }
    static {
        initPointcut();
    }
    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", VoiceRetryClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$12", "android.view.View", "view", "", "void"), 648);
    }

    @Override
    public void onClick(View v) {
        // Builds the runtime join point and passes a trampoline closure to
        // AspectClickGapHandler.handleClick rather than calling onClickAdvice.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new VoiceRetryClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    static final void onClickAdvice(VoiceRetryClick voiceRetryClick, View v, JoinPoint clickPoint) {
        // Takes the same path as VoiceCallClick; a refused record and an unanswered one start a
        // call the same way.
        voiceRetryClick.holder.startVoiceCall(voiceRetryClick.message);
    }
}
