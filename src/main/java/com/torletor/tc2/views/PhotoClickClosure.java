/*
 * Around-closure whose run forwards the stored MediaControllerClickHandler2, view and join point,
 * at indexes 0 to 2, to its onClickAdvice and returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class PhotoClickClosure extends AroundClosure {
    public PhotoClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        MediaControllerClickHandler2.onClickAdvice((MediaControllerClickHandler2) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
