package com.torletor.tc2.ui;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class SpaceTextBubbleCloseListener implements View.OnClickListener {
    final SpaceBubbleHandler handler;
    SpaceTextBubbleCloseListener(SpaceBubbleHandler handler2) {
        this.handler = handler2;
    }

    static final void handleTextBubbleClose(final SpaceTextBubbleCloseListener listener, final View v, org.aspectj.lang.JoinPoint thisJoinPoint) {
        listener.handler.mainActivity.spaceBubbleLayout.setVisibility(View.GONE);
        listener.handler.mainActivity.bubbleHandler.removeCallbacksAndMessages(null);
    }

    static {
        initAspectJ();
    }

    private static void initAspectJ() {
        org.aspectj.runtime.reflect.Factory joinPointFactory = new org.aspectj.runtime.reflect.Factory("MainActivity.java", SpaceTextBubbleCloseListener.class);
        clickPointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.MainActivity$2$4", "android.view.View", "v", "", "void"), 468);
    }

    private static org.aspectj.lang.JoinPoint.StaticPart clickPointcut;
    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPointcut, this, this, view);
        AspectClickGapHandler handler2 = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, view, joinPoint};
        SpaceTextBubbleCloseClosure closure = new SpaceTextBubbleCloseClosure(objArr);
        handler2.handleClick(closure.linkClosureAndJoinPoint(69648));
    }
}
