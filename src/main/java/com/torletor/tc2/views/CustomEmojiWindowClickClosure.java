/*
 * Holds a click listener, the clicked View and a JoinPoint in its state array and, when run,
 * passes them in that order to DismissClickListener.onClickBody, ignoring run's own arguments and
 * returning null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CustomEmojiWindowClickClosure extends AroundClosure {

    public CustomEmojiWindowClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DismissClickListener.onClickBody((DismissClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
