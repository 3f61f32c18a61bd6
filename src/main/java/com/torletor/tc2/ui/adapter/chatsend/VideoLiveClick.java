/*
 * Handles taps on a finished video-call record whose status is 1 by calling the holder's
 * startVideoCall with the bound message.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import io.rong.imlib.model.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Attached only to RXLiveMessage rows with status 1, so startVideoCall's cast to RXLiveMessage
 * matches the content.
 */
class VideoLiveClick implements View.OnClickListener {
    /**
     * Built once in the static initializer and used for every click's runtime join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final ChatSendViewHolder holder;
    final Message message;

    VideoLiveClick(ChatSendViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", VideoLiveClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$15", "android.view.View", "view", "", "void"), 704);
    }

    @Override
    public void onClick(View v) {
        // Builds the runtime join point and passes a trampoline closure to
        // AspectClickGapHandler.handleClick instead of calling onClickAdvice directly.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new VideoLiveClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    static final void onClickAdvice(VideoLiveClick videoLiveClick, View v, JoinPoint clickPoint) {
        // Takes the same path as the other video listeners; the record's status does not change
        // what startVideoCall does.
        videoLiveClick.holder.startVideoCall(videoLiveClick.message);
    }

}
