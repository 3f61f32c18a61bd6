/*
 * Click handler bound to one row position of PayTypeAdapter. onClick puts the listener, the view
 * and a join point built from the static part into a PayTypeClickClosure and gives it to
 * AspectClickGapHandler; the closure's run calls onClickAdvice. The advice records that the user
 * has chosen, sets defaultStatus to 1 on the clicked position and 0 on the rest, and refreshes the
 * list. That refresh re-fires the adapter's selection callback while binding.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class PayTypeClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and set once in the static initializer, before any onClick reads
     * it.
     */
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
        Factory factory =new Factory("PayTypeAdapter.java", PayTypeClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.PayTypeAdapter$1", "android.view.View", "v", "", "void"), 163);
    }

    // Body of onClick: marks the clicked pay type as the selected one
    static final void onClickAdvice(PayTypeClickListener payTypeClickListener, View v, JoinPoint joinPoint) {
        // Set before the refresh, so the rebinding it triggers no longer toggles the check mark.
        payTypeClickListener.adapter.userSelected=true;
        for (int i = 0; i < payTypeClickListener.adapter.payTypes.size(); i++) {
            if (i == payTypeClickListener.position) {
                 payTypeClickListener.adapter.payTypes.get(i).setDefaultStatus(1);
            } else {
                 payTypeClickListener.adapter.payTypes.get(i).setDefaultStatus(0);
            }
        }
        // Full refresh because every row's status may have changed; binding the newly selected row
        // calls the adapter's PaySelectListener.
        payTypeClickListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new PayTypeClickClosure(new Object[]{this, v, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
