/*
 * Keeps the listener, view and join point captured at a click; when the aspect proceeds, run hands
 * them to PlanPriceClickListener.onClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipPlanClickClosure extends AroundClosure {
    public VipPlanClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] state = this.state;
        PlanPriceClickListener.onClickAdvice((PlanPriceClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
