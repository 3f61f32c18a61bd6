/*
 * Runs two jobs on the chat screen's handler messages. updateTypingStatus animates a typing
 * indicator in titleText by reposting message 0 to activity.messageHandler every 1500 ms while
 * stepping clickCount, then restores the conversation title. handleInputMessage restarts that on
 * message 15 and passes other messages on. showChargeDialogForMessage shows the recharge dialog
 * for message 8 and shares activity.coinsChargeDialog with ChatEventHandler.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import android.text.TextUtils;

import com.torletor.app.R;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.views.ActivityNameUtils;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;

public class MessageHandler {

    public ChatActivity activity;

    public MessageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public void updateTypingStatus(android.os.Message msg) {
        // clickCount values 0 to 5 choose a frame, after which clickCount is incremented and
        // message 0 reposted. Starting from 0, frames show at 0, 1.5 … 7.5 s, and the title
        // returns at 9 s, when clickCount is 6.
        if (activity.clickCount == 0) {
            activity.titleText.setText("正在输入...");
        } else if (activity.clickCount == 1) {
            activity.titleText.setText("正在输入..");
        } else if (activity.clickCount == 2) {
            activity.titleText.setText("正在输入.");
        } else if (activity.clickCount == 3) {
            activity.titleText.setText("正在输入");
        } else if (activity.clickCount == 4) {
            activity.titleText.setText("正在输入.");
        } else if (activity.clickCount == 5) {
            activity.titleText.setText("正在输入..");
        } else if (activity.clickCount == 5) {
            activity.titleText.setText("正在输入...");
        } else {
            if (activity.conversation != null && !TextUtils.isEmpty(activity.conversation.getConversationTitle())) {
                String name = activity.conversation.getConversationTitle();
                // Titles over 16 characters keep their first 14 plus "...", so a 20-character
                // title shows 17 characters and a 16-character one shows whole.
                if (name.length() > 16) {
                    String substring = name.substring(0, 14);
                    activity.titleText.setText(substring + "...");
                } else {
                    activity.titleText.setText(name);
                }
            } else {
                activity.titleText.setText(activity.getString(R.string.chat_title));
            }
            // Clears every pending callback and message on messageHandler, not only message 0.
            // clickCount stays past 5 until handleInputMessage resets it.
            activity.messageHandler.removeCallbacksAndMessages(null);
            return;
        }
        activity.clickCount++;
        activity.messageHandler.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * Message 15 (the keyboard went down, the list was touched, the gift window closed) plays the
     * partner's typing indicator again from its first frame; any other goes to
     * showChargeDialogForMessage.
     */
    public void handleInputMessage(android.os.Message msg) {
        if (msg.what == 15) {
            activity.clickCount = 0;
            activity.messageHandler.removeMessages(0);
            activity.messageHandler.sendEmptyMessage(0);
        } else {
            showChargeDialogForMessage(msg);
        }
    }

    public void showChargeDialogForMessage(android.os.Message msg) {
        if (msg.what == 8) {
            final String payType = (String) msg.obj;
            // Only what 8 is handled, and only while the top activity's name equals ChatActivity's
            // full class name; otherwise nothing is shown.
            String apName = ActivityNameUtils.getTopActivityName(activity.mContext);
            if ("com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity".equals(apName)) {
                // A dialog already in the field is shown as is, so its confirm keeps whatever
                // action built it, such as an earlier payType or ChatEventHandler's
                // CoinsChargeActivity. This message's payType reaches only a newly built dialog.
                if (activity.coinsChargeDialog != null) {
                    activity.coinsChargeDialog.show();
                } else {
                    activity.coinsChargeDialog = new CoinsChargeDialog(
                            activity.mContext,
                            activity.mContext.getString(R.string.sorry_tip),
                            activity.getString(R.string.cancel),
                            activity.getString(R.string.go_recharge),
                            0,
                            "18");
                    activity.coinsChargeDialog.onEventReceived(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            activity.coinsChargeDialog.dismiss();
                            // Pay type "1" opens the charge launcher with source "4"; anything
                            // else, null included, uses "3".
                            if ("1".equals(payType)) {
                                CoinsChargeLauncher.startCoinsCharge(activity, activity.messageList
                                        , "4");
                            } else {
                                CoinsChargeLauncher.startCoinsCharge(activity, activity.messageList
                                        , "3");
                            }
                        }

                        @Override
                        public void cancel() {
                            activity.coinsChargeDialog.dismiss();
                        }
                    });
                    activity.coinsChargeDialog.setCancelable(false);
                    activity.coinsChargeDialog.show();
                }
            }


        }
    }

}
