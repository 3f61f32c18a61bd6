/*
 * Answers the insufficient-coins dialog opened when the VIP status is anything other than "0",
 * whatever the gift type. Confirming closes the dialog and opens CoinsChargeActivity with type 0
 * from the send listener's activity; cancelling only closes it.
 */
package com.torletor.tc2.views;

import android.content.Intent;

import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.callbacks.ConfirmListener;

class GiftsWindow$SendClickListener$ChargeForVip implements ConfirmListener {
    final GiftsWindow$SendClickListener listener;
    final CoinsChargeDialog dialog;

    GiftsWindow$SendClickListener$ChargeForVip(final GiftsWindow$SendClickListener listener, CoinsChargeDialog coinsChargeDialog) {
        this.listener = listener;
        this.dialog = coinsChargeDialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        Intent intent = new Intent(listener.activity, CoinsChargeActivity.class);
        intent.putExtra("type", 0);
        listener.activity.startActivity(intent);
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }
}
