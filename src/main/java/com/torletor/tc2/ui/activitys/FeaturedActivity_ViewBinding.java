/*
 * Binds FeaturedActivity's annotated view fields to views found in a source view, and clears them
 * again. The constructor looks up each required id, casts it to the field's type, and wires the
 * back image to call onViewClicked through a debouncing listener. unbind nulls the target's fields
 * and removes that listener.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.HotokRefreshLayout;

public class FeaturedActivity_ViewBinding implements Unbinder {
  private FeaturedActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back image after the field itself
   * is cleared.
   */
  private View pictureLeftBackView;

  @UiThread
  public FeaturedActivity_ViewBinding(final FeaturedActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error message if the
    // required view is missing.
    view = Utils.findRequiredView(source, R.id.picture_left_back, "field 'pictureLeftBack' and method 'onViewClicked'");
    target.pictureLeftBack = Utils.castView(view, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
    pictureLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.pictureTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_tv_title, "field 'pictureTvTitle'", TextView.class);
    target.pictureTvRight = Utils.findRequiredViewAsType(source, R.id.picture_tv_right, "field 'pictureTvRight'", TextView.class);
    target.ivMoreOpe = Utils.findRequiredViewAsType(source, R.id.iv_more_ope, "field 'ivMoreOpe'", ImageView.class);
    target.rlPictureTitle = Utils.findRequiredViewAsType(source, R.id.rl_picture_title, "field 'rlPictureTitle'", RelativeLayout.class);
    target.featuredRc = Utils.findRequiredViewAsType(source, R.id.featured_rc, "field 'featuredRc'", RecyclerView.class);
    target.featuredPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.featured_pull_to_refresh_layout, "field 'featuredPullToRefreshLayout'", HotokRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureLeftBack = null;
    target.tvBack = null;
    target.pictureTvTitle = null;
    target.pictureTvRight = null;
    target.ivMoreOpe = null;
    target.rlPictureTitle = null;
    target.featuredRc = null;
    target.featuredPullToRefreshLayout = null;

    // Removing the listener drops the activity reference captured by the anonymous debouncing
    // listener.
    pictureLeftBackView.setOnClickListener(null);
    pictureLeftBackView = null;
  }
}
