/*
 * Dismisses the delete-confirmation dialog when its cancel button is tapped, leaving the moment in
 * the list and sending no request. It reaches the dialog through the DeleteClickListener that
 * built it. That listener stores the dialog in the adapter's deleteDialog field before wiring this
 * one, so the field is set by the time a tap arrives.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class CancelDeleteListener implements View.OnClickListener{
    final DeleteClickListener deleteListener;

    CancelDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentBBClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(CancelDeleteListener cancelDeleteListener, View view, JoinPoint joinPoint) {
        cancelDeleteListener.deleteListener.adapter.deleteDialog.dismiss();
    }

    /**
     * Shared by all instances and filled once by the static block, so it is ready before any
     * onClick passes it to makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", CancelDeleteListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$11$2", "android.view.View", "view", "", "void"), 423);
    }
}
