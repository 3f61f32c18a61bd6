/*
 * Holds the ConfirmDeleteListener, clicked view and join point in state slots 0, 1 and 2; run
 * casts them back in that order, calls performClick, and returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that runs the body of ConfirmDeleteListener.onClick
public class MomentBAClickClosure extends AroundClosure
{
    public MomentBAClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfirmDeleteListener.performClick((ConfirmDeleteListener)this.state[0],(View)this.state[1],(org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
