package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs BandMobileActivity.handleViewClick. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class BandMobileClickClosure extends AroundClosure {
    public BandMobileClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BandMobileActivity activity = (BandMobileActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        BandMobileActivity.handleViewClick(activity, view, ajp);
        return null;
    }
}
