package com.torletor.tc2.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeding runs PHFemaleFragment.onClick. The state must hold fragment, view and join point
 * in that order.
 */
public class PHFemaleClickJoinPoint extends AroundClosure {
    public PHFemaleClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = super.state;
        ((PHFemaleFragment) state2[0]).onClick((View) state2[1]);
        return null;
    }
}
