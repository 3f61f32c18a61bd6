/*
 * Binds one VipPlanAdapter.ViewHolder row, ButterKnife Unbinder style. Each id is looked up in the
 * source view and the result is written into the matching holder field. Most lookups are optional,
 * so a missing view leaves its field null; vipPayRlayout is the only required one. unbind nulls
 * every field and the target reference, and may succeed only once per binding.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class VipPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipPlanAdapter.ViewHolder target;

  @UiThread
  public VipPlanAdapter$ViewHolder_ViewBinding(VipPlanAdapter.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent. The quoted field name is used
    // only in the error raised when the found view has a different type.
    target.vippayItemTvcount = Utils.findOptionalViewAsType(source, R.id.vippay_item_tvcount, "field 'vippayItemTvcount'", TextView.class);
    target.vippayItemLl = Utils.findOptionalViewAsType(source, R.id.vippay_item_ll, "field 'vippayItemLl'", LinearLayout.class);
    target.vippayItemTvreduce = Utils.findOptionalViewAsType(source, R.id.vippay_item_tvreduce, "field 'vippayItemTvreduce'", TextView.class);
    target.vippayItemTvPrice = Utils.findOptionalViewAsType(source, R.id.vippay_item_tv_price, "field 'vippayItemTvPrice'", TextView.class);
    target.vipPayRl1y = Utils.findOptionalViewAsType(source, R.id.vipPay_rl_1y, "field 'vipPayRl1y'", RelativeLayout.class);
    // Required lookup: ButterKnife throws if vipPay_rlayout is missing from the row, naming this
    // field in the message.
    target.vipPayRlayout = Utils.findRequiredViewAsType(source, R.id.vipPay_rlayout, "field 'vipPayRlayout'", RelativeLayout.class);
    target.itemVipfunctionTvhot = Utils.findOptionalViewAsType(source, R.id.item_vipfunction_tvhot, "field 'itemVipfunctionTvhot'", ImageView.class);
    target.itemVipfunctionTvcharges = Utils.findOptionalViewAsType(source, R.id.item_vipfunction_tvcharges, "field 'itemVipfunctionTvcharges'", TextView.class);
    target.vippayItemTvgivecoin = Utils.findOptionalViewAsType(source, R.id.vippay_item_tvgivecoin, "field 'vippayItemTvgivecoin'", TextView.class);
    target.vippayItemGivelayout = Utils.findOptionalViewAsType(source, R.id.vippay_item_givelayout, "field 'vippayItemGivelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPlanAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which stops the binding from holding
    // the holder past this call.
    this.target = null;

    target.vippayItemTvcount = null;
    target.vippayItemLl = null;
    target.vippayItemTvreduce = null;
    target.vippayItemTvPrice = null;
    target.vipPayRl1y = null;
    target.vipPayRlayout = null;
    target.itemVipfunctionTvhot = null;
    target.itemVipfunctionTvcharges = null;
    target.vippayItemTvgivecoin = null;
    target.vippayItemGivelayout = null;
  }
}
