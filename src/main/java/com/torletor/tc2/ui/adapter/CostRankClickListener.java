/*
 * Routes row clicks in CostRankAdapter through the AspectClickGapHandler aspect: onClick packs
 * itself, the view and a join point into a closure for the aspect, and handleClick reports the
 * clicked rank. The static join point part is built once, when the class loads.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CostRankClickListener implements View.OnClickListener {

    final CostRankAdapter adapter;

    CostRankClickListener(CostRankAdapter adapter) {
        this.adapter = adapter;
    }

    // The click is passed through the click aspect, which then runs context()
    @Override
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.aspectOf().aroundJoinPoint(
                new OnlineHeaderClickClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Does nothing without an item listener; otherwise the view's tag must hold the Integer
     * position set in onBindViewHolder, which indexes rankList.
     */
    static final void handleClick(CostRankClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.adapter.itemClickListener != null) {
            int index = (int) view.getTag();
            listener.adapter.itemClickListener.onItemClick(listener.adapter.rankList.get(index));
        }
    }

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory factory = new Factory("BilionaireAdapter.java", CostRankClickListener.class);
        joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.BilionaireAdapter$1", "android.view.View", "view", "", "void"), 61);
    }
}
