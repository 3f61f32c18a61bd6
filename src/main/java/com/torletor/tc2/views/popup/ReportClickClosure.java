/*
 * AspectJ around-closure for ReportClickListener: its state holds the listener, the clicked view
 * and the join point, and run passes these to ReportClickListener.handleClick, ignoring its own
 * arguments.
 */
package com.torletor.tc2.views.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClickClosure extends AroundClosure {

    public ReportClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReportClickListener.handleClick((ReportClickListener) (state[0]), (View) (state[1]), (JoinPoint) (state[2]));
        return null;
    }
}
