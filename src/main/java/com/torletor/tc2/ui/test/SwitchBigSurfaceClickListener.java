/*
 * Click listener that startLocalPreview puts on the local preview. Once AspectClickGapHandler lets
 * the closure through, onClickBody calls switchBigSurface to make the local video full screen with
 * the remote video in the corner.
 */
package com.torletor.tc2.ui.test;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SwitchBigSurfaceClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStatic;

    final LiveActivity activity;

    SwitchBigSurfaceClickListener(LiveActivity cs) {
        this.activity = cs;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LiveActivity.java", SwitchBigSurfaceClickListener.class);
        joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.test.LiveActivity$26", "android.view.View", "v", "", "void"), 1616);
    }

    /**
     * switchBigSurface returns at once while the activity is not connected, so clicks before the
     * first remote frame change nothing; the role is always passed as 1.
     */
    static final void onClickBody(SwitchBigSurfaceClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.switchBigSurface(1, listener.activity.muteState);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new SwitchBigSurfaceClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
