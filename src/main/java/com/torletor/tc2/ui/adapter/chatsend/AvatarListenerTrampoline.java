/*
 * Closure that holds an AvatarClickListener, the clicked View and its JoinPoint in state slots 0
 * to 2. On proceed, run casts each slot and calls AvatarClickListener.onClick_aroundBody1,
 * returning null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class AvatarListenerTrampoline extends AroundClosure {
    public AvatarListenerTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AvatarClickListener.onClick_aroundBody1((AvatarClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
