/*
 * Handles the coin balance fetched after a user confirms a photo unlock. It reads the pending
 * photo, position and dialog back from the UnlockDialogCallback it wraps.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.Photo;
import com.torletor.tc2.views.CoinsChargeLauncher;

class BalanceCheckCallback extends ResultCallback<String> {
    final UnlockDialogCallback callback;

    BalanceCheckCallback(UnlockDialogCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onSuccess(String balance) {
        // Enough balance: unlock the photo; otherwise offer a recharge
        if (((int) Float.valueOf(balance).floatValue()) >= 10) {
            this.callback.handler.activity.unlockPhoto((Photo) this.callback.photos.get(this.callback.position), this.callback.position, this.callback.dialog);
            return;
        }
        // For example, "9.99" truncates to 9, which is below 10, so the dialog closes and the
        // recharge screen opens.
        if (this.callback.dialog != null) {
            this.callback.dialog.dismiss();
        }
        CoinsChargeLauncher.startCoinsCharge(this.callback.handler.activity, this.callback.handler.activity.rcPhotos, "9");
    }

    /**
     * A failed fetch does nothing, so the PayDialog stays open.
     */
    @Override
    public void onFailure(String msg) {
    }
}
