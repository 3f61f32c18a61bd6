/*
 * Keeps the state array it is built with. When run, it casts slots 0, 1 and 2 to
 * SpaceClickListener, View and JoinPoint, calls SpaceClickListener.performClick with them and
 * returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentDeleteClickClosure extends AroundClosure {
    public MomentDeleteClickClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpaceClickListener.performClick((SpaceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
