/*
 * Finishes the chat screen's setup after the unit-price request. Both outcomes hide the loading
 * view, build a fresh ChatMessageAdapter over activity.messages, call applyUnitPrices and then
 * loadMessages(true), so the adapter exists before messages load. On failure applyUnitPrices gets
 * null.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import com.torletor.tc2.callbacks.PriceListListener;
import com.torletor.tc2.models.UnitPrice;
import com.torletor.tc2.ui.adapter.ChatMessageAdapter;

import java.util.List;

public class PriceLoadCallback implements PriceListListener {

    public  ChatActivity activity;

    public PriceLoadCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPricesLoaded(List<UnitPrice.DataBean> dataBeans) {
        activity.dissLoad();
        activity.chatAdapter = new ChatMessageAdapter(activity.mContext, activity.conversation, activity.messages, activity, activity.emojiContainer,activity.inputDetector);
        if (dataBeans != null && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                UnitPrice.DataBean dataBean = dataBeans.get(i);
                // Type 1 prices go to voice and type 2 to video, and other types are ignored; if a
                // type repeats, the last one set wins.
                if (dataBean.getType() == 1) {
                    activity.toolBarUtils.setVoicePrice(dataBean.getUnitPrice());
                } else if (dataBean.getType() == 2) {
                    activity.toolBarUtils.setVideoPrice(dataBean.getUnitPrice());
                }
            }
        }
        activity.applyUnitPrices(dataBeans);
        activity.loadMessages(true);
    }

    @Override
    public void onLoadFailed() {
        activity.dissLoad();
        activity.chatAdapter = new ChatMessageAdapter(activity.mContext, activity.conversation, activity.messages, activity, activity.emojiContainer,activity.inputDetector);
        activity.applyUnitPrices(null);
        activity.loadMessages(true);
    }
}
