/*
 * Asks for confirmation before deleting one of the logged-in user's own moments; the adapter
 * attaches it only to rows whose author id matches that user. After a login check it inflates
 * delete_dialog and stores the new AlertDialog in the adapter's deleteDialog field. It then wires
 * ConfirmDeleteListener and CancelDeleteListener to the two buttons, each holding this listener to
 * reach the moment, position and adapter. That shared field lets both buttons and the adapter's
 * detach handler close the same dialog.
 */
package com.torletor.tc2.ui.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.utils.LoginGuard;

import org.aspectj.lang.JoinPoint;

class DeleteClickListener implements View.OnClickListener{
    final MomentAdapter adapter;
    final Moment moment;
    /**
     * Row index at bind time, handed on unchanged to the delete request.
     */
    final int position;

    DeleteClickListener(MomentAdapter momentAdapter, Moment moment_, int i) {
        this.adapter = momentAdapter;
        this.moment = moment_;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentBClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(DeleteClickListener deleteClickListener, View view, JoinPoint joinPoint) {
        if (!LoginGuard.checkLogin(deleteClickListener.adapter.activity)) {
            return;
        }
        View rootView = LayoutInflater.from(deleteClickListener.adapter.activity).inflate(R.layout.delete_dialog, null);
        // Every tap replaces the field with a fresh dialog, so the buttons dismiss whatever the
        // field holds when they are tapped, which is the dialog from the latest tap.
        deleteClickListener.adapter.deleteDialog = new AlertDialog.Builder(deleteClickListener.adapter.activity).setView(rootView).create();
        TextView titleText = rootView.findViewById(R.id.titleText);
        TextView cancelText = rootView.findViewById(R.id.cancelText);
        TextView confirmText = rootView.findViewById(R.id.confirmText);
        titleText.setText(deleteClickListener.adapter.activity.getResources().getString(R.string.delete_confirm));
        confirmText.setOnClickListener(new ConfirmDeleteListener(deleteClickListener));
        cancelText.setOnClickListener(new CancelDeleteListener(deleteClickListener));
        deleteClickListener.adapter.deleteDialog.show();
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", DeleteClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$11", "android.view.View", "view", "", "void"), 404);
    }
}
