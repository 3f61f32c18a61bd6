/*
 * Around-closure whose run forwards the stored BackClickListener, view and join point, at indexes
 * 0 to 2, to BackClickListener.onClickBody and returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CommonWhiteTitleClickTask extends AroundClosure {
    public CommonWhiteTitleClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        BackClickListener.onClickBody((BackClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
