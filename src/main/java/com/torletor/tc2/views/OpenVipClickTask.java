package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

public class OpenVipClickTask extends a {
    public OpenVipClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Expects {listener, view, join point}; the index order must match its caller's array.
        ActionClickListener.onClickAdvice((ActionClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
