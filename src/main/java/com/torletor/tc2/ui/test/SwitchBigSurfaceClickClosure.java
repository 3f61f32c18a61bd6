package com.torletor.tc2.ui.test;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SwitchBigSurfaceClickListener.onClickBody. The state must hold the listener, the view and the join point, in that order.
 */
public class SwitchBigSurfaceClickClosure extends AroundClosure {
    public SwitchBigSurfaceClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SwitchBigSurfaceClickListener.onClickBody((SwitchBigSurfaceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
