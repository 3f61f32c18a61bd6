/*
 * Close-button listener for PayWindowActivity. Its onClick does not end the activity itself: it
 * builds a join point from the shared static description and passes it, with this listener and the
 * view, in a PayWindowActivityBClickAdvice closure to AspectClickGapHandler's around advice.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PayWindowCloseClickListener implements View.OnClickListener{

    final PayWindowActivity activity;

    PayWindowCloseClickListener(PayWindowActivity activity) {
        this.activity =activity;

    }

    /**
     * Set once by the static block below; onClick reads it, so it is ready before any click
     * arrives.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }


    private static void initJoinPoint() {
        Factory factory = new Factory("PayWindowActivity.java", PayWindowCloseClickListener.class);
        // Describes onClick of PayWindowActivity$2 in PayWindowActivity.java, so the aspect sees
        // the click under that signature.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick",
                "com.torletor.tc2.ui.activitys.PayWindowActivity$2", "android.view.View", "view", "", "void"),
                73);
    }

    /**
     * The click body: the view and join point are unused, and it finishes the activity given at
     * construction.
     */
    static final void finishActivity(PayWindowCloseClickListener eventHandler, View v, JoinPoint joinPoint){
        eventHandler.activity.finish();
    }


    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint1 = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.aspectOf().aroundOnClick(new PayWindowActivityBClickAdvice(new Object[]{this, v, joinPoint1}).linkClosureAndJoinPoint(69648));
    }
}
