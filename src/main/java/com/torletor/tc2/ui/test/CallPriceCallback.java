/*
 * Handles the chat-price reply that the call button on LiveActivity requests. When the balance
 * covers the video price, a logged-in user whose sex field is "1" gets the channel name set on the
 * activity's RTC config and then onChatDeducted runs. Otherwise a top-up dialog is shown.
 */
package com.torletor.tc2.ui.test;

import com.torletor.app.App;
import com.torletor.tc2.models.ChatPriceUnite;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.views.CoinsChargeDialog;

class CallPriceCallback extends MyResponseCallback<ChatPriceUnite> {

    final LiveActivity activity;

    CallPriceCallback(LiveActivity cs) {
        this.activity = cs;
    }

    @Override
    public void onSuccess(ChatPriceUnite data) {
        super.onSuccess(data);
        // Equal counts as enough: a balance of 30 with a price of 30 passes.
        if (data.getBalance() >= data.getVoidePrice()) {
            if (App.getLoginUser().getSex().equals("1")) {
                this.activity.getRtcConfig().setChannelName(this.activity.channelId);
                this.activity.onChatDeducted();
            }
        } else {
            // The dialog is kept on the activity, so a second short balance reshows the same
            // instance instead of stacking a new one.
            if (this.activity.coinsDialog != null) {
                this.activity.coinsDialog.show();
                return;
            }

            this.activity.coinsDialog = new CoinsChargeDialog(this.activity, "请充值钻石后再与她视频语音哦", "取消", "去充值", 0, "15");
            this.activity.coinsDialog.show();
        }

    }

    @Override
    public void onFailure(MyException e) {
        super.onFailure(e);
    }

}
