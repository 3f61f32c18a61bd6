package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PlaybackCloseClickListener.finishActivity. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class PlaybackGClickAdvice extends AroundClosure {
    public PlaybackGClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlaybackCloseClickListener listener = (PlaybackCloseClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        PlaybackCloseClickListener.finishActivity(listener, view, ajp);
        return null;
    }
}
