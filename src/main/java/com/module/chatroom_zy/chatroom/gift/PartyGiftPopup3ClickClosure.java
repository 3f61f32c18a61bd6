/*
 * Replays PartyGiftPopup$3.onClickAroundBody from the state captured at construction and ignores
 * the args passed to run; that state must hold the listener, the clicked view and the join point,
 * in that order.
 */
package com.module.chatroom_zy.chatroom.gift;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PartyGiftPopup3ClickClosure extends AroundClosure {
    public PartyGiftPopup3ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PartyGiftPopup$3.onClickAroundBody((PartyGiftPopup$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
