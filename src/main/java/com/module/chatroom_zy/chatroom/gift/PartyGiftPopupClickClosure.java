/*
 * Replays PartyGiftPopup.onClickAroundBody from the state captured at construction and ignores
 * run's args; the state array must hold the popup, the clicked view and the join point, in that
 * order.
 */
package com.module.chatroom_zy.chatroom.gift;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PartyGiftPopupClickClosure extends AroundClosure {
    public PartyGiftPopupClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PartyGiftPopup.onClickAroundBody((PartyGiftPopup) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
