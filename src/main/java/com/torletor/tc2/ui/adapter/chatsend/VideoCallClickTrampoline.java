/*
 * Closure that holds a VideoCallClick, the clicked View and its JoinPoint in state slots 0 to 2.
 * On proceed, run forwards them to VideoCallClick.onClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class VideoCallClickTrampoline extends AroundClosure {
    public VideoCallClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoCallClick.onClickAdvice((VideoCallClick) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
