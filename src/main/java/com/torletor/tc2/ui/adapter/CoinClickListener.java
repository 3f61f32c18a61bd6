/*
 * Click handler for one row of CoinsListAdapter, tied to the row position it was built with.
 * onClick does not change the selection itself. It builds an AspectJ join point from the static
 * part prepared in the class initializer and hands a closure holding this listener, the view and
 * that join point to AspectClickGapHandler. onClickAdvice does the real work: it sets
 * defaultStatus to 1 on the clicked coin and 0 on all others, reports the chosen coin to the
 * adapter's listener if one is set, and redraws the list.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class CoinClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and set once in the static initializer, so it is ready before any
     * onClick reads it.
     */
    private static JoinPoint.StaticPart joinPoint;
    final  CoinsListAdapter adapter;
    final int position;


    static {
        initJoinPoint();
    }

    CoinClickListener(CoinsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Static join point describing onClick for the click aspect
    private static void initJoinPoint() {
        Factory factory = new Factory("CoinsListAdapter.java", CoinClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.CoinsListAdapter$1", "android.view.View", "view", "", "void"), 102);
    }

    // Body of onClick: marks the clicked coin package as the selected one
    static final void onClickAdvice(CoinClickListener coinClickListener, View view, JoinPoint joinPoint) {
        // Each coin is rewritten, not just the old and new choice, so the clicked position ends as
        // the only one with status 1.
        for (int i = 0; i < coinClickListener.adapter.coins.size(); i++) {
            if (i == coinClickListener.position) {
                coinClickListener.adapter.coins.get(i).setDefaultStatus(1);
            } else {
                coinClickListener.adapter.coins.get(i).setDefaultStatus(0);
            }
        }
        // The adapter's listener stays null until setOnCoinSelectedListener is called; in that
        // case the click only restyles the rows.
        if (coinClickListener.adapter.listener != null) {
            coinClickListener.adapter.listener.onCoinSelected(coinClickListener.adapter.coins.get(coinClickListener.position));
        }
        // A full refresh is needed because every row's highlight may have changed, not only the
        // clicked row's.
        coinClickListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        // The state array is ordered listener, view, join point, the same order the closures in
        // this package read back from state[0], state[1] and state[2].
        AspectClickGapHandler.getInstance().handleClick(new MessageItemClickClosure(new Object[]{this, v, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
