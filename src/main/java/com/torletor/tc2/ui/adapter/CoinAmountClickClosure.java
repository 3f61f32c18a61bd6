package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The state array must hold a CoinAmountAdapter$CoinClickListener, the view and the join point at indices 0 to 2.
 */
public class CoinAmountClickClosure extends AroundClosure {
    public CoinAmountClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] state = this.state;
        CoinAmountAdapter$CoinClickListener.onClickAdvice((CoinAmountAdapter$CoinClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
