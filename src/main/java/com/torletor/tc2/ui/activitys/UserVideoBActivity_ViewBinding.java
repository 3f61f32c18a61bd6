/*
 * Connects the views of a UserVideoBActivity layout to that activity's fields and sends clicks on
 * five of them to its onViewClicked handlers. The constructor finds every view under the given
 * root, casts it to the field's type and stores it on the target. It attaches a debouncing click
 * listener to each clickable view and keeps that view in its own field. unbind reverses this: it
 * nulls every target field, removes the five listeners and clears its own references, and it can
 * be called only once per binding.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.HotokRefreshLayout;

public class UserVideoBActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private UserVideoBActivity target;

  /**
   * Each of these fields holds one clickable view only so that unbind can remove its listener;
   * views without listeners are reached only through the target's fields.
   */
  private View view2131297845;

  private View view2131297175;

  private View view2131296890;

  private View view2131297202;

  private View view2131296477;

  @UiThread
  public UserVideoBActivity_ViewBinding(final UserVideoBActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split because the same view is needed both as a typed field and as the
    // holder of a listener; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.picture_left_back, "field 'pictureLeftBack' and method 'onViewClicked'");
    target.pictureLeftBack = Utils.castView(view, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
    view2131297845 = view;
    // Forwards to onViewClicked(View), so the activity tells the clickable views apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pictureTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_tv_title, "field 'pictureTvTitle'", TextView.class);
    target.pictureTvRight = Utils.findRequiredViewAsType(source, R.id.picture_tv_right, "field 'pictureTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_ope, "field 'ivMoreOpe' and method 'onViewClicked'");
    target.ivMoreOpe = Utils.castView(view, R.id.iv_more_ope, "field 'ivMoreOpe'", ImageView.class);
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPictureTitle = Utils.findRequiredViewAsType(source, R.id.rl_picture_title, "field 'rlPictureTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.idPreview = Utils.findRequiredViewAsType(source, R.id.id_preview, "field 'idPreview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sel_all, "field 'ivSelAll' and method 'onViewClicked'");
    target.ivSelAll = Utils.castView(view, R.id.iv_sel_all, "field 'ivSelAll'", ImageView.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelAll = Utils.findRequiredViewAsType(source, R.id.tv_sel_all, "field 'tvSelAll'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_ok, "field 'idLlOk' and method 'onViewClicked'");
    target.idLlOk = Utils.castView(view, R.id.id_ll_ok, "field 'idLlOk'", LinearLayout.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // Bound with findRequiredView alone, with no type cast.
    target.viewDimen = Utils.findRequiredView(source, R.id.view_dimen, "field 'viewDimen'");
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other four, the upload button calls the onViewClicked overload that takes no
        // argument.
        target.onViewClicked();
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.user_photo_PullToRefreshLayout, "field 'pullToRefreshLayout'", HotokRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVideoBActivity target = this.target;
    // A second unbind call fails here instead of reaching the already-null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureLeftBack = null;
    target.pictureTvTitle = null;
    target.pictureTvRight = null;
    target.ivMoreOpe = null;
    target.rlPictureTitle = null;
    target.recyclerView = null;
    target.idPreview = null;
    target.ivSelAll = null;
    target.tvSelAll = null;
    target.tvOk = null;
    target.tvImgNum = null;
    target.idLlOk = null;
    target.rlBottom = null;
    target.viewDimen = null;
    target.btnUpload = null;
    target.layoutEmpty = null;
    target.layoutContent = null;
    target.pullToRefreshLayout = null;

    // Removing the listeners cuts the link from each view to its anonymous listener, which holds
    // the activity through the captured target.
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
