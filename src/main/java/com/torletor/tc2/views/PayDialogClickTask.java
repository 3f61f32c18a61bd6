/*
 * Around-closure whose run passes the stored listener, view and join point to
 * PayConfirmClickListener.onConfirmClick, firing the confirm callback, and returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class PayDialogClickTask extends AroundClosure {
    public PayDialogClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        PayConfirmClickListener.onConfirmClick((PayConfirmClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
