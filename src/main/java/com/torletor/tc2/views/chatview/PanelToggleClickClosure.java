/*
 * Lets an AspectJ around-advice proceed with a click: run passes the saved listener, clicked view
 * and join point from state to PanelToggleClickListener.handleClick and returns null.
 */
package com.torletor.tc2.views.chatview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PanelToggleClickClosure extends AroundClosure {
    public PanelToggleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PanelToggleClickListener.handleClick((PanelToggleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
