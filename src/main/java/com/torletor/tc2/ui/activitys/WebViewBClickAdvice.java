package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs WebViewClickListenerB.onClickAdvice. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class WebViewBClickAdvice extends AroundClosure {
    public WebViewBClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WebViewClickListenerB listener = (WebViewClickListenerB) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        WebViewClickListenerB.onClickAdvice(listener, view, ajp);
        return null;
    }
}
