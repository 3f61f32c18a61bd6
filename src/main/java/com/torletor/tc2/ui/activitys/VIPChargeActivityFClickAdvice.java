/*
 * An around closure that calls the static VIPChargeActivity.rightClickBody with the view and join
 * point held in its state.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VIPChargeActivityFClickAdvice extends AroundClosure {
    public VIPChargeActivityFClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // No instance is stored, so the view is at index 0 and the join point at 1.
        View view = (View) this.state[0];
        JoinPoint ajp = (JoinPoint) this.state[1];
        VIPChargeActivity.rightClickBody(view, ajp);
        return null;
    }
}
