/*
 * Keeps the listener, view and join point captured at a click; when the click aspect proceeds, run
 * hands them to VisitorClickListener.onClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdapterClickClosure extends AroundClosure {

    public AdapterClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] state = this.state;
        VisitorClickListener.onClickAdvice((VisitorClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
