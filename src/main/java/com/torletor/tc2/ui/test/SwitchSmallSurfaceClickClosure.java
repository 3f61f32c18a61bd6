package com.torletor.tc2.ui.test;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SwitchSmallSurfaceClickListener.onClickBody. The state must hold the listener, the view and the join point, in that order.
 */
public class SwitchSmallSurfaceClickClosure extends AroundClosure {
    public SwitchSmallSurfaceClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SwitchSmallSurfaceClickListener.onClickBody((SwitchSmallSurfaceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
