package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Casts state positionally: SystemHintsConfirmClickListener, clicked view, third element; the creating array
 * must match.
 */
public   class SystemHintsConfirmClosure extends AroundClosure{
    public SystemHintsConfirmClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    SystemHintsConfirmClickListener.handleConfirmClick((SystemHintsConfirmClickListener)state[0],(View)state[1],(org.aspectj.lang.JoinPoint)state[2]);
            return null;
    }
}
