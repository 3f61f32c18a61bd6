package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SignActivity.onClickBody. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class SignActivityClickClosure extends AroundClosure {
    public SignActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SignActivity activity = (SignActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        SignActivity.onClickBody(activity, view, ajp);
        return null;
    }
}
