package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ConfirmPayClickListener.onClickBody. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class VIPPayEClickAdvice extends AroundClosure {
    public VIPPayEClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfirmPayClickListener listener = (ConfirmPayClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        ConfirmPayClickListener.onClickBody(listener, view, ajp);
        return null;
    }
}
