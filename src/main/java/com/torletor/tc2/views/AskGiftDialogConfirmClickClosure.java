package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * Expects state as ConfirmButtonListener, clicked view, third element; a different order fails the
 * casts.
 */
public class AskGiftDialogConfirmClickClosure extends a {
    public AskGiftDialogConfirmClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AskGiftDialog.ConfirmButtonListener.onClickAdvice((AskGiftDialog.ConfirmButtonListener)state[0], (View) state[1], (org.aspectj.lang.a)state[2]);
        return null;
    }
}
