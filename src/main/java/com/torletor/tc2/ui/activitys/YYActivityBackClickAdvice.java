package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the back button. It expects the state array exactly as YYBackClickListener.onClick
 * builds it.
 */
public class YYActivityBackClickAdvice extends AroundClosure {
    public YYActivityBackClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        YYBackClickListener listener = (YYBackClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        YYBackClickListener.handleBack(listener, view, ajp);
        return null;
    }
}
