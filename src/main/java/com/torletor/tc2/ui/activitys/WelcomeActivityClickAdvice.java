package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs WelcomeActivity.onClickAdvice. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class WelcomeActivityClickAdvice extends AroundClosure {
    public WelcomeActivityClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WelcomeActivity activity = (WelcomeActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        WelcomeActivity.onClickAdvice(activity, view, ajp);
        return null;
    }
}
