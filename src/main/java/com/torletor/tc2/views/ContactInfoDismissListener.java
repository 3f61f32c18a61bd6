/*
 * Click listener for the contact dialog's acknowledge view. Each click is wrapped with its join
 * point into a ContactInfoClickTask and handed to AspectClickGapHandler, and the closure's run
 * ends in onDismissClick, which dismisses the dialog.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class ContactInfoDismissListener implements View.OnClickListener {

    /**
     * Built once when the class loads and shared by every instance; it describes the onClick
     * method-execution join point.
     */
    private static JoinPoint.StaticPart joinPoint;
    final ContactInfoDialog dialog;

    static {
        initJoinPoints();
    }

    ContactInfoDismissListener(ContactInfoDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("ContactInfoDlg.java", ContactInfoDismissListener.class);
        ContactInfoDismissListener.joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.ContactInfoDlg$1", "android.view.View", "view", "", "void"), 51);
    }

    static final void onDismissClick(ContactInfoDismissListener listener, View v, JoinPoint thisJoinPoint) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // Order matters: ContactInfoClickTask reads the listener, view and join point from indexes
        // 0, 1 and 2.
        Object[] state = {this, view, thisJoinPoint};
        handler.handleClick(new ContactInfoClickTask(state).linkClosureAndJoinPoint(69648));
    }
}
