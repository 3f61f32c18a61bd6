/*
 * Listener for the waiting state of a live call message's status panel. It keeps no state and its
 * click body is empty. A tap is still wrapped in a JoinPoint and passed to AspectClickGapHandler.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class LiveWaitClickListener implements View.OnClickListener {

    LiveWaitClickListener(ChatAcceptViewHolder holder) {
    }

    // Click body, run by the click aspect's around advice; nothing to do here
    static final void onClick_aroundBody1(LiveWaitClickListener liveWaitClickListener, View view, JoinPoint joinPoint) {
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    /**
     * Called once by the static initializer, before any instance exists, so onClick always finds
     * pointcut set.
     */
    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", LiveWaitClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$16", "android.view.View", "view", "", "void"), 806);
    }

    @Override
    public void onClick(View view){
        // The JoinPoint records this listener as both this and target, and the clicked view as its
        // argument.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        LiveWaitListenerTrampoline trampoline = new LiveWaitListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
