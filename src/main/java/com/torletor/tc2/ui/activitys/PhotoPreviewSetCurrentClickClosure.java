/*
 * Around-advice closure for the photo preview set-current click; it unpacks the stored state and
 * calls the listener's static click body with it.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PhotoPreviewSetCurrentClickListener.runClick. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class PhotoPreviewSetCurrentClickClosure extends AroundClosure {
    public PhotoPreviewSetCurrentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Each cast depends on that order; a mismatched array throws ClassCastException before
        // runClick.
        PhotoPreviewSetCurrentClickListener listener = (PhotoPreviewSetCurrentClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        PhotoPreviewSetCurrentClickListener.runClick(listener, view, ajp);
        // runClick returns void, so this closure always returns null.
        return null;
    }
}
