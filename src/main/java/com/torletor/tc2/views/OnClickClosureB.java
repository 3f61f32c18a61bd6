/*
 * Holds a PayCancelClickListener, the clicked View and a JoinPoint in its state array; run passes
 * them in that order to onCancelClick and returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosureB extends AroundClosure {
    public OnClickClosureB(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        PayCancelClickListener.onCancelClick((PayCancelClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
