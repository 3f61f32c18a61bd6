package com.torletor.tc2.ui;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class SpaceTextBubbleCloseListener implements View.OnClickListener {
    final SpaceBubbleHandler handler;
    SpaceTextBubbleCloseListener(SpaceBubbleHandler handler2) {
        this.handler = handler2;
    }

    static final void handleTextBubbleClose(final SpaceTextBubbleCloseListener listener, final View v, org.aspectj.lang.a thisJoinPoint) {
        listener.handler.mainActivity.spaceBubbleLayout.setVisibility(View.GONE);
        listener.handler.mainActivity.bubbleHandler.removeCallbacksAndMessages(null);
    }

    static {
        initAspectJ();
    }

    private static void initAspectJ() {
        i.a.a.b.b joinPointFactory = new i.a.a.b.b("MainActivity.java", SpaceTextBubbleCloseListener.class);
        clickPointcut = joinPointFactory.e("method-execution", joinPointFactory.d("1", "onClick", "com.torletor.tc2.ui.MainActivity$2$4", "android.view.View", "v", "", "void"), 468);
    }

    private static org.aspectj.lang.a.a_2 clickPointcut;
    @Override
    public void onClick(View view) {
        org.aspectj.lang.a joinPoint = i.a.a.b.b.b(clickPointcut, this, this, view);
        AspectClickGapHandler handler2 = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, view, joinPoint};
        SpaceTextBubbleCloseClosure closure = new SpaceTextBubbleCloseClosure(objArr);
        handler2.handleClick(closure.linkClosureAndJoinPoint(69648));
    }
}
