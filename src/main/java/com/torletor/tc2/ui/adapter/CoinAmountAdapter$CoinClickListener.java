/*
 * Click handler for a coin-amount row that passes each click to AspectClickGapHandler and keeps
 * the row's reaction in onClickAdvice. The static join point is built once, when the class loads.
 * Each onClick wraps the listener and view into a runtime join point. onClickAdvice reports the
 * clicked coin account and records it as the selected row.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CoinAmountAdapter$CoinClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final CoinAmountAdapter adapter;
    /**
     * Adapter position at bind time, used to look up the coin in the adapter's list.
     */
    final int position;

    // Static join point describing onClick for the click aspect
    private static void createJoinPoints() {
        Factory joinPointFactory = new Factory("CoinAmountAdapter.java", CoinAmountAdapter$CoinClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.CoinAmountAdapter$1", "android.view.View", "v", "", "void"), 61);
    }

    // The click is routed through the aspect, which runs onClickAdvice
    @Override
    public void onClick(View view) {
        JoinPoint JoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, view, JoinPoint};
        aspectClickGapHandler.handleClick(new CoinAmountClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }

    CoinAmountAdapter$CoinClickListener(CoinAmountAdapter CAs, int position) {
        this.adapter = CAs;
        this.position = position;
    }

    /**
     * A null listener skips the callback, but the selection is still recorded; coins.get throws if
     * the list has shrunk below this position.
     */
    static final void onClickAdvice(CoinAmountAdapter$CoinClickListener clickListener, View view, JoinPoint JoinPoint) {
        if (clickListener.adapter.listener != null) {
            clickListener.adapter.listener.onAccountLoaded(clickListener.adapter.coins.get(clickListener.position));
        }
        // The check image in onBindViewHolder reads selectedPosition when rows are next bound.
        clickListener.adapter.selectedPosition = clickListener.position;
    }

    static {
        createJoinPoints();
    }
}
