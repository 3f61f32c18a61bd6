package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

public class CoinsChargeCancelTask extends a {
    public CoinsChargeCancelTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Expects {listener, view, join point}; a mismatch throws ClassCastException here.
        DismissListener.dismissDialog((DismissListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
