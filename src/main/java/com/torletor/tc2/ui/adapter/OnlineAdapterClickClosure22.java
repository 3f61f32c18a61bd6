/*
 * Carries an OnlineChatClickListener, the clicked view and a join point in its state array and,
 * when run, passes them to OnlineChatClickListener.handleClick.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnlineAdapterClickClosure22 extends AroundClosure {

    public OnlineAdapterClickClosure22(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OnlineChatClickListener.handleClick((OnlineChatClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
