/*
 * Answers the insufficient-coins dialog opened when a gift of type 2 is sent with a VIP status of
 * "0". Confirming closes the dialog and opens CoinsChargeActivity with type 0 from the send
 * listener's activity; cancelling only closes it.
 */
package com.torletor.tc2.views;

import android.content.Intent;

import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.callbacks.ConfirmListener;

class GiftsWindow$SendClickListener$ChargeForSpecialGift implements ConfirmListener {
    final GiftsWindow$SendClickListener listener;
    final CoinsChargeDialog dialog;

    GiftsWindow$SendClickListener$ChargeForSpecialGift(final GiftsWindow$SendClickListener listener, CoinsChargeDialog coinsChargeDialog) {
        this.listener = listener;
        this.dialog = coinsChargeDialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        Intent intent = new Intent(listener.activity, CoinsChargeActivity.class);
        // The same extra and value are used by all three charge callbacks; they differ only in the
        // send branch that creates them.
        intent.putExtra("type", 0);
        listener.activity.startActivity(intent);
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }
}
