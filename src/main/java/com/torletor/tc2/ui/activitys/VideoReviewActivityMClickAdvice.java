/*
 * An around closure whose run hands the listener, view and join point from its state to
 * VideoReviewBackClickListener.finishActivity.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoReviewActivityMClickAdvice extends AroundClosure {
    public VideoReviewActivityMClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must hold the listener, 1 the View and 2 the JoinPoint, or these casts throw.
        VideoReviewBackClickListener listener = (VideoReviewBackClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        VideoReviewBackClickListener.finishActivity(listener, view, ajp);
        return null;
    }
}
