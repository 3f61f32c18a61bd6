/*
 * An around closure that calls VoiceCallClickListener.voiceCallClick with the listener, view and
 * join point held in its state.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoReviewActivityRBClickAdvice extends AroundClosure {
    public VideoReviewActivityRBClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Listener at 0, view at 1, join point at 2; any other layout throws ClassCastException
        // here.
        VoiceCallClickListener listener = (VoiceCallClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        VoiceCallClickListener.voiceCallClick(listener, view, ajp);
        return null;
    }
}
