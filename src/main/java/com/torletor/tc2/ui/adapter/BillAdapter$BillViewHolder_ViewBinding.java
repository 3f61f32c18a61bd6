/*
 * Binds the six views of a bill row onto a BillViewHolder's fields, one as a plain View and the
 * rest cast to widget types, and nulls them on unbind.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class BillAdapter$BillViewHolder_ViewBinding implements Unbinder {
    private BillAdapter.BillViewHolder target;

    @UiThread
    public BillAdapter$BillViewHolder_ViewBinding(BillAdapter.BillViewHolder billViewHolder, View view) {
        this.target = billViewHolder;
        // findRequiredViewAsType throws, with a message naming the field, when the id is absent
        // from the row or the view has a different type.
        billViewHolder.billIv = Utils.findRequiredViewAsType(view, R.id.billIv, "field 'billIv'", ImageView.class);
        billViewHolder.billLayout = Utils.findRequiredViewAsType(view, R.id.billLayout, "field 'billLayout'", RelativeLayout.class);
        billViewHolder.billTvCoin = Utils.findRequiredViewAsType(view, R.id.billTvCoin, "field 'billTvCoin'", TextView.class);
        billViewHolder.tvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        billViewHolder.billTvNum = Utils.findRequiredViewAsType(view, R.id.billTvNum, "field 'billTvNum'", TextView.class);
        // lineView is taken as a plain View with no cast, so any view type under that id is
        // accepted.
        billViewHolder.lineView = Utils.findRequiredView(view, R.id.lineView, "field 'lineView'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BillAdapter.BillViewHolder target = this.target;
        // Bindings are single-use: after the first unbind target is null, and a repeat call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // With these fields null, binding data to this holder again would throw
            // NullPointerException in onBindViewHolder.
            target.billIv = null;
            target.billLayout = null;
            target.billTvCoin = null;
            target.tvDate = null;
            target.billTvNum = null;
            target.lineView = null;
        }
    }
}
