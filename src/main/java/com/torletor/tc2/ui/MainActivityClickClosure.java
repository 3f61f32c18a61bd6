/*
 * Closure that runs MainActivity's tab click: run ignores its own args and passes the state
 * captured by the constructor to handleTabClick, returning null.
 */
package com.torletor.tc2.ui;

import android.view.View;

// AspectJ around-closure that runs the original click body.
public class MainActivityClickClosure  extends org.aspectj.runtime.internal.AroundClosure {
    public MainActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Layout expected in state: target activity at 0, clicked View at 1, join point at 2.
        Object[] state = this.state;
        MainActivity.handleTabClick((MainActivity)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
