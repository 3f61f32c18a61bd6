package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PostEventClickListener.onClickAdvice. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class RechargeCClickInvoker extends AroundClosure {
    public RechargeCClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PostEventClickListener listener = (PostEventClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        PostEventClickListener.onClickAdvice(listener, view, ajp);
        return null;
    }
}
