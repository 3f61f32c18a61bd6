package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PushMessageFragmentActivity.handleClickAdvice. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class PushMessageClickInvoker extends AroundClosure {
    public PushMessageClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PushMessageFragmentActivity activity = (PushMessageFragmentActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        PushMessageFragmentActivity.handleClickAdvice(activity, view, ajp);
        return null;
    }
}
