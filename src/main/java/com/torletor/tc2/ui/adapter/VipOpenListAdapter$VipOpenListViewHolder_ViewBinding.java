/*
 * Connects the four view fields of a VIP opening row holder to their views, and later clears them.
 * All four are resolved in the constructor. unbind nulls them along with the stored holder, so a
 * second unbind throws.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.R;

public class VipOpenListAdapter$VipOpenListViewHolder_ViewBinding implements Unbinder {
  private VipOpenListAdapter.VipOpenListViewHolder target;

  @UiThread
  public VipOpenListAdapter$VipOpenListViewHolder_ViewBinding(
      VipOpenListAdapter.VipOpenListViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ShapedImageView, and uses the quoted field
    // name in the message.
    target.itemVippaylistIv = Utils.findRequiredViewAsType(source,
        R.id.item_vippaylist_iv, "field 'itemVippaylistIv'", ShapedImageView.class);
    target.layout = Utils.findRequiredViewAsType(source,
        R.id.layout, "field 'layout'", LinearLayout.class);
    target.itemVippaylistTvName = Utils.findRequiredViewAsType(source,
        R.id.item_vippaylist_tv_name, "field 'itemVippaylistTvName'", TextView.class);
    target.itemVippaylistTvCounts = Utils.findRequiredViewAsType(source,
        R.id.item_vippaylist_tv_counts, "field 'itemVippaylistTvCounts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipOpenListAdapter.VipOpenListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVippaylistIv = null;
    target.layout = null;
    target.itemVippaylistTvName = null;
    target.itemVippaylistTvCounts = null;
  }
}
