package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs GooglePayCheckBoxClickListener.onClickBody. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class VIPPay6CClickAdvice extends AroundClosure {
    public VIPPay6CClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GooglePayCheckBoxClickListener listener = (GooglePayCheckBoxClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        GooglePayCheckBoxClickListener.onClickBody(listener, view, ajp);
        return null;
    }
}
