package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Expects state as ConfirmClickListener, clicked view, third element; a different order fails the
 * casts.
 */
public class AskGiftDialogConfirmClickClosure extends AroundClosure {
    public AskGiftDialogConfirmClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmClickListener.ajc$onClickAdvice((ConfirmClickListener)state[0], (View) state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
