package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SFRZActivity.onClick. State holds the activity itself, then the view and join point.
 */
public class SFRZActivityClickAdvice extends AroundClosure {
    public SFRZActivityClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SFRZActivity activity = (SFRZActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        activity.onClick(view);
        return null;
    }
}
