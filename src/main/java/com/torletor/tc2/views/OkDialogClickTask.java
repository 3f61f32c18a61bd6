/*
 * Around-closure whose run passes the stored dialog, view and join point to OkDialog.onOkClick,
 * which handles the confirm and dismissal; it returns null.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class OkDialogClickTask extends AroundClosure {
    public OkDialogClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        OkDialog.onOkClick((OkDialog) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
