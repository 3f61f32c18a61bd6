package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the back button. It expects the state array exactly as BackClickListener.onClick
 * builds it.
 */
public class YYActivityBackClickAdvice extends AroundClosure {
    public YYActivityBackClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BackClickListener listener = (BackClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        BackClickListener.handleBack(listener, view, ajp);
        return null;
    }
}
