package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PhotoPreviewSaveClickListener.runClick. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class PhotoPreviewSaveClickClosure extends AroundClosure {
    public PhotoPreviewSaveClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PhotoPreviewSaveClickListener listener = (PhotoPreviewSaveClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        PhotoPreviewSaveClickListener.runClick(listener, view, ajp);
        return null;
    }
}
