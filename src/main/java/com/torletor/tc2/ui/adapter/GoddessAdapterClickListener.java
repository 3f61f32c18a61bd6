/*
 * Sends a tap on a goddess list row to the adapter's itemClickListener with the tapped goddess.
 * The tap goes to the AspectClickGapHandler aspect instance inside a GiftListenerClosure holding
 * listener, view and join point, and handleClick is the body reached that way.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoddessAdapterClickListener implements View.OnClickListener {

    final GoddessAdapter adapter;

    GoddessAdapterClickListener(GoddessAdapter adapter) {
        this.adapter = adapter;
    }

    // The click is passed through the click aspect, which then runs handleClick()
    @Override
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.aspectOf().aroundJoinPoint(
                new GiftListenerClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(GoddessAdapterClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.adapter.itemClickListener != null) {
            // The tag is unboxed from an Integer, so the view must carry one; it indexes
            // goddessList, e.g. tag 0 sends the first entry.
            int index = (int) view.getTag();
            listener.adapter.itemClickListener.onItemClick(listener.adapter.goddessList.get(index));
        }
    }

    /**
     * Declared above the static block, so its null initializer runs first and the block's value
     * stays.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory factory = new Factory("GoddessAdapter.java", GoddessAdapterClickListener.class);
        joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.GoddessAdapter$1", "android.view.View", "view", "", "void"), 61);
    }
}
