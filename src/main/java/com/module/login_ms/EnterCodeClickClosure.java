/*
 * Runs ActivityMobileLoginEnterCode's click body from the state array {activity, view, join point}
 * when the click handler proceeds; the run arguments are ignored.
 */
package com.module.login_ms;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class EnterCodeClickClosure extends AroundClosure {
    public EnterCodeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivityMobileLoginEnterCode.onClick_aroundBody0((ActivityMobileLoginEnterCode) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
