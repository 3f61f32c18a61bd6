/*
 * Runs ActivityMobileLogin's click body from the state array {activity, view, join point} when the
 * click handler proceeds; it always returns null.
 */
package com.module.login_ms;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class MobileLoginClickClosure extends AroundClosure {
    public MobileLoginClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivityMobileLogin.onClick_aroundBody0((ActivityMobileLogin) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
