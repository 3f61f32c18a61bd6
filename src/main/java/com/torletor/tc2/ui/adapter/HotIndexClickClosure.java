package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The state array must hold an ItemClickListener, the view and the join point at indices 0
 * to 2.
 */
public class HotIndexClickClosure extends AroundClosure {
    public HotIndexClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] state = this.state;
        ItemClickListener.onClickAdvice((ItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
