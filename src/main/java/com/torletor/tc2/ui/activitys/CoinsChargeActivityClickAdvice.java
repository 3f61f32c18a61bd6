package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs CoinsChargeActivity.onClick. State holds the activity itself at index 0, then the view
 * and join point.
 */
public class CoinsChargeActivityClickAdvice extends AroundClosure {
    public CoinsChargeActivityClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CoinsChargeActivity activity = (CoinsChargeActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        activity.onClick(view);
        return null;
    }
}
