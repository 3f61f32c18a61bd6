/*
 * Carries a VideoClickHandler, the clicked view and a join point in its state array and, when run,
 * passes them to VideoClickHandler.handleClick.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoAdapterClosure extends AroundClosure {

    public VideoAdapterClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        VideoClickHandler.handleClick((VideoClickHandler) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
