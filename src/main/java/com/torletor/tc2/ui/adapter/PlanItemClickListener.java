/*
 * Handles clicks on the plan card of a VipPlanAdapter row and keeps the adapter and row position.
 * onClick does not call the adapter's listener directly. It builds a JoinPoint from the static
 * part prepared at class load, packs this listener, the view and that JoinPoint into a
 * VipPlanAdapterClosure, and hands it to AspectClickGapHandler.handleClick. onClickAdvice reports
 * the stored position to the adapter's OnPlanClickListener and does nothing when none is set.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlanItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final VipPlanAdapter adapter;
    final int position;

    PlanItemClickListener(VipPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("VipPlanAdapter.java", PlanItemClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.VipPlanAdapter$1", "android.view.View", "v", "", "void"), 63);
    }

    static {
        // Runs once at class load, so onClickStaticPart is set before any onClick passes it to
        // Factory.makeJP.
        initStaticPart();
    }

    static final void onClickAdvice(PlanItemClickListener adapterBClickTrampoline, View view, JoinPoint joinPoint) {
        if (adapterBClickTrampoline.adapter.itemClickListener != null) {
            adapterBClickTrampoline.adapter.itemClickListener.onPlanClick(adapterBClickTrampoline.position);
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
        instance.handleClick(new VipPlanAdapterClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
