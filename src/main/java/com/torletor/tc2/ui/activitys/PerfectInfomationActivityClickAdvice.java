package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PerfectInfomationActivity.onClick. State holds the activity itself at index 0, then the
 * view and join point.
 */
public class PerfectInfomationActivityClickAdvice extends AroundClosure {
    public PerfectInfomationActivityClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PerfectInfomationActivity activity = (PerfectInfomationActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        activity.onClick(view);
        return null;
    }
}
