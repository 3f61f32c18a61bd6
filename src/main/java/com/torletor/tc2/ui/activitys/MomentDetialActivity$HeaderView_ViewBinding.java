/*
 * Binds HeaderView's fields to the views under a given root and wires five of them to
 * onViewClicked; unbind reverses this. The constructor looks up each id under source, casts the
 * view to the field's type and stores it on the target. The five clickable views are also kept
 * here, so unbind can clear their listeners after nulling every target field. unbind works once
 * only; a second call throws because target is already null.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.R;

public class MomentDetialActivity$HeaderView_ViewBinding implements Unbinder {
  /**
   * The bound HeaderView. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MomentDetialActivity.HeaderView target;

  /**
   * Clickable views kept only so that unbind can remove the listeners set in the constructor.
   */
  private View ivPhotoClick;
  private View tvDeleteClick;
  private View ivShareClick;
  private View layoutLikeClick;
  private View commentLayoutClick;

  /**
   * Must run on the UI thread, with source already holding the header layout. Each findRequired or
   * cast call throws when its id is missing or the view has another type, so a layout mismatch
   * shows up at bind time.
   */
  @UiThread
  public MomentDetialActivity$HeaderView_ViewBinding(final MomentDetialActivity.HeaderView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ShapedImageView.class);
    ivPhotoClick = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one already being
    // handled. All five listeners route to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llLikeUsers = Utils.findRequiredViewAsType(source, R.id.ll_like_users, "field 'llLikeUsers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_like, "field 'layoutLike' and method 'onViewClicked'");
    target.layoutLike = Utils.castView(view, R.id.layout_like, "field 'layoutLike'", LinearLayout.class);
    layoutLikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // photoLayout and commentLayout are plain View fields, so they are stored without a typed
    // cast.
    target.photoLayout = Utils.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = view;
    commentLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target's view references first, then detaches and drops the five click listeners.
   * After this, onViewClicked can no longer be reached through these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MomentDetialActivity.HeaderView target = this.target;
    // Guards against a second unbind; target is nulled right after, so the next call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.rc = null;
    target.tvNickName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.ivLevel = null;
    target.ivVip = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDelete = null;
    target.ivShare = null;
    target.tvCommentCount = null;
    target.ivZan = null;
    target.tvZanCount = null;
    target.llRoot = null;
    target.llSex = null;
    target.llLikeUsers = null;
    target.layoutLike = null;
    target.photoLayout = null;
    target.commentLayout = null;

    // Each anonymous listener holds target, so removing it stops these views from keeping the
    // header reachable or calling into it.
    ivPhotoClick.setOnClickListener(null);
    ivPhotoClick = null;
    tvDeleteClick.setOnClickListener(null);
    tvDeleteClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    layoutLikeClick.setOnClickListener(null);
    layoutLikeClick = null;
    commentLayoutClick.setOnClickListener(null);
    commentLayoutClick = null;
  }
}
