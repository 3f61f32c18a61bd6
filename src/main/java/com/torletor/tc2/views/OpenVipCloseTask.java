package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

public class OpenVipCloseTask extends a {
    public OpenVipCloseTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Expects {listener, view, join point}; reordering the array breaks these casts.
        DismissClickListener.dismissAdvice((DismissClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
