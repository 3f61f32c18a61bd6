package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GiftListenerTrampoline extends AroundClosure {
    public GiftListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads listener, view and join point from slots 0 to 2; returns null.
        Object[] state = this.state;
        GiftClickListener.onClick_aroundBody1((GiftClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
