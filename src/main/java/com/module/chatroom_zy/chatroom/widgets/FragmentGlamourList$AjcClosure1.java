/*
 * Holds the fragment, the clicked view and the join point as its state, so the click handler can
 * later run the fragment's real click body through this closure.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentGlamourList$AjcClosure1 extends AroundClosure {
    public FragmentGlamourList$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FragmentGlamourList.onClick_aroundBody0((FragmentGlamourList) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
