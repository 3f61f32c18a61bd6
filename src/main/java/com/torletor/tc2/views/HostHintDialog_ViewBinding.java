/*
 * Assigns HostHintDialog's three view fields from a source view and clears them again on unbind.
 */
package com.torletor.tc2.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.torletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HostHintDialog_ViewBinding implements Unbinder {
  private HostHintDialog target;

  @UiThread
  public HostHintDialog_ViewBinding(HostHintDialog target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view or one of another class fails here with
    // the field named in the error.
    target.hosthintIvClose = Utils.findRequiredViewAsType(source, R.id.hosthint_iv_close, "field 'hosthintIvClose'", ImageView.class);
    target.hosthintTvHint = Utils.findRequiredViewAsType(source, R.id.hosthint_tv_hint, "field 'hosthintTvHint'", TextView.class);
    target.hoshintTvConfirm = Utils.findRequiredViewAsType(source, R.id.hoshint_tv_confirm, "field 'hoshintTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostHintDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.hosthintIvClose = null;
    target.hosthintTvHint = null;
    target.hoshintTvConfirm = null;
  }
}
