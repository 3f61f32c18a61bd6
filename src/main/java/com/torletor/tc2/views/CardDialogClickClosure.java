/*
 * Wraps a CardSuccessClickListener click: run discards args, unpacks state as listener, View and
 * JoinPoint in that order, calls dismissOnClick and returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public   class CardDialogClickClosure extends AroundClosure{
    public CardDialogClickClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    CardSuccessClickListener.dismissOnClick((CardSuccessClickListener)state[0],(View)state[1],(org.aspectj.lang.JoinPoint)state[2]);
            return null;
    }
}
