/*
 * Around-closure that replays one confirm click by passing the stored listener, view and join
 * point to ChooseTagsWindow$ConfirmClickListener.onClickAdvice.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ChooseTagsClickTask extends AroundClosure {
    public ChooseTagsClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The casts assume state holds the listener, view and join point at indexes 0, 1 and 2.
        ChooseTagsWindow$ConfirmClickListener.onClickAdvice((ChooseTagsWindow$ConfirmClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
