package com.torletor.tc2.ui.test;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LiveActivity.handleClick. The state must hold the activity, the view and the join point, in that order.
 */
public class LiveActivityClickClosure extends AroundClosure {
    public LiveActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveActivity.handleClick((LiveActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
