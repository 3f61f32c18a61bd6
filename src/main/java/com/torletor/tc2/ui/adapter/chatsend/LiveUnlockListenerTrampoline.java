/*
 * Closure that holds a LiveUnlockClickListener, the clicked View and its JoinPoint in state slots
 * 0 to 2. On proceed, run calls LiveUnlockClickListener.onClick_aroundBody1 and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveUnlockListenerTrampoline extends AroundClosure {
    public LiveUnlockListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveUnlockClickListener.onClick_aroundBody1((LiveUnlockClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
