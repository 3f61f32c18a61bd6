package com.module.chatroom_zy.chatroom.gift.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that carries the click arguments and, when run, executes the real click
 * body of PartyGiftItemView$1.
 */
public class PartyGiftItemView$1$AjcClosure1 extends AroundClosure {
        public PartyGiftItemView$1$AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // The state array is read by position: listener at 0, view at 1, join point at 2. This
            // must match the array built in PartyGiftItemView$1.onClick.
            Object[] state = this.state;
            PartyGiftItemView$1.onClick_aroundBody0((PartyGiftItemView$1) state[0], (View) state[1], (JoinPoint) state[2]);
            // The advised onClick is void, so the closure has no result to return.
            return null;
        }
    }
