package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import i.a.a.b.b;

import org.aspectj.lang.a;

/**
 * Attached to the voice status row once the call has expired (status 2). It keeps no holder state.
 */
class VoiceExpiredClickListener implements View.OnClickListener {

    VoiceExpiredClickListener(ChatAcceptViewHolder holder) {
    }

    // Click body, run by the click aspect's around advice; nothing to do here
    static final void onClick_aroundBody1(VoiceExpiredClickListener voiceExpiredClickListener, View view, a joinPoint) {
    }

    private static a.a_2 pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        b factory = new b("ChatAcceptViewHolder.java", VoiceExpiredClickListener.class);
        pointcut = factory.e("method-execution", factory.d("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$14", "android.view.View", "view", "", "void"), 692);
    }

    @Override
    public void onClick(View view){
        a linkClosureAndJoinPoint = b.b(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        VoiceExpiredClickTrampoline trampoline = new VoiceExpiredClickTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
