/*
 * Carries a PlanItemClickListener, the clicked view and a join point in its state array and, when
 * run, passes them to PlanItemClickListener.onClickAdvice.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipPlanAdapterClosure extends AroundClosure {

    public VipPlanAdapterClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlanItemClickListener.onClickAdvice((PlanItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
