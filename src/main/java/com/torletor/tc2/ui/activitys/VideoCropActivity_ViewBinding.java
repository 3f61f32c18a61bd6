/*
 * ButterKnife binding for VideoCropActivity. It assigns trimmerView, ivBack and tvNext, and
 * attaches debouncing click listeners on ivBack and tvNext that call onViewClicked. The two
 * clickable views are kept so unbind can detach their listeners after nulling the activity fields.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.cropvideo.VideoTrimmerView;

public class VideoCropActivity_ViewBinding implements Unbinder {
  private VideoCropActivity target;

  /**
   * Kept separately from the activity field so unbind can still remove the listener after that
   * field is nulled.
   */
  private View ivBackView;

  private View tvNextView;

  @UiThread
  public VideoCropActivity_ViewBinding(final VideoCropActivity target, View source) {
    this.target = target;

    View view;
    target.trimmerView = Utils.findRequiredViewAsType(source, R.id.trimmerView, "field 'trimmerView'", VideoTrimmerView.class);
    // findRequiredView and castView are used in two steps because the untyped view also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks from any such listener until the main thread
    // next runs its queue, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trimmerView = null;
    target.ivBack = null;
    target.tvNext = null;

    // Removing the listeners stops these views from calling back into the now-unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
