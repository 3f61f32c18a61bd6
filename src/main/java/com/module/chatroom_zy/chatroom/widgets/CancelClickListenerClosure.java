/*
 * Holds the state of one cancel click for AspectClickGapHandler; run ignores its argument and
 * unpacks the array stored at construction into CancelClickListener.onClickBody.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickListenerClosure extends AroundClosure {
    public CancelClickListenerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.onClickBody((CancelClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
