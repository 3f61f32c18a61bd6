/*
 * Finishes RechargeActivity on a close click, routed through AspectClickGapHandler. Per click,
 * onClick builds a join point from the static part made at class load and packs listener, view and
 * join point in that order into a RechargeAClickInvoker, whose run casts them back by index and
 * calls onClickAdvice.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RechargeCloseClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    RechargeCloseClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("RechargeActivity.java", RechargeCloseClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RechargeActivity$1", "android.view.View", "view", "", "void"), 162);
    }

    /**
     * v and joinPoint are ignored here; they are carried only so the closure can pass all three
     * state slots.
     */
    static final void onClickAdvice(RechargeCloseClickListener _this, View v, JoinPoint joinPoint) {
        _this.activity.finish();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        // the click runs through the click aspect
        AspectClickGapHandler.getInstance().handleClick(new RechargeAClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
