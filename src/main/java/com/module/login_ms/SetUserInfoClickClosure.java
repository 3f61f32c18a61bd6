/*
 * Runs ActivityMobileLoginSetUserInfo's click body from the state array {activity, view, join
 * point}, in that order, when the click handler proceeds.
 */
package com.module.login_ms;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class SetUserInfoClickClosure extends AroundClosure {
    public SetUserInfoClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivityMobileLoginSetUserInfo.onClick_aroundBody2((ActivityMobileLoginSetUserInfo) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
