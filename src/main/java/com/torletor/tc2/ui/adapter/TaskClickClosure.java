/*
 * Around-closure that reads the MainType3ClickListener, View and JoinPoint from its state array,
 * in that order, and passes them to MainType3ClickListener.launchMainType3, returning null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskClickClosure extends AroundClosure {
    public TaskClickClosure(Object[] context) {
        super(context);
    }

    @Override
    public Object run(Object[] outsideState) {
        Object[] state2 = this.state;
        MainType3ClickListener.launchMainType3((MainType3ClickListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
