/*
 * Sends a back-button click to AspectClickGapHandler as a VipFunctionBClickAdvice closure holding
 * this listener, the view and a join point, so onBackPressed runs only if that closure is run. The
 * join point's static part is built once at class load, and every click builds its join point from
 * it.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

/**
 * Back button handler. handleBack forwards to the activity's onBackPressed.
 */
class VipFunctionBackClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; handleBack reaches the activity only through this reference.
     */
    final com.torletor.tc2.ui.activitys.VipFunctionActivity activity;

    VipFunctionBackClickListener(com.torletor.tc2.ui.activitys.VipFunctionActivity activity) {
        this.activity = activity;
    }

    static final void handleBack(VipFunctionBackClickListener ajc$this, View view, JoinPoint joinPoint) {
        ajc$this.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Same routing as the other listeners: through VipFunctionBClickAdvice and
        // AspectClickGapHandler rather than calling handleBack directly.
        AspectClickGapHandler.getInstance().handleClick(new VipFunctionBClickAdvice(new Object[]{this, view, Factory.makeJP(pointcut, this, this, view)}).linkClosureAndJoinPoint(69648));

    }


    /**
     * Assigned by initJoinPoints during class initialization, before any onClick can pass it to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart pointcut;

    static {
        initJoinPoints();

    }

    private static void initJoinPoints() {
        Factory factory;
        pointcut = (factory = new Factory("VipFunctionActivity.java",  VipFunctionBackClickListener.class)).makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VipFunctionActivity$2", "android.view.View", "v", "", "void"), 160);
    }
}
