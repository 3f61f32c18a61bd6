/*
 * AroundClosure whose run ignores its args, casts state by position to
 * ActionBar.ActionClickListener, clicked View and JoinPoint, passes them to onActionClick, and
 * returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ActionBarClickClosure extends AroundClosure {
    public ActionBarClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActionBar.ActionClickListener.onActionClick((ActionBar.ActionClickListener)state[0], ( View) state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
