package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RecentVidistorActivity.handleClickAdvice. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class RecentVisitorClickInvoker extends AroundClosure {
    public RecentVisitorClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RecentVidistorActivity activity = (RecentVidistorActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        RecentVidistorActivity.handleClickAdvice(activity, view, ajp);
        return null;
    }
}
