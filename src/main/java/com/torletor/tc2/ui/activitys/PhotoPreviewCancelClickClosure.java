/*
 * Around-advice closure for the photo preview cancel click; it unpacks the state array the
 * listener built and calls the listener's static click body.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PhotoPreviewCancelClickListener.runClick. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class PhotoPreviewCancelClickClosure extends AroundClosure {
    public PhotoPreviewCancelClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts depend on that order; any other order throws ClassCastException here.
        PhotoPreviewCancelClickListener listener = (PhotoPreviewCancelClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        PhotoPreviewCancelClickListener.runClick(listener, view, ajp);
        // The click body returns void, so the closure always yields null.
        return null;
    }
}
