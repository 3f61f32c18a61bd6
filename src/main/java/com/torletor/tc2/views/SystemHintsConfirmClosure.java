package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * Casts state positionally: ConfirmClickListener, clicked view, third element; the creating array
 * must match.
 */
public   class SystemHintsConfirmClosure extends a{
    public SystemHintsConfirmClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    ConfirmClickListener.handleConfirmClick((ConfirmClickListener)state[0],(View)state[1],(org.aspectj.lang.a)state[2]);
            return null;
    }
}
