package com.module.login_ms;

import android.view.View;

import i.a.a.a.a;

/**
 * Runs ActivityMobileLogin's click body from stored state: activity, view, join point; args are
 * ignored.
 */
public class MobileLoginClickClosure extends a {
    public MobileLoginClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivityMobileLogin.onClick_aroundBody0((ActivityMobileLogin) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
