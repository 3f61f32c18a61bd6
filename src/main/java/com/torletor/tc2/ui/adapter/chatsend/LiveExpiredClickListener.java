package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import i.a.a.b.b;

import org.aspectj.lang.a;

/**
 * Attached to the live status row once the call has expired (status 2). It keeps no holder state.
 */
class LiveExpiredClickListener implements View.OnClickListener {

    LiveExpiredClickListener(ChatAcceptViewHolder holder) {
    }

    // Click body, run by the click aspect's around advice; nothing to do here
    static final void onClick_aroundBody1(LiveExpiredClickListener liveExpiredClickListener, View view, a joinPoint) {
    }

    private static a.a_2 pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        b factory = new b("ChatAcceptViewHolder.java", LiveExpiredClickListener.class);
        pointcut = factory.e("method-execution", factory.d("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$17", "android.view.View", "view", "", "void"), 817);
    }

    @Override
    public void onClick(View view){
        a linkClosureAndJoinPoint = b.b(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        LiveExpiredClickTrampoline trampoline = new LiveExpiredClickTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
