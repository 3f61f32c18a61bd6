/*
 * An AspectJ around-closure that keeps the search screen, the clicked view and its join point in
 * state; run passes them to ActivitySearchRoom.onClickBody and returns null.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivitySearchRoom$ClickClosure extends AroundClosure {
    public ActivitySearchRoom$ClickClosure(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        ActivitySearchRoom.onClickBody((ActivitySearchRoom)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
