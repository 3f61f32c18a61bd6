package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

public class OnClickClosureC extends a {
    public OnClickClosureC(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects state as {PayCloseClickListener, view, join point}. Any other order throws
        // ClassCastException.
        PayDialog.PayCloseClickListener.onCloseClick((PayDialog.PayCloseClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
