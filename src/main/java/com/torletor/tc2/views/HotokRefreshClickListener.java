/*
 * Handles a tap on HotokRefreshLayout's error view. onClick wraps the click in an AspectJ
 * JoinPoint and closure and passes it to ClickAspect's aroundClick. The static handleClick holds
 * the effect: it tells the layout's refresh listener, if one is set.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on HotokRefreshLayout's error view: tells the refresh listener.
 */
class HotokRefreshClickListener implements View.OnClickListener {
    /**
     * Static join-point part, created once in the static initializer and shared by all clicks.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final HotokRefreshLayout layout;

    HotokRefreshClickListener(HotokRefreshLayout layout) {
        this.layout = layout;
    }

    static {
        Factory factory = new Factory("HotokRefreshLayout.java", HotokRefreshClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.HotokRefreshLayout$2", "android.view.View", "v", "", "void"), 0);
    }

    static void handleClick(HotokRefreshClickListener listener, View v, JoinPoint joinPoint) {
        // Does nothing when no refresh listener is set.
        if (listener.layout.listener != null) listener.layout.listener.onErrorViewClick();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        // The closure's Object[] holds this, v and joinPoint in that order.
        ClickAspect.aspectOf().aroundClick(new HotokRefreshClickTask(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
