package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs VipFunctionBackClickListener.handleBack. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class VipFunctionBClickAdvice extends AroundClosure {
    public VipFunctionBClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VipFunctionBackClickListener listener = (VipFunctionBackClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        VipFunctionBackClickListener.handleBack(listener, view, ajp);
        return null;
    }
}
