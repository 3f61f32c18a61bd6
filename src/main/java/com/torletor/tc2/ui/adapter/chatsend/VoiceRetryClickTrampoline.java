/*
 * Closure that holds a VoiceRetryClick, the clicked View and its JoinPoint in state slots 0 to 2.
 * On proceed, run forwards them to VoiceRetryClick.onClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class VoiceRetryClickTrampoline extends AroundClosure {
    public VoiceRetryClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceRetryClick.onClickAdvice((VoiceRetryClick) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
