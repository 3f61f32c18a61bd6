package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs UserInfoActivity.handleClick. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class UserInfoActivityClickClosure extends AroundClosure {
    public UserInfoActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        UserInfoActivity activity = (UserInfoActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        UserInfoActivity.handleClick(activity, view, ajp);
        return null;
    }
}
