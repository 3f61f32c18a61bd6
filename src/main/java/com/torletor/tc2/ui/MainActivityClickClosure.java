package com.torletor.tc2.ui;

import android.view.View;

// AspectJ around-closure that runs the original click body.
public class MainActivityClickClosure  extends i.a.a.a.a {
    public MainActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array holds the activity, the clicked view and the join point, in that order.
        Object[] state = ((Object[])this.state);
        MainActivity.onClickBody((MainActivity)state[0], (View)state[1], (org.aspectj.lang.a)state[2]);
        return null;
    }
}
