/*
 * Binds ReportActivity's views in the ButterKnife manner. The constructor finds each view by id
 * and stores it in the activity's field. It attaches debouncing click listeners to the screenshot
 * and submit views, and both forward to onViewClicked. unbind reverses this: it nulls the activity
 * fields and detaches the two listeners, and it may run only once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View shotView;

  private View submitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'reportTitle'", CommonWhiteTitle.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.reportEtReason = Utils.findRequiredViewAsType(source, R.id.report_et_reason, "field 'reportEtReason'", EditText.class);
    // A missing id fails here with a message naming the field and method, rather than later at
    // first use.
    view = Utils.findRequiredView(source, R.id.report_iv_shot, "field 'reportIvShot' and method 'onViewClicked'");
    target.reportIvShot = Utils.castView(view, R.id.report_iv_shot, "field 'reportIvShot'", ImageView.class);
    shotView = view;
    // The debouncing listener collapses rapid repeated taps before forwarding, so one burst
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_report, "field 'reportTvReport' and method 'onViewClicked'");
    target.reportTvReport = Utils.castView(view, R.id.report_tv_report, "field 'reportTvReport'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener here; onCreate attaches ClearImageListener to it.
    target.reportLlDel = Utils.findRequiredViewAsType(source, R.id.report_ll_del, "field 'reportLlDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTitle = null;
    target.recyclerview = null;
    target.reportEtReason = null;
    target.reportIvShot = null;
    target.reportTvReport = null;
    target.reportLlDel = null;

    // Listeners are detached so the views no longer hold references back into the cleared
    // activity.
    shotView.setOnClickListener(null);
    shotView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
