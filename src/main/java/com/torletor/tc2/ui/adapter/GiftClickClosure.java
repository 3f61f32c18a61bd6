/*
 * Wraps a pending gift-row click as an AspectJ around-closure; running it passes the stored
 * listener, view and join point to GiftItemClickListener.handleGiftClick.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftClickClosure extends AroundClosure {

    public GiftClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GiftItemClickListener.handleGiftClick((GiftItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
