package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * Casts state positionally: CardSuccessClickListener, clicked view, third element; the creating
 * array must match.
 */
public   class CardDialogClickClosure extends a{
    public CardDialogClickClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    CardSuccessClickListener.dismissOnClick((CardSuccessClickListener)state[0],(View)state[1],(org.aspectj.lang.a)state[2]);
            return null;
    }
}
