/*
 * Connects an AddCradActivity to its inflated views. The constructor looks up every required id in
 * source and casts it into the activity's matching field. For tv_back, iv_phicon and tv_confirm it
 * also installs a listener that forwards to onViewClicked. unbind reverses both steps, clearing
 * the activity's fields and detaching those three listeners.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

/**
 * Binds the activity's views and click handlers. unbind() undoes this and may run only once.
 */
public class AddCradActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null here as a second call.
   */
  private AddCradActivity target;

  private View tvBackView;

  private View ivPhiconView;

  private View tvConfirmView;

  @UiThread
  public AddCradActivity_ViewBinding(final AddCradActivity target, View source) {
    this.target = target;

    // Plain fields use findRequiredViewAsType, while clickable ones are found and cast in two
    // steps so the raw View can be kept.
    target.pictureLeftBack = Utils.findRequiredViewAsType(source, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
    View view;
    // tv_back, iv_phicon and tv_confirm are also kept in their own fields, so unbind() can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, which keeps a
    // double tap from reaching onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.pictureTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_tv_title, "field 'pictureTvTitle'", TextView.class);
    target.pictureTvRight = Utils.findRequiredViewAsType(source, R.id.picture_tv_right, "field 'pictureTvRight'", TextView.class);
    target.ivMoreOpe = Utils.findRequiredViewAsType(source, R.id.iv_more_ope, "field 'ivMoreOpe'", ImageView.class);
    target.rlPictureTitle = Utils.findRequiredViewAsType(source, R.id.rl_picture_title, "field 'rlPictureTitle'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'etCardNo'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etBankAddr = Utils.findRequiredViewAsType(source, R.id.et_bankAddr, "field 'etBankAddr'", EditText.class);
    target.tvPhonecode = Utils.findRequiredViewAsType(source, R.id.tv_phonecode, "field 'tvPhonecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phicon, "field 'ivPhicon' and method 'onViewClicked'");
    target.ivPhicon = Utils.castView(view, R.id.iv_phicon, "field 'ivPhicon'", ImageView.class);
    ivPhiconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCradActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above fails on any later call.
    this.target = null;

    target.pictureLeftBack = null;
    target.tvBack = null;
    target.pictureTvTitle = null;
    target.pictureTvRight = null;
    target.ivMoreOpe = null;
    target.rlPictureTitle = null;
    target.etName = null;
    target.etCardNo = null;
    target.etBank = null;
    target.etBankAddr = null;
    target.tvPhonecode = null;
    target.ivPhicon = null;
    target.etPhone = null;
    target.tvConfirm = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // nulled above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivPhiconView.setOnClickListener(null);
    ivPhiconView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
