/*
 * Handles a tap on a payment scene cell. onClick passes the tap through
 * AspectClickGapHandler.aroundOnClick as a PayScenesGridClickClosure. onClickAdvice then records
 * the tapped position as the adapter's selectedIndex and gives the adapter's ItemClickListener the
 * view and that scene.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PayScenesGridItemClickListener implements View.OnClickListener {
    final int position;
    final PayScenesGridAdapter adapter;

    PayScenesGridItemClickListener(PayScenesGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // The click goes through the click aspect, which runs onClickAdvice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        Object[] state = {this, v, joinPoint};
        handler.aroundOnClick(new PayScenesGridClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Made once in the static block and shared by every click's join point.
     */
    private static JoinPoint.StaticPart joinPoints;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory jpf = new Factory("PayScenesGridAdapter.java", PayScenesGridItemClickListener.class);
        joinPoints = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick",
                "com.torletor.tc2.ui.adapter.PayScenesGridAdapter$1", "android.view.View", "v", "", "void"), 61);
    }

    final static void onClickAdvice(PayScenesGridItemClickListener listener, View v, JoinPoint joinPoint) {
        // The index changes before the listener runs, so getSelectedIndex already returns the new
        // position inside onItemClick; no notify follows, so the highlight moves on the next bind.
        listener.adapter.selectedIndex = listener.position;
        if (listener.adapter.listener != null) {
            listener.adapter.listener.onItemClick(v, listener.adapter.scenes.get(listener.position));
        }
    }
}
