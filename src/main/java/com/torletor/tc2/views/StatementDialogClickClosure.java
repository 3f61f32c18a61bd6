package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

public class StatementDialogClickClosure extends a {
    public StatementDialogClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The order {listener, view, join point} matches the array built in StatementDialog's
        // onClick.
        StatementDialog.DismissClickListener.dismissDialog((StatementDialog.DismissClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
