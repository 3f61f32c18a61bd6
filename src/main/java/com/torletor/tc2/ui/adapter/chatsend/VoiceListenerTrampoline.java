/*
 * Closure that holds a VoiceClickListener, the clicked View and its JoinPoint in state slots 0 to
 * 2. On proceed, run calls VoiceClickListener.onClick_aroundBody1 and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class VoiceListenerTrampoline extends AroundClosure {
    public VoiceListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceClickListener.onClick_aroundBody1((VoiceClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
