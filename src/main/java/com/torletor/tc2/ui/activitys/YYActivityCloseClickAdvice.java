package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the close button. It expects the state array exactly as YYCloseClickListener.onClick
 * builds it.
 */
public class YYActivityCloseClickAdvice extends AroundClosure {
    public YYActivityCloseClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        YYCloseClickListener listener = (YYCloseClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        YYCloseClickListener.handleClose(listener, view, ajp);
        return null;
    }
}
