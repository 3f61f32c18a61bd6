/*
 * Gift listener bound to a ChatActivity. On close it shows a new VIP dialog and calls
 * setCanSend(1) on the input detector. A sent gift goes to toolBarUtils.sendGift, and the gift
 * window closes only when the login user's sex is "0".
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import com.torletor.app.App;
import com.torletor.tc2.callbacks.GiftListener;
import com.torletor.tc2.models.Gift;
import com.torletor.tc2.views.GiftsWindow;
import com.torletor.tc2.views.OpenVipDialog;

public class VipGiftCallback implements GiftListener {

    private OpenVipDialog vipDialog; // VIP会员显示弹框
    public ChatActivity activity;

    public VipGiftCallback(ChatActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClose() {
        if (vipDialog != null) {
            vipDialog = null;
        }
        vipDialog = new OpenVipDialog(activity.mContext, "开通vip继续发消息",  "3", null);
        vipDialog.show();
        activity.inputDetector.setCanSend(1);
    }

    @Override
    public void onGiftSend(int type,Gift gift) {
        activity.toolBarUtils.sendGift(type,gift,0);
        if (App.getLoginUser().getSex().equals("0")) {
            GiftsWindow.closeWindow();
        }
    }
}
