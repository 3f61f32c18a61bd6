package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * Casts state positionally: listener, clicked view, third element; the creating array must match.
 */
public   class SystemHintsCancelClosure extends a{
    public SystemHintsCancelClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    CancelClickListener.handleCancelClick((CancelClickListener)state[0],(View)state[1],(org.aspectj.lang.a)state[2]);
            return null;
    }
}
