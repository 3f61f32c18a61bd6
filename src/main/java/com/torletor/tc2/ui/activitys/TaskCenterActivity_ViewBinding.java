/*
 * Binds five views of TaskCenterActivity's layout into its fields when constructed with the
 * activity and a root view, and clears them again in unbind. The constructor runs on the UI thread
 * after the layout exists, and each lookup throws if its id is absent or the view is not of the
 * stated type.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.pictureLeftBack = Utils.findRequiredViewAsType(source, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
    target.pictureTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_tv_title, "field 'pictureTvTitle'", TextView.class);
    target.pictureTvRight = Utils.findRequiredViewAsType(source, R.id.picture_tv_right, "field 'pictureTvRight'", TextView.class);
    target.ivMoreOpe = Utils.findRequiredViewAsType(source, R.id.iv_more_ope, "field 'ivMoreOpe'", ImageView.class);
    target.rootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'rootFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureLeftBack = null;
    target.pictureTvTitle = null;
    target.pictureTvRight = null;
    target.ivMoreOpe = null;
    target.rootFl = null;
  }
}
