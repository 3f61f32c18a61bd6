/*
 * Assigns each view field of a PayMethodAdapter$PayMethodViewHolder from its layout id, then
 * clears those fields again in unbind. The constructor is meant for the UI thread and needs a
 * source view that contains every id, because each lookup is a required one. unbind may be called
 * only once.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torletor.app.R;

public class PayMethodAdapter$PayMethodViewHolder_ViewBinding implements Unbinder {
    private PayMethodAdapter$PayMethodViewHolder target;

    @UiThread
    public PayMethodAdapter$PayMethodViewHolder_ViewBinding(PayMethodAdapter$PayMethodViewHolder target, View source) {
        this.target = target;
        // A required lookup throws, naming the field in its message, when the id is absent or the
        // view has the wrong type. A layout missing any of these ids therefore fails at bind time
        // rather than on later use.
        target.itemPaymethodIv = Utils.findRequiredViewAsType(source, R.id.item_paymethod_iv, "field 'itemPaymethodIv'", ImageView.class);
        target.itemPaymethodTv = Utils.findRequiredViewAsType(source, R.id.item_paymethod_tv, "field 'itemPaymethodTv'", TextView.class);
        // The divider is the one view looked up as a plain View, with no type check.
        target.itemPaymethodline = Utils.findRequiredView(source, R.id.item_paymethod_line, "field 'itemPaymethodline'");
        target.itemPaymethodCb = Utils.findRequiredViewAsType(source, R.id.item_paymethod_cb, "field 'itemPaymethodCb'", ImageView.class);
        target.itemPaymethodLayout = Utils.findRequiredViewAsType(source, R.id.item_paymethod_layout, "field 'itemPaymethodLayout'", LinearLayout.class);
        target.rechargeGridview = Utils.findRequiredViewAsType(source, R.id.recharge_gridview, "field 'rechargeGridview'", RecyclerView.class);
        target.rechargeRvCoinlist = Utils.findRequiredViewAsType(source, R.id.recharge_rv_coinlist, "field 'rechargeRvCoinlist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMethodAdapter$PayMethodViewHolder target = this.target;
        // A second unbind throws instead of doing nothing. The target reference is dropped and
        // every field nulled, so this binding no longer points at the holder's views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.itemPaymethodIv = null;
            target.itemPaymethodTv = null;
            target.itemPaymethodline = null;
            target.itemPaymethodCb = null;
            target.itemPaymethodLayout = null;
            target.rechargeGridview = null;
            target.rechargeRvCoinlist = null;
        }
    }
}
