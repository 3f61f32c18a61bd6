/*
 * Lets the around advice resume a close click later: the constructor keeps the given array as
 * state, and run replays the click from that state, returning null because the click returns
 * nothing.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ChooseVideoCoverCloseClickHandler.dispatchClick. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class ChooseVideoCoverCloseClickInvoker extends AroundClosure {
    public ChooseVideoCoverCloseClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument passed to run is ignored; a wrong type at any state index throws
        // ClassCastException before dispatchClick runs.
        ChooseVideoCoverCloseClickHandler listener = (ChooseVideoCoverCloseClickHandler) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        ChooseVideoCoverCloseClickHandler.dispatchClick(listener, view, ajp);
        return null;
    }
}
