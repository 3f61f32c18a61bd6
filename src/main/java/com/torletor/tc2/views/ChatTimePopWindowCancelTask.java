/*
 * Around-advice closure that completes a SendClickListener click. run ignores its argument, casts
 * the listener, view and join point stored by the constructor, and passes them to
 * ajc$onClickAdvice.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatTimePopWindowCancelTask extends AroundClosure {

    public ChatTimePopWindowCancelTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] state) {
        Object[] props = this.state;
        SendClickListener.ajc$onClickAdvice((SendClickListener) props[0], (View) props[1], (JoinPoint) props[2]);
        return null;
    }
}
