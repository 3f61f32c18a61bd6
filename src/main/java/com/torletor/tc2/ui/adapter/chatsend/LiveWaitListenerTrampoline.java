package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import i.a.a.a.a;

public class LiveWaitListenerTrampoline extends a {
    public LiveWaitListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expects listener, view and join point in slots 0, 1 and 2.
        Object[] state = this.state;
        LiveWaitClickListener.handleClick((LiveWaitClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
