/*
 * Reports a failed KbzOrder request by toasting its message over the listener's activity and then
 * finishing that activity; a successful response is ignored.
 */
package com.torletor.tc2.ui.activitys;

import android.widget.Toast;

import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.KbzOrder;

class PayCallback extends ResultCallback<KbzOrder> {

    final RechargePayClickListener clickListener;

    PayCallback(RechargePayClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onSuccess(KbzOrder response) {
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(clickListener.activity, msg, Toast.LENGTH_SHORT).show();
        clickListener.activity.finish();
    }
}
