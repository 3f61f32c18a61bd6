package com.torletor.tc2.ui;

import android.text.TextUtils;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.utils.ActivityNavigator;

class SpaceTextBubbleClickListener implements View.OnClickListener {
    final SpaceBubbleHandler handler;
    SpaceTextBubbleClickListener(SpaceBubbleHandler handler2) {
        this.handler = handler2;
    }

    static final void openSpaceFromText(final SpaceTextBubbleClickListener listener, final View v, org.aspectj.lang.JoinPoint thisJoinPoint) {
        String postId = (String) v.getTag();
        if (!TextUtils.isEmpty(postId)) {
            ActivityNavigator.startActivityWithExtras(listener.handler.mainActivity, SpaceActivity.class, postId, String.valueOf(1));
        }
    }

    static {
        initAspectJ();
    }

    private static void initAspectJ() {
        org.aspectj.runtime.reflect.Factory joinPointFactory = new org.aspectj.runtime.reflect.Factory("MainActivity.java", SpaceTextBubbleClickListener.class);
        clickPointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.MainActivity$2$3", "android.view.View", "v", "", "void"), 459);
    }

    private static org.aspectj.lang.JoinPoint.StaticPart clickPointcut;
    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPointcut, this, this, view);
        AspectClickGapHandler handler2 = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, view, joinPoint};
        SpaceTextBubbleClickClosure closure = new SpaceTextBubbleClickClosure(objArr);
        handler2.handleClick(closure.linkClosureAndJoinPoint(69648));
    }
}
