/*
 * Click listener that switchBigSurface puts on the full-screen local preview; it toggles the
 * control panel and the control layout together. onClick does not act itself. It wraps this
 * listener, the view and a join point in a closure and hands that to AspectClickGapHandler, which
 * decides whether onClickBody runs. Showing the controls also queues uiHandler message 320, which
 * hides both again after 3000 ms.
 */
package com.torletor.tc2.ui.test;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ControlPanelClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStatic;

    final LiveActivity activity;

    ControlPanelClickListener(LiveActivity cs) {
        this.activity = cs;
    }

    /**
     * Runs once from the static block, so every click reuses the same static join-point
     * descriptor.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("LiveActivity.java", ControlPanelClickListener.class);
        joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.test.LiveActivity$23", "android.view.View", "v", "", "void"), 1478);
    }

    static final void onClickBody(ControlPanelClickListener listener, View v, JoinPoint joinPoint) {
        if (listener.activity.controlPanel.getVisibility() == View.VISIBLE) {
            listener.activity.controlPanel.setVisibility(View.INVISIBLE);
            listener.activity.controlLayout.setVisibility(View.INVISIBLE);
        } else {
            listener.activity.controlPanel.setVisibility(View.VISIBLE);
            listener.activity.controlLayout.setVisibility(View.VISIBLE);
            listener.activity.uiHandler.sendEmptyMessageDelayed(320, 3000);
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new ControlPanelClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
