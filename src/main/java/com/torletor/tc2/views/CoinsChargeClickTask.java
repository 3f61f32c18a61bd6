/*
 * Around-closure whose run forwards the stored OpenChargeListener, view and join point, at indexes
 * 0 to 2, to OpenChargeListener.onClickBody and returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CoinsChargeClickTask extends AroundClosure {
    public CoinsChargeClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        OpenChargeListener.onClickBody((OpenChargeListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
