/*
 * Closure that holds a TCChatClickListener, the clicked View and its JoinPoint in state slots 0 to
 * 2. On proceed, run forwards them to TCChatClickListener.onClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class TCChatClickTrampoline extends AroundClosure {
    public TCChatClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TCChatClickListener.onClickAdvice((TCChatClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
