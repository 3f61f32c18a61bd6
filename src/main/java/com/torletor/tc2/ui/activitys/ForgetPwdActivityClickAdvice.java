/*
 * An around closure whose run passes the activity, view and join point from its state to the
 * static ForgetPwdActivity.handleClick.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPwdActivityClickAdvice extends AroundClosure {
    public ForgetPwdActivityClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The instance goes in at index 0 because handleClick is static and takes the activity as
        // its first argument.
        ForgetPwdActivity activity = (ForgetPwdActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        ForgetPwdActivity.handleClick(activity, view, ajp);
        return null;
    }
}
