/*
 * Holds a SuccessDialog click: run casts state as dialog, View and JoinPoint and hands them to
 * SuccessDialog.dismissOnClick, returning null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public   class SuccessDialogClickClosure extends AroundClosure{
    public SuccessDialogClickClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    SuccessDialog.dismissOnClick((SuccessDialog)state[0],(View)state[1],(org.aspectj.lang.JoinPoint)state[2]);
            return null;
    }
}
