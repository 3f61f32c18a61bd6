/*
 * An around closure whose run passes the listener, view and join point from its state to
 * ClearImageListener.clearImage.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportActivityAClickAdvice extends AroundClosure {
    public ReportActivityAClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must hold a ClearImageListener, 1 a View and 2 a JoinPoint, or these casts
        // throw.
        ClearImageListener listener = (ClearImageListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        ClearImageListener.clearImage(listener, view, ajp);
        return null;
    }
}
