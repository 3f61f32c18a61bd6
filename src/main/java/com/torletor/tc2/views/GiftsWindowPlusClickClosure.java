package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * State order is fixed: PlusClickListener, clicked view, third element; other orders fail the
 * casts.
 */
public class GiftsWindowPlusClickClosure extends a {
    public GiftsWindowPlusClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GiftsWindow.PlusClickListener.onPlusClick((GiftsWindow.PlusClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
