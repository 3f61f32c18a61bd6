/*
 * Connects views from an inflated layout to a VideoEditActivity's fields, sends taps on four of
 * them to the activity's onViewClicked, and undoes both in unbind. The constructor looks up each
 * view by id and casts it to the field's type. It keeps its own reference to every clickable view,
 * so unbind can still detach listeners after the activity's fields are cleared. unbind may run
 * once per binding; a second call throws.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torletor.app.R;

public class VideoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  private VideoEditActivity target;

  /**
   * Held apart from target.ivFilter so unbind can remove this view's listener; the three view
   * fields below serve the same purpose for their views.
   */
  private View viewIvFilter;

  private View viewIvSetCover;

  private View viewNextTv;

  private View viewIvBack;

  @UiThread
  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, this throws with the description in its message
    // instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    viewIvFilter = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread runs, so a fast double tap reaches onViewClicked once. All four views share
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_cover, "field 'ivSetCover' and method 'onViewClicked'");
    target.ivSetCover = Utils.castView(view, R.id.iv_set_cover, "field 'ivSetCover'", ImageView.class);
    viewIvSetCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.tv_next, "field 'nextTv'", TextView.class);
    viewNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no click handler, so no separate view reference is kept for it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.video_edit_progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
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
    VideoEditActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.ivSetCover = null;
    target.nextTv = null;
    target.progressBar = null;
    target.ivBack = null;

    // Each anonymous listener holds target, so removing them keeps views that outlive the binding
    // from keeping the activity reachable.
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
    viewIvSetCover.setOnClickListener(null);
    viewIvSetCover = null;
    viewNextTv.setOnClickListener(null);
    viewNextTv = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
