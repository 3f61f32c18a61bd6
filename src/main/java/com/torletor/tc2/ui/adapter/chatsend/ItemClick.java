/*
 * Forwards avatar taps to MessageActionListener.onPositionChange with the position the holder had
 * when bind attached this listener.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A new instance is attached on every bind, so the stored position is refreshed on each rebind.
 */
class ItemClick implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    final ChatSendViewHolder holder;
    final int position;

    ItemClick(ChatSendViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", ItemClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$5", "android.view.View", "v", "", "void"), 462);
    }

    @Override
    public void onClick(View v) {
        // Builds the runtime join point and hands a trampoline closure to
        // AspectClickGapHandler.handleClick rather than calling onClickAdvice itself.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new ItemClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    static final void onClickAdvice(ItemClick itemClick, View v, JoinPoint clickPoint) {
        // Forwards only the stored bind-time position.
        itemClick.holder.listener.onPositionChange(itemClick.position);
    }
}
