/*
 * Binds the type popup's title text and job grid into ChooseTypePopwindow, and clears them again.
 * Each lookup throws if source lacks the id or the view has the wrong type. unbind nulls both
 * fields and can run only once, since a second call finds target cleared and throws.
 */
package com.torletor.tc2.views;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class ChooseTypePopwindow_ViewBinding implements Unbinder {
  private ChooseTypePopwindow target;

  @UiThread
  public ChooseTypePopwindow_ViewBinding(ChooseTypePopwindow target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gvJob = Utils.findRequiredViewAsType(source, R.id.gv_job, "field 'gvJob'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTypePopwindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.gvJob = null;
  }
}
