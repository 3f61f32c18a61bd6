/*
 * Reports a tap on a voice clip bubble to the adapter through onLayoutClick, passing the holder's
 * voice layout and the position captured at bind. The click is routed through
 * AspectClickGapHandler with a JoinPoint from a static part built at class load.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class VoiceClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final int position;

    VoiceClickListener(ChatAcceptViewHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(VoiceClickListener voiceClickListener, View view, JoinPoint joinPoint) {
        // The adapter gets the holder's voiceLayout field rather than the view argument. bind
        // attaches this listener to that same layout.
        voiceClickListener.holder.adapterListener.onLayoutClick(voiceClickListener.holder.voiceLayout, voiceClickListener.position);
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", VoiceClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$9", "android.view.View", "v", "", "void"), 538);
    }

    @Override
    public void onClick(View view){
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        VoiceListenerTrampoline trampoline = new VoiceListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
