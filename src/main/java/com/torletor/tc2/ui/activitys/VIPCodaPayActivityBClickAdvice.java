package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LocationClickListener.doClick. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class VIPCodaPayActivityBClickAdvice extends AroundClosure {
    public VIPCodaPayActivityBClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LocationClickListener listener = (LocationClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        LocationClickListener.doClick(listener, view, ajp);
        return null;
    }
}
