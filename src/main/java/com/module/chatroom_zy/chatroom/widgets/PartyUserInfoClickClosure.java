/*
 * Packs a PartyUserInfoComponent, the clicked View and the click's JoinPoint into the closure
 * state; run() passes them to PartyUserInfoComponent.onClickBody and always returns null.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class PartyUserInfoClickClosure extends AroundClosure {
    public PartyUserInfoClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PartyUserInfoComponent.onClickBody((PartyUserInfoComponent) state[0], (View) state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
