/*
 * Listener for the expired state of a live call message's status panel. Its constructor keeps
 * nothing and its click body is empty. A tap still reaches AspectClickGapHandler through the usual
 * JoinPoint wrapping and then has no effect of its own.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class LiveExpiredClickListener implements View.OnClickListener {

    LiveExpiredClickListener(ChatAcceptViewHolder holder) {
    }

    // Click body, run by the click aspect's around advice; nothing to do here
    static final void onClick_aroundBody1(LiveExpiredClickListener liveExpiredClickListener, View view, JoinPoint joinPoint) {
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    /**
     * Runs once from the static initializer, so pointcut is set before any onClick builds a
     * JoinPoint from it.
     */
    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", LiveExpiredClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$17", "android.view.View", "view", "", "void"), 817);
    }

    @Override
    public void onClick(View view){
        // A new JoinPoint is made for every click.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        LiveExpiredListenerTrampoline trampoline = new LiveExpiredListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
