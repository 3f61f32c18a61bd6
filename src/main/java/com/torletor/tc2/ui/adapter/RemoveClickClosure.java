/*
 * Wraps a pending delete click as an AspectJ around-closure; running it passes the stored
 * listener, view and join point to RemoveClickListener.invokeRemoveClick.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveClickClosure extends AroundClosure {

    public RemoveClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RemoveClickListener.invokeRemoveClick((RemoveClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
