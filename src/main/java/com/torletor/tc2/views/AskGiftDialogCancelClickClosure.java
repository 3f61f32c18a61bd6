package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Expects state as CancelClickListener, clicked view, third element; a different order fails the
 * casts.
 */
public class AskGiftDialogCancelClickClosure extends AroundClosure {
    public AskGiftDialogCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.ajc$onClickAdvice((CancelClickListener)state[0], (View) state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
