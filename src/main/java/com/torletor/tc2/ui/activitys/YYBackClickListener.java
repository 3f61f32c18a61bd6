/*
 * Turns a tap on the YY screen's back control into onBackPressed on that activity, routed through
 * AspectClickGapHandler rather than run directly. onClick builds a join point from the shared
 * static part and packs listener, view and join point into a YYActivityBackClickAdvice for the
 * handler. handleBack is the body that this path ends in.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class YYBackClickListener implements View.OnClickListener {
    /**
     * Set by initJoinPoint from the static block below, which must stay after this initializer so
     * the null does not overwrite the value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initJoinPoint();
    }
    final YYActivity activity;
    YYBackClickListener(YYActivity machine) {
        this.activity = machine;
    }
    private static void initJoinPoint() {
        Factory jpFactory = new Factory("YYActivity.java", YYBackClickListener.class);
        onClickStaticPart = jpFactory.makeSJP("method-execution", jpFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.YYActivity$1", "android.view.View", "view", "", "void"), 53);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] state = {this, view, joinPoint};
        handler.handleClick(new YYActivityBackClickAdvice(state).linkClosureAndJoinPoint(69648));
    }

    static final void handleBack(YYBackClickListener listener, View view, JoinPoint joinPoint) {
        // Only the activity held since construction is used; the view and join point are not read.
        listener.activity.onBackPressed();
    }
}
