package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs HzSelectListener.handleHzSelect. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class HzSelectClickClosure extends AroundClosure {
    public HzSelectClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        HzSelectListener listener = (HzSelectListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        HzSelectListener.handleHzSelect(listener, view, ajp);
        return null;
    }
}
