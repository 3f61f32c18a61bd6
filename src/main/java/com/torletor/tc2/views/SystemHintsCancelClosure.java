/*
 * Closure for the system-hints cancel click: run ignores args, casts state slots 0 to 2 to
 * listener, View and JoinPoint, calls handleCancelClick, returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public   class SystemHintsCancelClosure extends AroundClosure{
    public SystemHintsCancelClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    SystemHintsCancelClickListener.handleCancelClick((SystemHintsCancelClickListener)state[0],(View)state[1],(org.aspectj.lang.JoinPoint)state[2]);
            return null;
    }
}
