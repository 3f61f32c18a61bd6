package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * State order is fixed: ChooseNumClickListener, clicked view, third element; any other order fails
 * the casts.
 */
public class GiftsWindowChooseNumClickClosure extends a {
    public GiftsWindowChooseNumClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GiftsWindow.ChooseNumClickListener.onChooseNumClick((GiftsWindow.ChooseNumClickListener)state[0], ( View) state[1], (org.aspectj.lang.a)state[2]);
        return null;
    }
}
