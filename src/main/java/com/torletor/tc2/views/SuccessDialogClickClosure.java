package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * Unpacks state in the order onClick packs it: dialog, clicked view, third element.
 */
public   class SuccessDialogClickClosure extends a{
    public SuccessDialogClickClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    SuccessDialog.dismissOnClick((SuccessDialog)state[0],(View)state[1],(org.aspectj.lang.a)state[2]);
            return null;
    }
}
