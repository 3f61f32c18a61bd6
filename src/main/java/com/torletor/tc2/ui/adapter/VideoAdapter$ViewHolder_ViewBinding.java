/*
 * Connects the eight view fields of a video card holder to their views in the card layout, and
 * later clears them. Several field names differ from their ids; for example, ivNationFlag is bound
 * to tv_coutry and tvCountryName to tv_content. When editing the layout, go by the id. The
 * constructor resolves every field before it returns, and unbind nulls all eight, so a binding
 * works once.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from source or its view is not of the stated class, and names
    // the field in the message.
    target.content = Utils.findRequiredViewAsType(source,
        R.id.rl_content, "field 'content'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source,
        R.id.img, "field 'ivVideo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source,
        R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReviewNum = Utils.findRequiredViewAsType(source,
        R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    target.ivNationFlag = Utils.findRequiredViewAsType(source,
        R.id.tv_coutry, "field 'ivNationFlag'", ShapedImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source,
        R.id.tv_content, "field 'tvCountryName'", TextView.class);
    target.mLLNation = Utils.findRequiredViewAsType(source,
        R.id.ll_tag, "field 'mLLNation'", LinearLayout.class);
    target.tv_play = Utils.findRequiredViewAsType(source,
        R.id.tv_play, "field 'tv_play'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.ivVideo = null;
    target.tvName = null;
    target.tvReviewNum = null;
    target.ivNationFlag = null;
    target.tvCountryName = null;
    target.mLLNation = null;
    target.tv_play = null;
  }
}
