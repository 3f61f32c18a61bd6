package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SfzSelectListener.handleSfzSelect. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class SfzSelectClickClosure extends AroundClosure {
    public SfzSelectClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SfzSelectListener listener = (SfzSelectListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        SfzSelectListener.handleSfzSelect(listener, view, ajp);
        return null;
    }
}
