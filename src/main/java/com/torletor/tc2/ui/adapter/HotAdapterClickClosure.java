/*
 * Carries a GoddessClickListener, the clicked view and a join point in its state array and, when
 * run, passes them to GoddessClickListener.handleClick.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotAdapterClickClosure extends AroundClosure {

    public HotAdapterClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoddessClickListener.handleClick((GoddessClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
