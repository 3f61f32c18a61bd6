package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import i.a.a.a.a;

public class AvatarListenerTrampoline extends a {
    public AvatarListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expects listener, view and join point in slots 0 to 2, then runs the advice.
        Object[] state = this.state;
        AvatarClickListener.handleClick((AvatarClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
