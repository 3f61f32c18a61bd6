/*
 * ButterKnife binding for UserInfoActivity: the constructor finds each view in the source view and
 * writes it into the activity's fields. Three of those views also get click listeners that forward
 * to the activity's onViewClicked. References to those three views are kept so that unbind can
 * remove the listeners later. unbind clears every field it set and can run only once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.tagview.TagContainerLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View llTagsView;

  private View llUserPhotoView;

  private View tvLanguageView;

  /**
   * The views are required: if an id is missing or has the wrong type, ButterKnife's Utils throws
   * instead of leaving the field null.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'commonTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMoreOpe = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivMoreOpe'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // The user photo row, language text and tags row each share the one onViewClicked handler,
    // which tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_user_photo, "field 'llUserPhoto' and method 'onViewClicked'");
    target.llUserPhoto = Utils.castView(view, R.id.ll_user_photo, "field 'llUserPhoto'", LinearLayout.class);
    llUserPhotoView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    tvLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout, "field 'tagContainer'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onViewClicked'");
    target.llTags = Utils.castView(view, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    llTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_tip, "field 'tagTipTv'", TextView.class);
    target.etfacebook = Utils.findRequiredViewAsType(source, R.id.et_fb, "field 'etfacebook'", EditText.class);
    target.etins = Utils.findRequiredViewAsType(source, R.id.et_ins, "field 'etins'", EditText.class);
    target.tvXiangZuo = Utils.findRequiredViewAsType(source, R.id.tv_xiangzuo, "field 'tvXiangZuo'", TextView.class);
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.ivBack = null;
    target.ivMoreOpe = null;
    target.rightTv = null;
    target.llUserPhoto = null;
    target.tvLanguage = null;
    target.tagContainer = null;
    target.llTags = null;
    target.tagTipTv = null;
    target.etfacebook = null;
    target.etins = null;
    target.tvXiangZuo = null;
    target.tvCurrentCity = null;

    // The listeners hold the activity through target, so they are removed and the stored views
    // released, letting the activity be collected.
    llUserPhotoView.setOnClickListener(null);
    llUserPhotoView = null;
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    llTagsView.setOnClickListener(null);
    llTagsView = null;
  }
}
