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
import butterknife.c.c_2;
import butterknife.c.d_2;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

/**
 * Binds ReportActivity's view fields and routes clicks on the screenshot and submit views to
 * onViewClicked. Both views are kept so that unbind can detach their listeners.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View shotView;

  private View submitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    target.reportTitle = d_2.d(source, R.id.report_title, "field 'reportTitle'", CommonWhiteTitle.class);
    target.recyclerview = d_2.d(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.reportEtReason = d_2.d(source, R.id.report_et_reason, "field 'reportEtReason'", EditText.class);
    view = d_2.c(source, R.id.report_iv_shot, "field 'reportIvShot' and method 'onViewClicked'");
    target.reportIvShot = d_2.a(view, R.id.report_iv_shot, "field 'reportIvShot'", ImageView.class);
    shotView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = d_2.c(source, R.id.report_tv_report, "field 'reportTvReport' and method 'onViewClicked'");
    target.reportTvReport = d_2.a(view, R.id.report_tv_report, "field 'reportTvReport'", TextView.class);
    submitView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reportLlDel = d_2.d(source, R.id.report_ll_del, "field 'reportLlDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // unbind works only once. target is nulled first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves any later access on the activity to fail with a null reference
    // rather than reach detached views.
    target.reportTitle = null;
    target.recyclerview = null;
    target.reportEtReason = null;
    target.reportIvShot = null;
    target.reportTvReport = null;
    target.reportLlDel = null;

    // Removing the listeners drops the views' references back to the activity.
    shotView.setOnClickListener(null);
    shotView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
