/*
 * Holds one room-unlock cancel click for AspectClickGapHandler. run ignores its argument and
 * unpacks the stored array, in listener, view, join point order, into
 * EnterChatroomCancelClickListener.onClickBody.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnterChatroomCancelClickListenerClosure extends AroundClosure {
    public EnterChatroomCancelClickListenerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EnterChatroomCancelClickListener.onClickBody((EnterChatroomCancelClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
