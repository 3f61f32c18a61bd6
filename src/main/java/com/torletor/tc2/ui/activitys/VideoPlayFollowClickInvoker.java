/*
 * Closure that, when run, casts its three state slots back to listener, view and join point and
 * calls VideoPlayFollowClickHandler.onFollowClicked; run ignores its own args.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs VideoPlayFollowClickHandler.onFollowClicked. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class VideoPlayFollowClickInvoker extends AroundClosure {
    public VideoPlayFollowClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoPlayFollowClickHandler listener = (VideoPlayFollowClickHandler) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        // Static call, so the listener instance comes only from state[0].
        VideoPlayFollowClickHandler.onFollowClicked(listener, view, ajp);
        return null;
    }
}
