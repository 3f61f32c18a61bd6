package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageClickTrampoline extends AroundClosure {
    public ImageClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads listener, view and join point from slots 0 to 2, then runs the advice.
        Object[] state = this.state;
        ImageClick.onClickAdvice((ImageClick) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
