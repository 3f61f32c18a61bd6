/*
 * Carries a GiftsWindow send click: run ignores args, casts state slots 0 to 2 to
 * SendClickListener, View and JoinPoint, calls onSendClick, returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GiftsWindowSendClickClosure extends AroundClosure {
    public GiftsWindowSendClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GiftsWindow$SendClickListener.onSendClick((GiftsWindow$SendClickListener)state[0], ( View) state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
