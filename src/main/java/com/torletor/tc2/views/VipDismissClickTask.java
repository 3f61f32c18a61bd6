/*
 * Around-closure whose run passes the stored listener, view and join point to
 * VipDismissClickListener.onDismissClick, which dismisses the VIP dialog.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class VipDismissClickTask extends AroundClosure {
    public VipDismissClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        VipDismissClickListener.onDismissClick((VipDismissClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
