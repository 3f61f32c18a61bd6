package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * Expects state as ActionClickListener, clicked view, third element; a different order throws
 * ClassCastException.
 */
public class ActionBarClickClosure extends a {
    public ActionBarClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActionBar.ActionClickListener.onActionClick((ActionBar.ActionClickListener)state[0], ( View) state[1], (org.aspectj.lang.a)state[2]);
        return null;
    }
}
