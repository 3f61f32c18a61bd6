/*
 * Keeps the state array it is built with. When run, it casts slots 0, 1 and 2 to
 * LikeClickListener, View and JoinPoint, passes them to LikeClickListener.performClick and returns
 * null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentItemClickClosure extends AroundClosure {
    public MomentItemClickClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LikeClickListener.performClick((LikeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
