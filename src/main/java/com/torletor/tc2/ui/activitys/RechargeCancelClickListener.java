/*
 * Closes RechargeActivity when its cancel control is clicked, with the click handed to
 * AspectClickGapHandler rather than acted on directly. onClick wraps the listener, view and a
 * fresh join point in a RechargeBClickInvoker, whose run casts them back by index and calls
 * onClickAdvice, which finishes the activity.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RechargeCancelClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    /**
     * Must stay above the static block: static initializers run in source order, so a block placed
     * earlier would have its result reset to null by this line.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    RechargeCancelClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("RechargeActivity.java", RechargeCancelClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RechargeActivity$2", "android.view.View", "view", "", "void"), 168);
    }

    static final void onClickAdvice(RechargeCancelClickListener _this, View v, JoinPoint joinPoint) {
        _this.activity.finish();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new RechargeBClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
