/*
 * Gift-window listener for the call screen. Each send builds a fresh ChatToolBarUtils on the app
 * context, binds it to the activity's conversation and passes the count and gift on; closing the
 * window does nothing.
 */
package com.torletor.tc2.ui.test;

import com.torletor.app.App;
import com.torletor.tc2.callbacks.GiftListener;
import com.torletor.tc2.models.Gift;
import com.torletor.tc2.utils.ChatToolBarUtils;

class GiftSelectListener implements GiftListener {

    final LiveActivity activity;

    GiftSelectListener(LiveActivity cs) {
        this.activity = cs;
    }

    @Override
    public void onGiftSend(int num, Gift gift) {
        ChatToolBarUtils toolBarUtils = new ChatToolBarUtils(App.getAppContext(), 0);
        toolBarUtils.setConversation(this.activity.conversation);
        toolBarUtils.sendGift(num, gift, 0);
    }

    @Override
    public void onClose() {
    }

}
