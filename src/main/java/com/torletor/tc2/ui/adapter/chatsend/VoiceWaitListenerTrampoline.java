/*
 * Closure that holds a VoiceWaitClickListener, the clicked View and its JoinPoint in state slots 0
 * to 2. On proceed, run calls VoiceWaitClickListener.onClick_aroundBody1 and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class VoiceWaitListenerTrampoline extends AroundClosure {
    public VoiceWaitListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceWaitClickListener.onClick_aroundBody1((VoiceWaitClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
