/*
 * Handles a tap on a payment mode row. onClick passes the tap through
 * AspectClickGapHandler.aroundOnClick as a ClickClosure. onClickAdvice then makes the tapped scene
 * the only selected one, reports it to the adapter's OnPayModeSelectedListener and redraws the
 * adapter.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PayModeItemClickListener implements View.OnClickListener {
    final int position;
    final PayModeAdapter adapter;
    PayModeItemClickListener(PayModeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // The click goes through the click aspect, which runs onClickAdvice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        Object[] state = {this, v, joinPoint};
        handler.aroundOnClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
    }


    /**
     * Built once in the static block and reused for each click's join point.
     */
    private static JoinPoint.StaticPart joinPoints;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory jpf = new Factory("PayModeAdapter.java", PayModeItemClickListener.class);
        joinPoints = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick",
                "com.torletor.tc2.ui.adapter.PayModeAdapter$1", "android.view.View", "view", "", "void"), 92);
    }
    final static void onClickAdvice(PayModeItemClickListener listener, View v, JoinPoint joinPoint) {
        // With three scenes and a tap on position 1 the flags become 0, 1, 0, so exactly one scene
        // is marked.
        for (int x=0; x<listener.adapter.scenes.size(); x++) {
            if (x == listener.position) {
                listener.adapter.scenes.get(x).setSelect(1);
            } else {
                listener.adapter.scenes.get(x).setSelect(0);
            }
        }
        if (listener.adapter.itemClickListener != null) {
            listener.adapter.itemClickListener.onSceneSelected(listener.adapter.scenes.get(listener.position));
        }
        // The full redraw rebinds every row so the backgrounds match the new flags; it runs after
        // the listener, which already sees the flags set.
        listener.adapter.notifyDataSetChanged();
    }
}
