/*
 * Closure that OpenVipClickListener.onClick fills with the listener, the clicked View and its
 * JoinPoint. On proceed, run passes them to openVipClickAdvice and returns null.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class OpenVipClickTrampoline extends AroundClosure {
    public OpenVipClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenVipClickListener.openVipClickAdvice((OpenVipClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
