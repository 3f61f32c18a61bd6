/*
 * Wraps a third-rank click for AspectJ around advice; proceeding through run calls
 * ThirdRankClickListener.performClick with the listener, view and join point stored at state
 * indices 0, 1 and 2.
 */
package com.torletor.tc2.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BilionaireThirdRankClickJoinPoint extends AroundClosure {
    public BilionaireThirdRankClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = super.state;
        ThirdRankClickListener.performClick((ThirdRankClickListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
