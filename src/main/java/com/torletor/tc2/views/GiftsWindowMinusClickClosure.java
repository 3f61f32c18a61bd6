package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

/**
 * Expects state as MinusClickListener, clicked view, third element; a different order fails the
 * casts.
 */
public   class GiftsWindowMinusClickClosure extends a{
    public GiftsWindowMinusClickClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    GiftsWindow.MinusClickListener.onMinusClick((GiftsWindow.MinusClickListener)state[0],(View)state[1],(org.aspectj.lang.a)state[2]);
            return null;
    }
}
