/*
 * ButterKnife view binding for VIPPayActivity. The constructor looks up each view by id in the
 * given root and assigns it to the matching activity field. Utils.findRequiredViewAsType throws
 * IllegalStateException if a view is missing or has the wrong type, and its description string
 * names the field in that message. unbind nulls the same fields and may be called only once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

public class VIPPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks bindings that have already been cleared.
   */
  private VIPPayActivity target;

  @UiThread
  public VIPPayActivity_ViewBinding(VIPPayActivity target, View source) {
    this.target = target;

    // All fourteen fields are required, so the layout must contain every id or construction fails
    // at the first missing one.
    target.vipPayTitle = Utils.findRequiredViewAsType(source, R.id.vippay_title, "field 'vipPayTitle'", CommonWhiteTitle.class);
    target.vipPayRvTop = Utils.findRequiredViewAsType(source, R.id.vippay_rv_top, "field 'vipPayRvTop'", RecyclerView.class);
    target.vipPayRvMid = Utils.findRequiredViewAsType(source, R.id.vippay_rv_mid, "field 'vipPayRvMid'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.itemPaymethodIv = Utils.findRequiredViewAsType(source, R.id.item_paymethod_iv, "field 'itemPaymethodIv'", ImageView.class);
    target.itemPaymethodTv = Utils.findRequiredViewAsType(source, R.id.item_paymethod_tv, "field 'itemPaymethodTv'", TextView.class);
    target.itemPaymethodCb = Utils.findRequiredViewAsType(source, R.id.item_paymethod_cb, "field 'itemPaymethodCb'", CheckBox.class);
    target.vippayGooglelayout = Utils.findRequiredViewAsType(source, R.id.vippay_googlelayout, "field 'vippayGooglelayout'", LinearLayout.class);
    target.itemPaymethodIvCoda = Utils.findRequiredViewAsType(source, R.id.item_paymethod_iv_coda, "field 'itemPaymethodIvCoda'", ImageView.class);
    target.itemPaymethodTvCoda = Utils.findRequiredViewAsType(source, R.id.item_paymethod_tv_coda, "field 'itemPaymethodTvCoda'", TextView.class);
    target.vipPay = Utils.findRequiredViewAsType(source, R.id.vippay_pay, "field 'vipPay'", TextView.class);
    target.itemPaymethodCbCoda = Utils.findRequiredViewAsType(source, R.id.item_paymethod_cb_coda, "field 'itemPaymethodCbCoda'", CheckBox.class);
    target.vippayCodalayout = Utils.findRequiredViewAsType(source, R.id.vippay_codalayout, "field 'vippayCodalayout'", LinearLayout.class);
    target.vippayGridviewCoda = Utils.findRequiredViewAsType(source, R.id.vippay_gridview_coda, "field 'vippayGridviewCoda'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPPayActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every field is null, so activity code that touches these views afterwards gets
    // a NullPointerException.
    target.vipPayTitle = null;
    target.vipPayRvTop = null;
    target.vipPayRvMid = null;
    target.tvLocation = null;
    target.itemPaymethodIv = null;
    target.itemPaymethodTv = null;
    target.itemPaymethodCb = null;
    target.vippayGooglelayout = null;
    target.itemPaymethodIvCoda = null;
    target.itemPaymethodTvCoda = null;
    target.vipPay = null;
    target.itemPaymethodCbCoda = null;
    target.vippayCodalayout = null;
    target.vippayGridviewCoda = null;
  }
}
