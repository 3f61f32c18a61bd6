/*
 * Closure that keeps a ClaimClickListener, the clicked View and its JoinPoint in state slots 0 to
 * 2. When the linked join point proceeds, run passes them to ClaimClickListener.runClaim and
 * returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ClaimClickTrampoline extends AroundClosure {
    public ClaimClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClaimClickListener.runClaim((ClaimClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
