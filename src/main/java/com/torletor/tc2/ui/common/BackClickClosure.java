/*
 * Wraps the state of a back-button click so the click aspect can later run the back action by
 * calling run.
 */
package com.torletor.tc2.ui.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;
        BackClickListener.backAction((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);// 关闭当前Activity

        return null;
    }
}
