package com.module.login_ms;

import android.view.View;

import i.a.a.a.a;

/**
 * Runs ActivityMobileLoginEnterCode's click body from stored state in order activity, view, join
 * point; args are ignored.
 */
public class EnterCodeClickClosure extends a {
    public EnterCodeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivityMobileLoginEnterCode.onClick_aroundBody0((ActivityMobileLoginEnterCode) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
