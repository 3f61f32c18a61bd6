/*
 * Closure that holds a FollowsItemClickListener, the clicked View and its JoinPoint in state slots
 * 0 to 2. On proceed, run forwards them to FollowsItemClickListener.onClickAdvice and returns
 * null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class FollowClickTrampoline extends AroundClosure {
    public FollowClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FollowsItemClickListener.onClickAdvice((FollowsItemClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
