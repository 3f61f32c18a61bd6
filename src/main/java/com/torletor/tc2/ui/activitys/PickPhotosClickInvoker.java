package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PickPhotosClickListener.onClickBody. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class PickPhotosClickInvoker extends AroundClosure {
    public PickPhotosClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PickPhotosClickListener listener = (PickPhotosClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        PickPhotosClickListener.onClickBody(listener, view, ajp);
        return null;
    }
}
