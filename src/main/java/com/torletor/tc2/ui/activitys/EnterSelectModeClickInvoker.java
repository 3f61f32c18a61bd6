package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs EnterSelectModeClickListener.onClickBody. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class EnterSelectModeClickInvoker extends AroundClosure {
    public EnterSelectModeClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EnterSelectModeClickListener listener = (EnterSelectModeClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        EnterSelectModeClickListener.onClickBody(listener, view, ajp);
        return null;
    }
}
