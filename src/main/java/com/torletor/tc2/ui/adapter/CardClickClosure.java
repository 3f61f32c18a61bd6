/*
 * Wraps a captured click as an AspectJ AroundClosure. Its state array holds the listener, the
 * clicked View and the JoinPoint, and run passes exactly these to GameClickListener.onClickAdvice.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardClickClosure extends AroundClosure {
    public CardClickClosure(Object[] context) {
        super(context);
    }

    @Override
    public Object run(Object[] outsideState) {
        Object[] state2 = this.state;
        GameClickListener.onClickAdvice((GameClickListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
