package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import i.a.a.a.a;

public class VoiceWaitListenerTrampoline extends a {
    public VoiceWaitListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts assume slot order listener, view, join point; a different packing throws.
        Object[] state = this.state;
        VoiceWaitClickListener.handleClick((VoiceWaitClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
