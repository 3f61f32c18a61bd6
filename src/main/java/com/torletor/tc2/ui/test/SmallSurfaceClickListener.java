/*
 * Click listener that switchBigSurface puts on the small remote preview. Once
 * AspectClickGapHandler lets the closure through, onClickBody calls switchSmallSurface, which puts
 * the remote video back to full screen and the local preview into the 70x150 dp corner.
 */
package com.torletor.tc2.ui.test;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SmallSurfaceClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStatic;

    final LiveActivity activity;

    SmallSurfaceClickListener(LiveActivity cs) {
        this.activity = cs;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LiveActivity.java", SmallSurfaceClickListener.class);
        joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.test.LiveActivity$22", "android.view.View", "v", "", "void"), 1472);
    }

    /**
     * The role is passed as 1 whatever the activity's isSend is, so the muted layout is always the
     * caller's branch; muteState comes from the mute checkbox.
     */
    static final void onClickBody(SmallSurfaceClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.switchSmallSurface(1, listener.activity.muteState);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new SmallSurfaceClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
