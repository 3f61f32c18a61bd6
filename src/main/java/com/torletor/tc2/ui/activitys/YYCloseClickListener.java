/*
 * Closes the YY screen on a tap of its close control, routed the same way as the back control.
 * onClick wraps listener, view and join point in a YYActivityCloseClickAdvice and hands it to
 * AspectClickGapHandler. handleClose then calls finish on the activity kept from the constructor.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class YYCloseClickListener implements View.OnClickListener {
    final YYActivity activity;
    /**
     * Filled once by initJoinPoint from the static block, and shared by every join point this
     * listener makes for onClick(View).
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initJoinPoint();
    }

    YYCloseClickListener(YYActivity machine) {
        this.activity = machine;
    }

    private static void initJoinPoint() {
        Factory jpFactory = new Factory("YYActivity.java", YYCloseClickListener.class);
        onClickStaticPart = jpFactory.makeSJP("method-execution", jpFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.YYActivity$2", "android.view.View", "view", "", "void"), 60);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] state = {this, view, joinPoint};
        handler.handleClick(new YYActivityCloseClickAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so it takes the listener as a parameter instead of using this; the view and join
     * point go unused.
     */
    static final void handleClose(YYCloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }
}
