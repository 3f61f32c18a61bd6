/*
 * Forwards taps on a voice-message bubble to MessageActionListener.onLayoutClick, passing the
 * bubble view and the position from bind time.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Attached only in bind's VoiceMessage branch, and replaced by a new instance on each such bind.
 */
class PlayVoiceClick implements View.OnClickListener {
    /**
     * Built once in the static initializer and used for every click's runtime join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final ChatSendViewHolder holder;
    final int position;

    PlayVoiceClick(ChatSendViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", PlayVoiceClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$10", "android.view.View", "v", "", "void"), 616);
    }

    @Override
    public void onClick(View v) {
        // The playback request is not sent here. A trampoline closure holding the listener, view
        // and join point goes to AspectClickGapHandler.handleClick.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new PlayVoiceClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    static final void onClickAdvice(PlayVoiceClick playVoiceClick, View v, JoinPoint clickPoint) {
        // Passes the holder's voiceBubble field, which is the view this listener is attached to.
        playVoiceClick.holder.listener.onLayoutClick(playVoiceClick.holder.voiceBubble, playVoiceClick.position);
    }
}
