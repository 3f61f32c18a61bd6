/*
 * An around closure that calls CancelClickListener.finishActivity with the listener, view and join
 * point stored in its state.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayWindowActivityAClickAdvice extends AroundClosure {
    public PayWindowActivityAClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must hold the CancelClickListener, 1 the clicked View and 2 the JoinPoint, or a
        // cast throws.
        CancelClickListener listener = (CancelClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        CancelClickListener.finishActivity(listener, view, ajp);
        return null;
    }
}
