/*
 * Wraps a pending add-button click as an AspectJ around-closure; when run, it unpacks the stored
 * listener, view and join point and calls AddClickListener.invokeAddClick.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddClickClosure extends AroundClosure {

    public AddClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddClickListener.invokeAddClick((AddClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
