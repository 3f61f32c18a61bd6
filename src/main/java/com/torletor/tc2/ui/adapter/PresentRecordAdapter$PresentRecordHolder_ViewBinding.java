/*
 * Looks up the four text views of one present-record row and stores them on a
 * PresentRecordAdapter.PresentRecordHolder, then clears them again on unbind. The constructor
 * fills the fields, and unbind nulls them and may run only once for each binding.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torletor.app.R;

public class PresentRecordAdapter$PresentRecordHolder_ViewBinding implements Unbinder {
  private PresentRecordAdapter.PresentRecordHolder target;

  @UiThread
  public PresentRecordAdapter$PresentRecordHolder_ViewBinding(
      PresentRecordAdapter.PresentRecordHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, and
    // the quoted field name appears in that error.
    target.tvDollarNum = Utils.findRequiredViewAsType(source, R.id.tv_dollar_num, "field 'tvDollarNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentRecordAdapter.PresentRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDollarNum = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvBankInfo = null;
  }
}
