/*
 * Forwards a tap on a report row to ReportAdapter's listener, with the position captured when the
 * row was bound. The static initializer sets the shared join-point static part before any click.
 * onClick builds a join point for the call, packs the handler, the view and the join point into a
 * state array, and passes it through UserListClickClosure to the click aspect.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReportItemClickHandler implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final ReportAdapter adapter;
    final int position;

    static {
        initStaticParts();
    }

    ReportItemClickHandler(ReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ReportAdapter.java", ReportItemClickHandler.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.ReportAdapter$1", "android.view.View", "v", "", "void"),
                63);
    }

    /**
     * Does nothing when no listener is set, so a tap on a row is simply dropped until setListener
     * is called.
     */
    static final void onClickAdvice(ReportItemClickHandler handler, View v, JoinPoint joinPoint) {
        if (handler.adapter.listener != null) {
            handler.adapter.listener.onItemClick(handler.position);
        }
    }

    // The click is routed through the click aspect, which then runs onClickAdvice
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        // The state slots go in the order handler, view, join point.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClickJoinPoint(new UserListClickClosure(state).linkClosureAndJoinPoint(69648));
    }

}
