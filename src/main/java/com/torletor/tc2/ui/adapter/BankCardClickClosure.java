package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BankCardClickClosure extends AroundClosure {

    public BankCardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Expects a BankCardsAdapter$CardClickListener at index 0, then the view and the join point. Args are
        // ignored.
        Object[] state = this.state;
        BankCardsAdapter$CardClickListener.onClickAdvice((BankCardsAdapter$CardClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
