package com.torletor.tc2.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeding runs GoddessRankFirstClickListener.handleClick. The state must hold listener, view and join
 * point in that order.
 */
public class GoddessRankFirstClickJoinPoint extends AroundClosure {
    public GoddessRankFirstClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = super.state;
        GoddessRankFirstClickListener.handleClick((GoddessRankFirstClickListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
