/*
 * Holds the click listener's arguments for AspectJ. run unpacks the stored state array as
 * listener, clicked view and join point, calls PartyParcelItemView$1.onClickBody with them, and
 * returns null.
 */
package com.module.chatroom_zy.chatroom.gift.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PartyParcelItemView$1$OnClickClosure extends AroundClosure {
    public PartyParcelItemView$1$OnClickClosure(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        PartyParcelItemView$1.onClickBody((PartyParcelItemView$1) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
