/*
 * Carries the tapped photo list, position and PayDialog so the dialog's buttons can act on them.
 * BalanceCheckCallback reads these fields back after the balance fetch.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.views.ImageBannerDialog;
import com.torletor.tc2.views.PayDialog;

import java.util.List;

class UnlockDialogCallback implements PayDialog.PayDialogListener {
    final PhotoItemClickHandler handler;
    final List photos;
    final int position;
    final PayDialog dialog;

    UnlockDialogCallback(PhotoItemClickHandler handler, List photos, int position, PayDialog dialog) {
        this.handler = handler;
        this.photos = photos;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        CommonHelper.fetchBalance(new BalanceCheckCallback(this));
    }

    /**
     * Cancel shows an ImageBannerDialog on the activity; this callback does not dismiss the
     * PayDialog itself.
     */
    @Override
    public void onCancel() {
        new ImageBannerDialog(this.handler.activity, "9").show();
    }
}
