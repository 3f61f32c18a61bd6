/*
 * AspectJ around closure built by ClickImpl.onClick: run unpacks state as the ClickImpl, the
 * clicked view and the join point, in that order, and calls ClickImpl.handleClick.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickImpl.handleClick((ClickImpl) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
