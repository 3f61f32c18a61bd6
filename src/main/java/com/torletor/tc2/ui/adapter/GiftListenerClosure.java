/*
 * Wraps a pending click as an AspectJ around-closure; running it unpacks the stored listener, view
 * and join point into GoddessAdapterClickListener.handleClick.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftListenerClosure extends AroundClosure {

    public GiftListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoddessAdapterClickListener.handleClick((GoddessAdapterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
