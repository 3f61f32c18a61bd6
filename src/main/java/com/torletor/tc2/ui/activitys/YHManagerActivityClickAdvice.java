package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs YHManagerActivity.onClick. State holds the activity itself, then the view and join
 * point.
 */
public class YHManagerActivityClickAdvice extends AroundClosure {
    public YHManagerActivityClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        YHManagerActivity activity = (YHManagerActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        activity.onClick(view);
        return null;
    }
}
