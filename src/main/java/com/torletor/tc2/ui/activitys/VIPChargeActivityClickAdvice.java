/*
 * An around closure that passes the activity, view and join point from its state to the static
 * VIPChargeActivity.onClickBody.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs VIPChargeActivity.onClickBody. State holds the activity itself, then the view and join
 * point.
 */
public class VIPChargeActivityClickAdvice extends AroundClosure {
    public VIPChargeActivityClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The activity must be at index 0, because onClickBody is static and takes the instance as
        // its first argument.
        VIPChargeActivity activity = (VIPChargeActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        VIPChargeActivity.onClickBody(activity, view, ajp);
        // Returns null whatever onClickBody does.
        return null;
    }
}
