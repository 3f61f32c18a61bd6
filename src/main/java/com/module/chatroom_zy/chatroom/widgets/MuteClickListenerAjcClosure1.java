/*
 * Closure that takes listener, view and join point from its state array, in the order
 * MuteClickListener.onClick packs them, and calls the listener's body; the run arguments are
 * ignored.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class MuteClickListenerAjcClosure1 extends AroundClosure {
    public MuteClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MuteClickListener.onClick_aroundBody0((MuteClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
