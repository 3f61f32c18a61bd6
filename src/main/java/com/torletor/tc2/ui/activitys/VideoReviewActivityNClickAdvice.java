/*
 * An around closure that unpacks its state and calls MoreClickListener.checkPermissionAndShowMore
 * with the listener, view and join point.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoReviewActivityNClickAdvice extends AroundClosure {
    public VideoReviewActivityNClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is fixed as listener, view, join point; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        MoreClickListener listener = (MoreClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        MoreClickListener.checkPermissionAndShowMore(listener, view, ajp);
        return null;
    }
}
