package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PhoneLoginActivity.handleClick. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class PhoneLoginClickAdvice extends AroundClosure {
    public PhoneLoginClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PhoneLoginActivity activity = (PhoneLoginActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        PhoneLoginActivity.handleClick(activity, view, ajp);
        return null;
    }
}
