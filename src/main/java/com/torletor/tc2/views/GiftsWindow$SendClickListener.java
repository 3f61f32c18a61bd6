/*
 * Handles the send tap in the gift window. After checking that a gift is selected, it either hands
 * the selection straight to GiftsWindow's send listener or, for other users, compares the total
 * coin cost with the loaded balance. It then either sends the gift to the server or opens a charge
 * dialog. Selection, count, total text and balance are GiftsWindow statics kept current by the
 * grid and count listeners, and the tap itself runs through AspectClickGapHandler.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.torletor.app.App;
import com.torletor.app.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

final class GiftsWindow$SendClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("GiftsWindow.java", GiftsWindow$SendClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.GiftsWindow$8", "android.view.View", "view", "", "void"), 381);
    }

    final Activity activity;

    /**
     * Recipient id passed to GiftsWindow.sendGift on every server send.
     */
    final String goddessId;

    GiftsWindow$SendClickListener(Activity activity, String goddessId) {
        this.activity = activity;
        this.goddessId = goddessId;
    }

    static final void onSendClick(GiftsWindow$SendClickListener listener, View view, JoinPoint joinPoint) {
        // -1 means nothing is selected; this holds after resetState and until the gift list fills
        // its first page.
        if (GiftsWindow.selectedIndex == -1) {
            Toast.makeText(App.getAppContext(), App.getAppContext().getResources().getString(R.string.please_select_gift), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Users whose sex field is "0" never reach the server here: the count and gift go only
            // to the send listener, and nothing happens if none is set.
            if (App.getLoginUser().getSex().equals("0")) {
                if (GiftsWindow.sendListener != null) {
                    GiftsWindow.sendListener.onGiftSend(GiftsWindow.selectedNumber, GiftsWindow.giftList.get(GiftsWindow.selectedIndex));
                }
            } else {
                // The cost is read back from the total text, not recomputed, so it is whatever
                // count times coin value the grid, count or chooser code last wrote; text that is
                // not a number throws into the catch.
                final int coin = Integer.parseInt(GiftsWindow.totalCoinText.getText().toString());
                // The branches below differ only in the charge callback they attach and, for a
                // non-type-2 gift with status "0", the extra setChargeType(0) call.
                if ("0".equals(App.getLoginUser().getVipStatus(""))) {
                    if (GiftsWindow.giftList.get(GiftsWindow.selectedIndex).getType() == 2) {
                        // The dialog appears only when a balance is loaded and below the cost; for
                        // example, balance 20 against 3 gifts at 10 coins (total 30). With no
                        // balance loaded yet, the gift is sent without the check.
                        if (GiftsWindow.userBalance != null && GiftsWindow.userBalance.getResult() < coin) {
                            final CoinsChargeDialog dialog = new CoinsChargeDialog(listener.activity, listener.activity.getString(R.string.coins_number_insufficient),
                                    listener.activity.getString(R.string.coins_number_insufficient_remind), listener.activity.getString(R.string.not_available), 0, "23");
                            dialog.onEventReceived(new GiftsWindow$SendClickListener$ChargeForSpecialGift(listener, dialog));
                            dialog.show();
                        } else {
                            GiftsWindow.sendGift(coin, GiftsWindow.selectedNumber, GiftsWindow.giftList.get(GiftsWindow.selectedIndex).getId(), listener.goddessId);
                        }
                    } else {
                        if (GiftsWindow.userBalance != null && GiftsWindow.userBalance.getResult() < coin) {
                            final CoinsChargeDialog dialog = new CoinsChargeDialog(listener.activity, listener.activity.getString(R.string.coins_number_insufficient),
                                    listener.activity.getString(R.string.coins_number_insufficient_remind), listener.activity.getString(R.string.not_available), 0, "23");
                            dialog.setChargeType(0);
                            dialog.onEventReceived(new GiftsWindow$SendClickListener$ChargeForGift(listener, dialog));
                            dialog.show();
                        } else {
                            GiftsWindow.sendGift(coin, GiftsWindow.selectedNumber, GiftsWindow.giftList.get(GiftsWindow.selectedIndex).getId(), listener.goddessId);
                        }
                    }
                } else {
                    if (GiftsWindow.userBalance != null && GiftsWindow.userBalance.getResult() < coin) {
                        final CoinsChargeDialog dialog = new CoinsChargeDialog(listener.activity, listener.activity.getString(R.string.coins_number_insufficient),
                                listener.activity.getString(R.string.coins_number_insufficient_remind), listener.activity.getString(R.string.not_available), 0, "23");
                        dialog.onEventReceived(new GiftsWindow$SendClickListener$ChargeForVip(listener, dialog));
                        dialog.show();
                    } else {
                        GiftsWindow.sendGift(coin, GiftsWindow.selectedNumber, GiftsWindow.giftList.get(GiftsWindow.selectedIndex).getId(), listener.goddessId);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null login user or a failed parse, is printed and the tap
            // does nothing more.
            e.printStackTrace();
        }
    }

    // Runs the click body through the click aspect.
    @Override
    public void onClick(View view) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new GiftsWindowSendClickClosure(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
    }

}
