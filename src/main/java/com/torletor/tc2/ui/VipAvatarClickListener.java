package com.torletor.tc2.ui;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class VipAvatarClickListener implements View.OnClickListener {
    VipAvatarClickListener(final MainActivity activity) {
    }

    static final void handleAvatarClick(final VipAvatarClickListener listener, final View v, org.aspectj.lang.JoinPoint thisJoinPoint) {
    }

    static {
        initAspectJ();
    }

    private static void initAspectJ() {
        org.aspectj.runtime.reflect.Factory joinPointFactory = new org.aspectj.runtime.reflect.Factory("MainActivity.java", VipAvatarClickListener.class);
        clickPointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.MainActivity$4", "android.view.View", "v", "", "void"), 697);
    }

    private static org.aspectj.lang.JoinPoint.StaticPart clickPointcut;
    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPointcut, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, view, joinPoint};
        VipAvatarClickClosure closure = new VipAvatarClickClosure(objArr);
        handler.handleClick(closure.linkClosureAndJoinPoint(69648));
    }
}
