/*
 * Carries a GiftsWindow minus click: run ignores args, casts state slots 0 to 2 to
 * MinusClickListener, View and JoinPoint, calls onMinusClick, returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public   class GiftsWindowMinusClickClosure extends AroundClosure{
    public GiftsWindowMinusClickClosure(Object[] state){
            super(state);
    }
    @Override
    public   Object   run(Object[] args){
    Object[] state = this.state;
    GiftsWindow$MinusClickListener.onMinusClick((GiftsWindow$MinusClickListener)state[0],(View)state[1],(org.aspectj.lang.JoinPoint)state[2]);
            return null;
    }
}
