/*
 * Closure that holds a VideoLiveClick, the clicked View and its JoinPoint in state slots 0 to 2.
 * On proceed, run forwards them to VideoLiveClick.onClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class VideoLiveClickTrampoline extends AroundClosure {
    public VideoLiveClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoLiveClick.onClickAdvice((VideoLiveClick) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
