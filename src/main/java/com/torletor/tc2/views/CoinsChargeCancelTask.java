/*
 * Around-closure whose run forwards the stored DismissListener, view and join point, at indexes 0
 * to 2, to DismissListener.onClickBody and returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CoinsChargeCancelTask extends AroundClosure {
    public CoinsChargeCancelTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        DismissListener.onClickBody((DismissListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
