package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure whose run reads state as fragment, view and join point and passes them to
 * DaymicFragment.onClick_aroundBody1.
 */
public class ChatClickClosure extends AroundClosure {
    public ChatClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DaymicFragment.onClick_aroundBody1((com.torletor.tc2.ui.testmain.fragment.DaymicFragment) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
