package com.torletor.tc2.ui;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class SpaceBubbleCloseListener implements View.OnClickListener {
    final SpaceBubbleHandler handler;
    SpaceBubbleCloseListener(SpaceBubbleHandler handler2) {
        this.handler = handler2;
    }

    static final void handleBubbleClose(final SpaceBubbleCloseListener listener, final View v, org.aspectj.lang.JoinPoint thisJoinPoint) {
        listener.handler.mainActivity.spaceBubbleLayout.setVisibility(View.GONE);
        listener.handler.mainActivity.bubbleHandler.removeCallbacksAndMessages(null);
    }

    static {
        initAspectJ();
    }

    private static void initAspectJ() {
        org.aspectj.runtime.reflect.Factory joinPointFactory = new org.aspectj.runtime.reflect.Factory("MainActivity.java", SpaceBubbleCloseListener.class);
        clickPointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.MainActivity$2$2", "android.view.View", "v", "", "void"), 432);
    }

    private static org.aspectj.lang.JoinPoint.StaticPart clickPointcut;
    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPointcut, this, this, view);
        AspectClickGapHandler handler2 = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, view, joinPoint};
        SpaceBubbleCloseClosure closure = new SpaceBubbleCloseClosure(objArr);
        handler2.handleClick(closure.linkClosureAndJoinPoint(69648));
    }
}
