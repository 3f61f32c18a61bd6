/*
 * Closure for the GiftsWindow number-choice click: run casts state slots 0, 1 and 2 to listener,
 * View and JoinPoint, forwards them to onChooseNumClick, returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GiftsWindowChooseNumClickClosure extends AroundClosure {
    public GiftsWindowChooseNumClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GiftsWindow$NumberClickListener.onChooseNumClick((GiftsWindow$NumberClickListener)state[0], ( View) state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
