/*
 * AspectJ around-closure for the invite tap: run takes the listener, view and join point from
 * state, in that order, and calls OnlineUserItem$2.onClick_aroundBody0, then returns null.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnlineUserItem$2$AjcClosure1 extends AroundClosure {
    public OnlineUserItem$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OnlineUserItem$2.onClick_aroundBody0((OnlineUserItem$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
