/*
 * Handles a click on a profile row by passing it through AspectClickGapHandler before reporting
 * the goddess to HotAdapter's OnGoddessClickListener. onClick wraps this listener, the clicked
 * view and a join point in a HotAdapterClickClosure for the handler. handleClick holds the
 * reporting step.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Goddess;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoddessClickListener implements View.OnClickListener {
    final Goddess goddess;
    final HotAdapter adapter;

    GoddessClickListener(HotAdapter adapter, Goddess goddess) {
        this.adapter = adapter;
        this.goddess = goddess;
    }

    /**
     * Describes onClick once for the class and is built in the static block at class load, so each
     * click only creates its per-call join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HotAdapter.java", GoddessClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.HotAdapter$1", "android.view.View", "v", "", "void"), 208);
    }

    // Body of onClick; the click aspect runs it through the closure
    static final void handleClick(GoddessClickListener listener, View view, JoinPoint point) {
        // The adapter's listener is read when the click happens, so a listener set after binding
        // still receives the click; with none set, nothing is reported.
        if (listener.adapter.clickListener != null) {
            listener.adapter.clickListener.onGoddessClick(listener.goddess);
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint invocation = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler gap = AspectClickGapHandler.getInstance();
        // The order is listener, view, join point, matching the parameters of handleClick.
        Object[] args = {this, v, invocation};
        gap.handleClick(new HotAdapterClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
