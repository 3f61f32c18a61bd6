/*
 * Decides from the fetched balance string whether the AskGiftDialog confirm click sends the gift
 * or shows the recharge prompt. A positive balance is stored in App and compared with count times
 * price. A zero or negative balance stores -1 and goes straight to the prompt.
 */
package com.torletor.tc2.views;

import com.torletor.app.App;
import com.torletor.tc2.callbacks.ResultCallback;

import io.rong.imlib.RongIMClient;

class CoinCheckCallback extends ResultCallback<String> {

    final ConfirmClickListener confirmClickListener;

    CoinCheckCallback(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public void onSuccess(String result) {
        Integer balance = Integer.parseInt(result);
        // For example, "0" stores -1 and leads to the recharge prompt below.
        if (balance > 0) {
            App.setBalance(balance);
        } else {
            App.setBalance(-1);
        }
        if (balance > 0) {

            // For example, balance 100, count 3 and price 40 give 100 - 120 = -20, so the dialog
            // closes and the prompt opens. At price 30, 10 is left and the gift is sent.
            if ((App.getBalance() - confirmClickListener.dialog.giftMessage.getCount() * confirmClickListener.dialog.giftMessage.getPrice()) < 0) {
                confirmClickListener.dialog.dismiss();
                confirmClickListener.dialog.showCoinDialog();
            } else {
                //发消息
                int coin = confirmClickListener.dialog.giftMessage.getCount() * confirmClickListener.dialog.giftMessage.getPrice();
                // The recipient is the other party: when the current user is the message's target,
                // the gift goes to its sender, otherwise to its target.
                String target = RongIMClient.getInstance().getCurrentUserId().equals(confirmClickListener.dialog.giftMessage.getTargetId()) ?
                        confirmClickListener.dialog.giftMessage.getSendId() : confirmClickListener.dialog.giftMessage.getTargetId();
                confirmClickListener.dialog.sendGift(coin, confirmClickListener.dialog.giftMessage.getCount(), confirmClickListener.dialog.giftMessage.getGiftId(), target);
            }
        } else {
            confirmClickListener.dialog.dismiss();
            confirmClickListener.dialog.showCoinDialog();
        }

    }

    /**
     * A failed balance fetch does nothing, so the dialog stays open with no prompt.
     */
    @Override
    public void onFailure(String errMsg) {

    }
}
