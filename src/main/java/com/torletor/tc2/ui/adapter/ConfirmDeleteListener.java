/*
 * Handles the confirm button of the delete dialog. It dismisses the dialog first, then asks the
 * adapter to delete the moment on the server. The moment id and row position come from the
 * DeleteClickListener that built the dialog, so they are the values captured when that row was
 * last bound.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class ConfirmDeleteListener implements View.OnClickListener{
    final DeleteClickListener deleteListener;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentBAClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(ConfirmDeleteListener confirmDeleteListener, View view, JoinPoint joinPoint) {
        confirmDeleteListener.deleteListener.adapter.deleteDialog.dismiss();
        DeleteClickListener deleteClickListener = confirmDeleteListener.deleteListener;
        // DeleteMomentCallback reads the moment at this bind-time position when it is built and
        // later removes that object by an indexOf lookup, not by the position itself.
        deleteClickListener.adapter.deleteMoment(deleteClickListener.moment.getDynamicId(), deleteClickListener.position);
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", ConfirmDeleteListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$11$1", "android.view.View", "view", "", "void"), 416);
    }
}
