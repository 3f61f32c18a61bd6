/*
 * Closure that holds a CopyTextClickListener, the clicked View and its JoinPoint in state slots 0
 * to 2. On proceed, run calls CopyTextClickListener.onClick_aroundBody1 with them and returns
 * null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CopyTextListenerTrampoline extends AroundClosure {
    public CopyTextListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CopyTextClickListener.onClick_aroundBody1((CopyTextClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
