/*
 * Holds a PayCloseClickListener, the clicked View and a JoinPoint in its state array; run passes
 * them in that order to onCloseClick and returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosureC extends AroundClosure {
    public OnClickClosureC(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayCloseClickListener.onCloseClick((PayCloseClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
