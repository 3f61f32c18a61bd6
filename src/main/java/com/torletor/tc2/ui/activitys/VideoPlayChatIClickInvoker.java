/*
 * Closure that VideoPlayChatBackClickListener.onClick hands to AspectClickGapHandler; its run
 * casts the state array back by index and invokes onClick_aroundBody0, which calls the activity's
 * onBackPressed.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs VideoPlayChatBackClickListener.onClick_aroundBody0. State must hold the listener, view and join point at indexes 0, 1 and 2.
 */
public class VideoPlayChatIClickInvoker extends AroundClosure {
    public VideoPlayChatIClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoPlayChatBackClickListener listener = (VideoPlayChatBackClickListener) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        VideoPlayChatBackClickListener.onClick_aroundBody0(listener, view, ajp);
        // Null because the wrapped onClick returns void.
        return null;
    }
}
