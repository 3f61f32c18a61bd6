package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import i.a.a.a.a;

public class CloseClickListenerAjcClosure1 extends a {
    public CloseClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Unpacks state as listener, view and join point, in that order, then calls
     * onClick_aroundBody0.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener.onClick_aroundBody0((CloseClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
