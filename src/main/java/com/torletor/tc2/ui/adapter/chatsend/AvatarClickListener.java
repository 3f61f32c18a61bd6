/*
 * Turns a tap on the avatar of a ChatAcceptViewHolder row into an onPositionChange call on the
 * holder's adapter listener. onClick does not call that body itself: it wraps the listener, the
 * view and a JoinPoint built from a static part prepared at class load, then passes them to
 * AspectClickGapHandler.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class AvatarClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final int position;

    AvatarClickListener(ChatAcceptViewHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(AvatarClickListener avatarClickListener, View view, JoinPoint joinPoint) {
        // The position is the one captured when bind attached this listener. It is not re-read
        // from the holder at tap time.
        avatarClickListener.holder.adapterListener.onPositionChange(avatarClickListener.position);
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", AvatarClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$3", "android.view.View", "v", "", "void"), 354);
    }

    @Override
    public void onClick(View view){
        // The static initializer has already set pointcut before any instance can exist, so the
        // JoinPoint always has a static part.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        AvatarListenerTrampoline trampoline = new AvatarListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
