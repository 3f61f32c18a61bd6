/*
 * Forwards a tap on a sent image to the adapter's MessageActionListener. It passes the holder's
 * image view, the position from bind time, and the image's remote URI and extra string.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Attached only in bind's ImageMessage branch, so the content cast in onClickAdvice matches that
 * bind's message.
 */
class ImageClick implements View.OnClickListener {
    /**
     * Built once by the static initializer and used for every click's runtime join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final ChatSendViewHolder holder;
    final int position;
    final Message message;

    ImageClick(ChatSendViewHolder holder, int position, Message message) {
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", ImageClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$9", "android.view.View", "v", "", "void"), 581);
    }

    @Override
    public void onClick(View v) {
        // The action is not run here. It is wrapped with the listener and view in a trampoline
        // closure and passed to AspectClickGapHandler.handleClick.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new ImageClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    static final void onClickAdvice(ImageClick imageClick, View v, JoinPoint clickPoint) {
        // Reads the remote URI and extra from the stored message, not from the view.
        imageClick.holder.listener.onMediaClick(imageClick.holder.imageMessage, imageClick.position, ((ImageMessage) imageClick.message.getContent()).getRemoteUri(), ((ImageMessage) imageClick.message.getContent()).getExtra());
    }

}
