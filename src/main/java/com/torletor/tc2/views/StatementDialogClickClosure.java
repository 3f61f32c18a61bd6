/*
 * Holds a StatementDialog.DismissClickListener, the clicked View and a JoinPoint in its state
 * array. When run, it passes them in that order to dismissDialog, closing the dialog, and returns
 * null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class StatementDialogClickClosure extends AroundClosure {
    public StatementDialogClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StatementDialog.DismissClickListener.dismissDialog((StatementDialog.DismissClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
