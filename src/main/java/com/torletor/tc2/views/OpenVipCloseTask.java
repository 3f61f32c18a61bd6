/*
 * Around-closure whose run replays the stored click by calling onClick on the
 * OpenVipDismissClickListener at index 0 with the view at index 1.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class OpenVipCloseTask extends AroundClosure {
    public OpenVipCloseTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        ((OpenVipDismissClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
