/*
 * Wraps one execution of the click body as an AspectJ AroundClosure. Its state array holds the
 * fragment, the clicked view and the join point in that order, and run passes them to
 * onClick_aroundBody0 and returns null.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PartyWaitingComponent$AjcClosure1 extends AroundClosure {
    public PartyWaitingComponent$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PartyWaitingComponent.onClick_aroundBody0((PartyWaitingComponent) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
