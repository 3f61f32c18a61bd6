/*
 * Connects VIPCodaPayActivity's five view fields to the views of its layout for ButterKnife. The
 * constructor looks each view up by id in source and assigns it to the activity, and unbind sets
 * all five back to null. Each binding can be unbound only once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

public class VIPCodaPayActivity_ViewBinding implements Unbinder {
    private VIPCodaPayActivity target;

    @UiThread
    public VIPCodaPayActivity_ViewBinding(VIPCodaPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view has the id or the view has another type. The
        // string names the field in that error.
        target.vipCodapayTitle = Utils.findRequiredViewAsType(source, R.id.vip_codapay_title, "field 'vipCodapayTitle'", CommonWhiteTitle.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.vipCodapayRvPayment = Utils.findRequiredViewAsType(source, R.id.vip_codapay_rv_payment, "field 'vipCodapayRvPayment'", RecyclerView.class);
        target.vipCodapayRcHorizontal = Utils.findRequiredViewAsType(source, R.id.vip_codapay_rc_horizontal, "field 'vipCodapayRcHorizontal'", RecyclerView.class);
        target.vipCodapayTvVipcommit = Utils.findRequiredViewAsType(source, R.id.vip_codapay_tv_vipcommit, "field 'vipCodapayTvVipcommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VIPCodaPayActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails here and does not touch
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vipCodapayTitle = null;
        target.tvLocation = null;
        target.vipCodapayRvPayment = null;
        target.vipCodapayRcHorizontal = null;
        target.vipCodapayTvVipcommit = null;
    }
}
