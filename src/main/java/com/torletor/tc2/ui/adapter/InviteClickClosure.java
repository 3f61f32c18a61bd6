/*
 * Wraps a pending invite click as an AspectJ around-closure; running it passes the stored
 * listener, view and join point to InviteClickListener.openInvite.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InviteClickClosure extends AroundClosure {

    public InviteClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InviteClickListener.openInvite((InviteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
