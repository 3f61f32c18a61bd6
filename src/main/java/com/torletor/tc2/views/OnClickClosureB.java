package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

public class OnClickClosureB extends a {
    public OnClickClosureB(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // state must be {listener, clicked view, join point} in this order, or the casts fail.
        PayDialog.PayCancelClickListener.onCancelClick((PayDialog.PayCancelClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
