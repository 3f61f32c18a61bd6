package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs CloseClickListener.closeActivity. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class GameBrowserDClickAdvice extends AroundClosure {
    public GameBrowserDClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CloseClickListener listener = (CloseClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        CloseClickListener.closeActivity(listener, view, ajp);
        return null;
    }
}
