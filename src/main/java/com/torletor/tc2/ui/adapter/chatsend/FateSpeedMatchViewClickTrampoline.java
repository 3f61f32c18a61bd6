/*
 * Closure that FateSpeedMatchViewHolder.onClick fills with the holder, the clicked View and its
 * JoinPoint. On proceed, run passes these three to proclamationClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class FateSpeedMatchViewClickTrampoline extends AroundClosure {
    public FateSpeedMatchViewClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FateSpeedMatchViewHolder.proclamationClickAdvice((FateSpeedMatchViewHolder) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
