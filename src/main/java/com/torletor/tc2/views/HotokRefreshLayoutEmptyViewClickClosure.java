/*
 * Closure for an empty-view click: run ignores args, takes EmptyViewClickListener, View and
 * JoinPoint from state slots 0 to 2, calls onEmptyViewClick, returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class HotokRefreshLayoutEmptyViewClickClosure extends AroundClosure {
    public HotokRefreshLayoutEmptyViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EmptyViewClickListener.onEmptyViewClick((EmptyViewClickListener)state[0], (View) state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
