package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import i.a.a.b.b;

import org.aspectj.lang.JoinPoint;

/**
 * Click handler for one pay-type row. The work runs in onClickAdvice, reached through
 * AspectClickGapHandler.
 */
class PayTypeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final PayTypeAdapter adapter;
    final int position;

    static {
        initJoinPoint();
    }

    PayTypeClickListener(PayTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Static join point describing onClick for the click aspect
    private static void initJoinPoint() {
        b factory =new b("PayTypeAdapter.java", PayTypeClickListener.class);
        joinPoint = factory.e("method-execution", factory.d("1", "onClick", "com.torletor.tc2.ui.adapter.PayTypeAdapter$1", "android.view.View", "v", "", "void"), 163);
    }

    // Body of onClick: marks the clicked pay type as the selected one
    static final void onClickAdvice(PayTypeClickListener payTypeClickListener, View v, JoinPoint joinPoint) {
        // Set before the refresh, so the rebind it causes stops setting check-icon visibility.
        payTypeClickListener.adapter.userSelected=true;
        // Only the clicked position ends with status 1. The rebind then reports that item to the
        // select listener.
        for (int i = 0; i < payTypeClickListener.adapter.payTypes.size(); i++) {
            if (i == payTypeClickListener.position) {
                 payTypeClickListener.adapter.payTypes.get(i).setDefaultStatus(1);
            } else {
                 payTypeClickListener.adapter.payTypes.get(i).setDefaultStatus(0);
            }
        }
        payTypeClickListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        JoinPoint linkClosureAndJoinPoint = b.b(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new PayTypeClickClosure(new Object[]{this, v, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
