package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickTrampoline extends AroundClosure {
    public ItemClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts assume slot order listener, view, join point, as packed by the caller.
        Object[] state = this.state;
        ItemClick.onClickAdvice((ItemClick) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
