/*
 * Connects a LangageSetAdapter.PresentRecordHolder's label and check icon to views in its row
 * through ButterKnife's Utils, which throws when a required id is missing or has the wrong view
 * class. unbind clears both fields and drops its own target, so a second call throws
 * IllegalStateException.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class LangageSetAdapter$PresentRecordHolder_ViewBinding implements Unbinder {
  private LangageSetAdapter.PresentRecordHolder target;

  @UiThread
  public LangageSetAdapter$PresentRecordHolder_ViewBinding(LangageSetAdapter.PresentRecordHolder target, View source) {
    this.target = target;

    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.mIvLanuage = Utils.findRequiredViewAsType(source, R.id.iv_lanuage, "field 'mIvLanuage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LangageSetAdapter.PresentRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguage = null;
    target.mIvLanuage = null;
  }
}
