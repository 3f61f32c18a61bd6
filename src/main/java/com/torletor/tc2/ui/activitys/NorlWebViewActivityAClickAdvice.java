/*
 * An around closure that unpacks the listener, view and join point from its state and calls
 * NorlWebViewBackClickListener.handleBackClick with them.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NorlWebViewActivityAClickAdvice extends AroundClosure {
    /**
     * The constructor keeps args as the state array; run expects exactly three entries in
     * listener, view, join point order.
     */
    public NorlWebViewActivityAClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NorlWebViewBackClickListener listener = (NorlWebViewBackClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        NorlWebViewBackClickListener.handleBackClick(listener, view, ajp);
        // Returns null regardless of the wrapped call.
        return null;
    }
}
