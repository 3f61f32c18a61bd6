/*
 * Connects a LanaguageSetActivity to its inflated views. The constructor looks up each required id
 * under the source view, casts it to the field's type and assigns it straight into the activity's
 * package-visible fields. It also attaches the back arrow's click to onViewClicked. unbind undoes
 * all of this, and it may run only once per binding.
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

public class LanaguageSetActivity_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled by unbind. That null state is how a repeated unbind
   * is detected.
   */
  private LanaguageSetActivity target;

  /**
   * The back arrow's view is kept here so that unbind can remove its click listener later.
   */
  private View pictureLeftBackView;

  @UiThread
  public LanaguageSetActivity_ViewBinding(final LanaguageSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.picture_left_back, "field 'pictureLeftBack' and method 'onViewClicked'");
    target.pictureLeftBack = Utils.castView(view, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
    pictureLeftBackView = view;
    // ButterKnife's debouncing listener ignores extra clicks that arrive before it resets, so a
    // quick double tap does not call finish twice.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanaguageSetActivity target = this.target;
    // A second call fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.pictureLeftBack = null;
    target.tvBack = null;
    target.pictureTvTitle = null;
    target.pictureTvRight = null;
    target.ivMoreOpe = null;
    target.rlPictureTitle = null;
    target.recyclerView = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    pictureLeftBackView.setOnClickListener(null);
    pictureLeftBackView = null;
  }
}
