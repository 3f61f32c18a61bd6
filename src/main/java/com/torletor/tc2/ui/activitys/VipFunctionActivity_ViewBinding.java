/*
 * Binds the view fields of a VipFunctionActivity to views in its inflated layout, and later clears
 * them. The constructor finds each layout id inside source and stores that view on the target,
 * cast to the field's type. unbind nulls every one of those fields and drops the target, so the
 * activity no longer holds any view. Construction is marked for the UI thread, and unbind may run
 * only once per binding.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.R;
import com.youth.banner.Banner;

public class VipFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and kept until unbind; a null value here marks the binding as already
   * cleared.
   */
  private VipFunctionActivity target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails when an id is missing from
   * source or the view is not of the given class; the quoted string names the field in that error.
   */
  @UiThread
  public VipFunctionActivity_ViewBinding(VipFunctionActivity target, View source) {
    this.target = target;

    target.vipfcIvavatar = Utils.findRequiredViewAsType(source, R.id.vipfc_ivavatar, "field 'vipfcIvavatar'", ShapedImageView.class);
    target.vipfcTvName = Utils.findRequiredViewAsType(source, R.id.vipfc_tv_name, "field 'vipfcTvName'", TextView.class);
    target.vipfcIvVipsing = Utils.findRequiredViewAsType(source, R.id.vipfc_iv_vipsing, "field 'vipfcIvVipsing'", ImageView.class);
    target.vipfcTvVipcount = Utils.findRequiredViewAsType(source, R.id.vipfc_tv_vipcount, "field 'vipfcTvVipcount'", TextView.class);
    target.vipfcLlOpen = Utils.findRequiredViewAsType(source, R.id.vipfc_ll_open, "field 'vipfcLlOpen'", LinearLayout.class);
    target.vipfcRenweTvtime = Utils.findRequiredViewAsType(source, R.id.vipfc_renwe_tvtime, "field 'vipfcRenweTvtime'", TextView.class);
    target.vipfcRenweTvend = Utils.findRequiredViewAsType(source, R.id.vipfc_renwe_tvend, "field 'vipfcRenweTvend'", TextView.class);
    target.vipfcLlRenew = Utils.findRequiredViewAsType(source, R.id.vipfc_ll_renew, "field 'vipfcLlRenew'", LinearLayout.class);
    target.vipfcTvForver = Utils.findRequiredViewAsType(source, R.id.vipfc_tv_forver, "field 'vipfcTvForver'", TextView.class);
    target.vipfcRcHorizontal = Utils.findRequiredViewAsType(source, R.id.vipfc_rcHorizontal, "field 'vipfcRcHorizontal'", RecyclerView.class);
    target.vipfc_RcFake = Utils.findRequiredViewAsType(source, R.id.vipfc_RcFake, "field 'vipfc_RcFake'", RecyclerView.class);
    // emptyView is found without a type check, so a view of any class under this id satisfies the
    // field.
    target.emptyView = Utils.findRequiredView(source, R.id.vipfc_tvempty, "field 'emptyView'");
    target.vipfcTvVipcommit = Utils.findRequiredViewAsType(source, R.id.vipfc_tv_vipcommit, "field 'vipfcTvVipcommit'", TextView.class);
    target.vipfcIvback = Utils.findRequiredViewAsType(source, R.id.vipfc_ivback, "field 'vipfcIvback'", ImageView.class);
    target.vipfcTvtitle = Utils.findRequiredViewAsType(source, R.id.vipfc_tvtitle, "field 'vipfcTvtitle'", TextView.class);
    target.vipfcIvImage = Utils.findRequiredViewAsType(source, R.id.vipfc_iv_image, "field 'vipfcIvImage'", ImageView.class);
    target.vipfcScrollableLayout = Utils.findRequiredViewAsType(source, R.id.vipfc_scrollableLayout, "field 'vipfcScrollableLayout'", NestedScrollView.class);
    target.vipfcTitlebar = Utils.findRequiredViewAsType(source, R.id.vipfc_titlebar, "field 'vipfcTitlebar'", RelativeLayout.class);
    target.vipfcTvVipsing = Utils.findRequiredViewAsType(source, R.id.vipfc_tv_vipsing, "field 'vipfcTvVipsing'", TextView.class);
    target.vipfunctionBanner = Utils.findRequiredViewAsType(source, R.id.vipfunction_banner, "field 'vipfunctionBanner'", Banner.class);
  }

  /**
   * CallSuper requires subclasses that override unbind to call this method, so the fields set here
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipFunctionActivity target = this.target;
    // A second call throws instead of doing nothing quietly, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable while its fields are nulled below, even though
    // the binding itself has already let go of it.
    this.target = null;

    // Nulls the same twenty fields the constructor assigned, in the same order, so no view
    // reference stays on the activity after unbinding.
    target.vipfcIvavatar = null;
    target.vipfcTvName = null;
    target.vipfcIvVipsing = null;
    target.vipfcTvVipcount = null;
    target.vipfcLlOpen = null;
    target.vipfcRenweTvtime = null;
    target.vipfcRenweTvend = null;
    target.vipfcLlRenew = null;
    target.vipfcTvForver = null;
    target.vipfcRcHorizontal = null;
    target.vipfc_RcFake = null;
    target.emptyView = null;
    target.vipfcTvVipcommit = null;
    target.vipfcIvback = null;
    target.vipfcTvtitle = null;
    target.vipfcIvImage = null;
    target.vipfcScrollableLayout = null;
    target.vipfcTitlebar = null;
    target.vipfcTvVipsing = null;
    target.vipfunctionBanner = null;
  }
}
