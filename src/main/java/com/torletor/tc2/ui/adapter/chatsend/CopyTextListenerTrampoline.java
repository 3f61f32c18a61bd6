package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import i.a.a.a.a;

public class CopyTextListenerTrampoline extends a {
    public CopyTextListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order is listener, view, join point; the casts depend on it.
        Object[] state = this.state;
        CopyTextClickListener.handleClick((CopyTextClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
