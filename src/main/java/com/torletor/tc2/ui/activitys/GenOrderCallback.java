/*
 * Receives the reply to the order request made by CommitClickListener and acts on the activity
 * that listener holds. On success it dismisses loading, starts a web view activity through
 * jumpActivityExtra with the returned string and "vip", and finishes the payment screen. On
 * failure it dismisses loading and shows the message.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.tc2.callbacks.ResultCallback;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

class GenOrderCallback extends ResultCallback<String> {
    final CommitClickListener commitClickListener;

    GenOrderCallback(CommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    @Override
    public void onSuccess(String result) {
        commitClickListener.activity.dissLoad();
        Map<String, String> map = new HashMap<>();
        map.put("gen codapay order successful", result);
        // NorlWebViewActivity is used only for pay method 6 together with scene 55. For example,
        // method 2 with scene 55 still goes to WebViewActivity.
        if (commitClickListener.activity.payMethod.payWayId == 6 && commitClickListener.activity.payScenesId == 55){
            commitClickListener.activity.jumpActivityExtra(NorlWebViewActivity.class, result, "vip");
        }else {
            commitClickListener.activity.jumpActivityExtra(WebViewActivity.class, result, "vip");
        }
        // Finishing after the jump removes the payment screen, so going back from the web page
        // does not return here.
        commitClickListener.activity.finish();
    }

    @Override
    public void onFailure(String msgs) {
        Map<String, String> map = new HashMap<>();
        map.put("gen codapay order error", msgs);
        commitClickListener.activity.dissLoad();
        Toasty.error(commitClickListener.activity.mContext, msgs, 800).show();

    }

}
