package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs CoinWxPayClickHandler.dispatchClick. State must hold the listener, view and join point at
 * indexes 0, 1 and 2.
 */
public class CoinActivityBClickAdvice extends AroundClosure {
    public CoinActivityBClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CoinWxPayClickHandler listener = (CoinWxPayClickHandler) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        CoinWxPayClickHandler.dispatchClick(listener, view, ajp);
        return null;
    }
}
