package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs VideoPlayChatActivity.onClick_aroundBody0. State must hold the activity, view and join point at indexes 0, 1 and 2.
 */
public class VideoPlayChatClickInvoker extends AroundClosure {
    public VideoPlayChatClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoPlayChatActivity activity = (VideoPlayChatActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint ajp = (JoinPoint) this.state[2];
        VideoPlayChatActivity.onClick_aroundBody0(activity, view, ajp);
        return null;
    }
}
