/*
 * Around-closure whose run passes the stored listener, view and join point to
 * ContactInfoDismissListener.onDismissClick, which dismisses the owning ContactInfoDialog.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ContactInfoClickTask extends AroundClosure {
    public ContactInfoClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        ContactInfoDismissListener.onDismissClick((ContactInfoDismissListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
