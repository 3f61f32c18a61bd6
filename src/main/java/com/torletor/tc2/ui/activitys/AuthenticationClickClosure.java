package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AuthenticationActivity.handleViewClick. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class AuthenticationClickClosure extends AroundClosure {
    public AuthenticationClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AuthenticationActivity activity = (AuthenticationActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        AuthenticationActivity.handleViewClick(activity, view, ajp);
        return null;
    }
}
