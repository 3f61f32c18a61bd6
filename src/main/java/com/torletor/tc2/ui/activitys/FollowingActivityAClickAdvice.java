/*
 * An around closure whose run hands the listener, view and join point stored in its state to
 * FollowingBackClickListener.handleBackClick.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingActivityAClickAdvice extends AroundClosure {
    public FollowingActivityAClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed: listener at 0, view at 1, join point at 2; any other order
        // fails these casts.
        FollowingBackClickListener listener = (FollowingBackClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        FollowingBackClickListener.handleBackClick(listener, view, ajp);
        return null;
    }
}
