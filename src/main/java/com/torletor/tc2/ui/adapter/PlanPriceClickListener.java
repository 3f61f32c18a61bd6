/*
 * Handles clicks on the price text of a VipPlanAdapter row and stores the adapter and position.
 * onClick builds a JoinPoint from the static part made in the static initializer, bundles this
 * listener, the view and the JoinPoint into a VipPlanClickClosure, and passes it to
 * AspectClickGapHandler.handleClick instead of acting directly. onClickAdvice sends the stored
 * position to the adapter's OnPlanClickListener when one is set.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlanPriceClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final VipPlanAdapter adapter;
    final int position;

    PlanPriceClickListener(VipPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("VipPlanAdapter.java", PlanPriceClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.VipPlanAdapter$2", "android.view.View", "v", "", "void"), 72);
    }

    static {
        // Class loading fills onClickStaticPart, which each onClick needs before it can build its
        // JoinPoint.
        initStaticPart();
    }

    static final void onClickAdvice(PlanPriceClickListener adapterCClickTrampoline, View view, JoinPoint joinPoint) {
        if (adapterCClickTrampoline.adapter.itemClickListener != null) {
            adapterCClickTrampoline.adapter.itemClickListener.onPlanClick(adapterCClickTrampoline.position);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPointSingleton = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectClickGapHandler instance = AspectClickGapHandler.getInstance();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = view;
        objArr[2] = joinPointSingleton;
        instance.handleClick(new VipPlanClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
