/*
 * Handles the confirm button of the delete-confirmation dialog. onClick packages the click as a
 * join point and closure for AspectClickGapHandler. onClickBody holds the work: it dismisses
 * deleteDialog, then either passes the adapter's selected photos to deletePhotos or, with nothing
 * selected, shows an error toast.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import es.dmoral.toasty.Toasty;

class ConfirmDeleteClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final UserPhotoActivity activity;

    static {
        initJoinPoints();
    }
    ConfirmDeleteClickListener(UserPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("UserPhotoActivity.java", ConfirmDeleteClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.UserPhotoActivity$6", "android.view.View", "view", "",
                "void"), 355);
    }

    static final void onClickBody(ConfirmDeleteClickListener container, View view, JoinPoint joinPoint) {

        container.activity.deleteDialog.dismiss();
        // The selection list returned by the adapter goes to deletePhotos as is, and deletePhotos
        // removes those items from photos before clearing the selection.
        if (container.activity.photoAdapter.getSelectedImages().size() > 0) {
            container.activity.deletePhotos(container.activity.photoAdapter.getSelectedImages());
        } else {
            // The dialog is already dismissed at this point, so the user must select photos and
            // tap delete again.
            Toasty.error(container.activity.mContext, container.activity.getString(R.string.tip_select_photo_first), 200).show();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new UserVideoBActivityFClickAdvice(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }

}
