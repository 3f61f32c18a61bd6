/*
 * Closure that holds a VoiceUnlockClickListener, the clicked View and its JoinPoint in state slots
 * 0 to 2. On proceed, run calls VoiceUnlockClickListener.onClick_aroundBody1 and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class VoiceUnlockListenerTrampoline extends AroundClosure {
    public VoiceUnlockListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceUnlockClickListener.onClick_aroundBody1((VoiceUnlockClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
