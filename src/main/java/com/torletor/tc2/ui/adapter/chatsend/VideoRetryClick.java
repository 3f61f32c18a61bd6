/*
 * Handles taps on a refused video-call record whose status is 2 by calling the holder's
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
 * Attached only to RXLiveMessage rows, which keeps startVideoCall's cast to RXLiveMessage valid.
 */
class VideoRetryClick implements View.OnClickListener {
    /**
     * Built once in the static initializer and used for every click's runtime join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final ChatSendViewHolder holder;
    final Message message;

    VideoRetryClick(ChatSendViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", VideoRetryClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$14", "android.view.View", "view", "", "void"), 690);
    }

    @Override
    public void onClick(View v) {
        // The action runs through AspectClickGapHandler.handleClick, which receives a trampoline
        // closure of this listener, the view and the join point.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new VideoRetryClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    static final void onClickAdvice(VideoRetryClick videoRetryClick, View v, JoinPoint clickPoint) {
        // VIP, price and balance checks are all left to startVideoCall.
        videoRetryClick.holder.startVideoCall(videoRetryClick.message);
    }
}
