/*
 * Connects each view field of a top-up coin row holder to its view in the row layout, and later
 * clears those links. The constructor fills all nine fields before it returns, so the holder can
 * use them as soon as binding is done. unbind nulls the same nine fields and the stored holder
 * reference, so each binding object can be unbound only once.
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

public class TopUpCoinAdapter$TopUpViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. It is null after that, which is how a second unbind
   * is detected.
   */
  private TopUpCoinAdapter.TopUpViewHolder target;

  @UiThread
  public TopUpCoinAdapter$TopUpViewHolder_ViewBinding(TopUpCoinAdapter.TopUpViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not of the given class, so
    // a layout missing any of these ids fails at bind time instead of on later use. The quoted
    // field name goes into that error message.
    target.itemTopupcoinIvcoin = Utils.findRequiredViewAsType(source,
        R.id.item_topupcoin_ivcoin, "field 'itemTopupcoinIvcoin'", ImageView.class);
    target.reLayout = Utils.findRequiredViewAsType(source,
        R.id.rl_layout, "field 'reLayout'", RelativeLayout.class);
    target.itemTopupcoinTvcount = Utils.findRequiredViewAsType(source,
        R.id.item_topupcoin_tvcount, "field 'itemTopupcoinTvcount'", TextView.class);
    target.itemTopupcoinTvdiscount = Utils.findRequiredViewAsType(source,
        R.id.item_topupcoin_tvdiscount, "field 'itemTopupcoinTvdiscount'", TextView.class);
    target.itemTopupcoinLlcount = Utils.findRequiredViewAsType(source,
        R.id.item_topupcoin_llcount, "field 'itemTopupcoinLlcount'", LinearLayout.class);
    target.itemTopupcoinTvvip = Utils.findRequiredViewAsType(source,
        R.id.item_topupcoin_tvvip, "field 'itemTopupcoinTvvip'", TextView.class);
    target.itemTopupcoinTvcost = Utils.findRequiredViewAsType(source,
        R.id.item_topupcoin_tvcost, "field 'itemTopupcoinTvcost'", TextView.class);
    target.itemTopupcoinIvleft = Utils.findRequiredViewAsType(source,
        R.id.item_topupcoin_ivleft, "field 'itemTopupcoinIvleft'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source,
        R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpCoinAdapter.TopUpViewHolder target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTopupcoinIvcoin = null;
    target.reLayout = null;
    target.itemTopupcoinTvcount = null;
    target.itemTopupcoinTvdiscount = null;
    target.itemTopupcoinLlcount = null;
    target.itemTopupcoinTvvip = null;
    target.itemTopupcoinTvcost = null;
    target.itemTopupcoinIvleft = null;
    target.llRoot = null;
  }
}
