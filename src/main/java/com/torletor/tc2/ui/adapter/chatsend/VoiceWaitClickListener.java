/*
 * Listener for the waiting state of a voice call message's status panel. It stores nothing and its
 * click body is empty. A tap is still wrapped in a JoinPoint and handed to AspectClickGapHandler.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class VoiceWaitClickListener implements View.OnClickListener {

    VoiceWaitClickListener(ChatAcceptViewHolder holder) {
    }

    // Click body, run by the click aspect's around advice; nothing to do here
    static final void onClick_aroundBody1(VoiceWaitClickListener voiceWaitClickListener, View view, JoinPoint joinPoint) {
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    /**
     * Runs once from the static initializer, so pointcut is set before any instance can be
     * clicked.
     */
    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", VoiceWaitClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$13", "android.view.View", "view", "", "void"), 682);
    }

    @Override
    public void onClick(View view){
        // The JoinPoint names this listener as both this and target, and carries the clicked view
        // as its single argument.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        VoiceWaitListenerTrampoline trampoline = new VoiceWaitListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
