package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import i.a.a.a.a;

/**
 * The state array is built in onClick as {component, view, joinPoint}. The casts in run depend on
 * that order.
 */
public class PartyUserInfoClickClosure extends a {
    public PartyUserInfoClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PartyUserInfoComponent.onClickBody((PartyUserInfoComponent) state[0], (View) state[1], (org.aspectj.lang.a)state[2]);
        return null;
    }
}
