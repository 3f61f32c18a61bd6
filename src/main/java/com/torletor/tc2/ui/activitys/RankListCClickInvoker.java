package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs BilionaireTabClickListener.handleClickAdvice. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class RankListCClickInvoker extends AroundClosure {
    public RankListCClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BilionaireTabClickListener listener = (BilionaireTabClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        BilionaireTabClickListener.handleClickAdvice(listener, view, ajp);
        return null;
    }
}
