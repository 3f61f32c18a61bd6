/*
 * Closure that holds a VideoRetryClick, the clicked View and its JoinPoint in state slots 0 to 2.
 * On proceed, run forwards them to VideoRetryClick.onClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class VideoRetryClickTrampoline extends AroundClosure {
    public VideoRetryClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoRetryClick.onClickAdvice((VideoRetryClick) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
