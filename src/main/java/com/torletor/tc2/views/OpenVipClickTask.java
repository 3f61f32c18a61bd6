/*
 * Around-closure whose run replays the stored click by calling onClick on the ActionClickListener
 * at index 0 with the view at index 1.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class OpenVipClickTask extends AroundClosure {
    public OpenVipClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        ((ActionClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
