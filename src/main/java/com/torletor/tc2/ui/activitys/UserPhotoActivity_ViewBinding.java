/*
 * Binds the views of the UserPhotoActivity layout into the activity's fields and sends clicks on
 * five of them to the activity's click handlers, then undoes all of it in unbind. The constructor
 * looks up each view by resource ID under the given root and casts it to the field's type. For
 * each clickable view it also keeps the view in a private field, so unbind can later remove its
 * listener. unbind may run only once; a second call throws.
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

public class UserPhotoActivity_ViewBinding implements Unbinder {
  private UserPhotoActivity target;

  /**
   * These hold the views that carry click listeners, only so unbind can detach them; views without
   * a listener need no copy here.
   */
  private View pictureLeftBackView;
  private View ivMoreOpeView;
  private View ivSelAllView;
  private View idLlOkView;
  private View btnUploadView;

  @UiThread
  public UserPhotoActivity_ViewBinding(final UserPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the ID is missing under source, so a
    // layout lacking any of these views fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.picture_left_back, "field 'pictureLeftBack' and method 'onViewClicked'");
    target.pictureLeftBack = Utils.castView(view, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
    pictureLeftBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once; passing the view lets the shared handler tell the clicked views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pictureTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_tv_title, "field 'pictureTvTitle'", TextView.class);
    target.pictureTvRight = Utils.findRequiredViewAsType(source, R.id.picture_tv_right, "field 'pictureTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMoreOpe' and method 'onViewClicked'");
    target.ivMoreOpe = Utils.castView(view, R.id.iv_more, "field 'ivMoreOpe'", ImageView.class);
    ivMoreOpeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPictureTitle = Utils.findRequiredViewAsType(source, R.id.rl_picture_title, "field 'rlPictureTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.idPreview = Utils.findRequiredViewAsType(source, R.id.id_preview, "field 'idPreview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sel_all, "field 'ivSelAll' and method 'onViewClicked'");
    target.ivSelAll = Utils.castView(view, R.id.iv_sel_all, "field 'ivSelAll'", ImageView.class);
    ivSelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelAll = Utils.findRequiredViewAsType(source, R.id.tv_sel_all, "field 'tvSelAll'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    // This listener goes on the tv_ok view found here, while idLlOk is filled from id_ll_ok on the
    // next line, so idLlOkView holds the tv_ok view and unbind clears that view's listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    target.idLlOk = Utils.findRequiredViewAsType(source, R.id.id_ll_ok, "field 'idLlOk'", LinearLayout.class);
    idLlOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.viewDimen = Utils.findRequiredView(source, R.id.view_dimen, "field 'viewDimen'");
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other listeners, this one calls the no-argument onViewClicked overload, so
        // the upload button's handler gets no view.
        target.onViewClicked();
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", HotokRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhotoActivity target = this.target;
    // Because target is cleared right after this check, a second unbind stops here instead of
    // nulling fields again or calling setOnClickListener on already-nulled view references.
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

    // Each anonymous listener captures target, so detaching them keeps a view that outlives the
    // activity from keeping the activity reachable.
    pictureLeftBackView.setOnClickListener(null);
    pictureLeftBackView = null;
    ivMoreOpeView.setOnClickListener(null);
    ivMoreOpeView = null;
    ivSelAllView.setOnClickListener(null);
    ivSelAllView = null;
    idLlOkView.setOnClickListener(null);
    idLlOkView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
