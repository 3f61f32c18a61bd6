/*
 * Handles a tap on HotokRefreshLayout's empty view. onClick does not act itself: it builds an
 * AspectJ JoinPoint and hands a closure holding this listener, the view and that join point to
 * AspectClickGapHandler. The static onEmptyViewClick holds the actual effect, reading the layout's
 * package-private listener field.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on HotokRefreshLayout's empty view: tells the refresh listener.
 */
class EmptyViewClickListener implements View.OnClickListener {
    /**
     * Static join-point part, built once in the static initializer and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final HotokRefreshLayout layout;

    EmptyViewClickListener(HotokRefreshLayout layout) {
        this.layout = layout;
    }

    static {
        Factory factory = new Factory("HotokRefreshLayout.java", EmptyViewClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.HotokRefreshLayout$1", "android.view.View", "v", "", "void"), 0);
    }

    static void onEmptyViewClick(EmptyViewClickListener listener, View v, JoinPoint joinPoint) {
        // When the layout has no refresh listener, the tap does nothing.
        if (listener.layout.listener != null) listener.layout.listener.onEmptyViewClick();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        // The Object[] carries this, v and joinPoint in that order.
        AspectClickGapHandler.getInstance().handleClick(new HotokRefreshLayoutEmptyViewClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
