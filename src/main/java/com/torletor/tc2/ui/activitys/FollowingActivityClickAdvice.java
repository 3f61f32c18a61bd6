/*
 * An around closure that passes the activity, view and join point from its state to the static
 * FollowingActivity.logClick.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingActivityClickAdvice extends AroundClosure {
    public FollowingActivityClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The activity sits at index 0 because logClick is static and takes the instance as an
        // argument.
        FollowingActivity activity = (FollowingActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        FollowingActivity.logClick(activity, view, ajp);
        return null;
    }
}
