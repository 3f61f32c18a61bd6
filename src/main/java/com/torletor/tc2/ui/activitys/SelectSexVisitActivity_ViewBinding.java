/*
 * Binds SelectSexVisitActivity's annotated fields to the views under a given root and sends clicks
 * on four of them to onViewClicked. The constructor looks up each id, assigns the view to the
 * activity's field, and keeps each clickable view in its own field. unbind clears the activity's
 * fields and detaches the kept listeners, and it may run once only; a second call throws
 * IllegalStateException.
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

public class SelectSexVisitActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs; a null value marks the bindings as already cleared.
     */
    private SelectSexVisitActivity target;

    /**
     * These four references are kept only so that unbind can detach their click listeners.
     */
    private View viewFemale;
    private View viewBack;
    private View viewMale;
    private View viewSeeThem;

    @UiThread
    public SelectSexVisitActivity_ViewBinding(final SelectSexVisitActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method to report if the required view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'onViewClicked'");
        target.ivFemale = Utils.castView(view, R.id.iv_female, "field 'ivFemale'", ImageView.class);
        viewFemale = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling the
        // activity's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.top_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The check-mark views have no click handler, so they are found and cast in one call and
        // not kept here.
        target.ivFemaleChk = Utils.findRequiredViewAsType(source, R.id.iv_female_chk, "field 'ivFemaleChk'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'onViewClicked'");
        target.ivMale = Utils.castView(view, R.id.iv_male, "field 'ivMale'", ImageView.class);
        viewMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMaleChk = Utils.findRequiredViewAsType(source, R.id.iv_male_chk, "field 'ivMaleChk'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_see_them, "field 'tvSeeThem' and method 'onViewClicked'");
        target.tvSeeThem = Utils.castView(view, R.id.tv_see_them, "field 'tvSeeThem'", TextView.class);
        viewSeeThem = view;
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
        SelectSexVisitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so any later unbind call fails the null check above.
        this.target = null;

        target.ivFemale = null;
        target.ivBack = null;
        target.ivFemaleChk = null;
        target.ivMale = null;
        target.ivMaleChk = null;
        target.tvSeeThem = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // captured target.
        viewFemale.setOnClickListener(null);
        viewFemale = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMale.setOnClickListener(null);
        viewMale = null;
        viewSeeThem.setOnClickListener(null);
        viewSeeThem = null;
    }
}
