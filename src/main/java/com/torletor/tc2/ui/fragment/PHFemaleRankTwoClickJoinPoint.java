package com.torletor.tc2.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeding runs RankTwoClickListener.onClick. The state must hold listener, view and
 * join point in that order.
 */
public class PHFemaleRankTwoClickJoinPoint extends AroundClosure {
    public PHFemaleRankTwoClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = super.state;
        ((RankTwoClickListener) state2[0]).onClick((View) state2[1]);
        return null;
    }
}
