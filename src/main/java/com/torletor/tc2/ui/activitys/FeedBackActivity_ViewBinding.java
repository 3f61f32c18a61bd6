/*
 * Connects FeedBackActivity's annotated fields to views in the source layout and routes taps on
 * the submit view to onViewClicked. The constructor fills every field by id, and unbind clears
 * them and removes the click listener, so the two calls pair once per binding.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity activity;

    private View submitView;

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        activity = target;

        // Each lookup is required and typed, so a missing id or a view of the wrong class fails
        // here rather than leaving a null field.
        target.fbTitle = Utils.findRequiredViewAsType(source, R.id.fb_title, "field 'fbTitle'", CommonWhiteTitle.class);
        target.fbTvFb = Utils.findRequiredViewAsType(source, R.id.fb_tv_fb, "field 'fbTvFb'", TextView.class);
        target.fbEtFeedback = Utils.findRequiredViewAsType(source, R.id.fb_et_feedback, "field 'fbEtFeedback'", EditText.class);
        target.fbTvInputlength = Utils.findRequiredViewAsType(source, R.id.fb_tv_inputlength, "field 'fbTvInputlength'", TextView.class);
        target.fbTvPhotocount = Utils.findRequiredViewAsType(source, R.id.fb_tv_photocount, "field 'fbTvPhotocount'", TextView.class);
        target.fbRv = Utils.findRequiredViewAsType(source, R.id.fb_rv, "field 'fbRv'", RecyclerView.class);
        target.fbEtPhone = Utils.findRequiredViewAsType(source, R.id.fb_et_phone, "field 'fbEtPhone'", EditText.class);

        // The submit view is looked up once and serves both the field and the click binding. It is
        // kept in submitView so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.fb_tv_submit, "field 'fbTvsubmit' and method 'onViewClicked'");
        target.fbTvsubmit = Utils.castView(view, R.id.fb_tv_submit, "field 'fbTvsubmit'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener drops taps that follow one another too quickly, so a double
        // tap does not start two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Unbind the target from the fields and methods.
     */
    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.activity;
        // Because activity is cleared first, a second unbind call throws instead of touching the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.fbTitle = null;
        target.fbTvFb = null;
        target.fbEtFeedback = null;
        target.fbTvInputlength = null;
        target.fbTvPhotocount = null;
        target.fbRv = null;
        target.fbEtPhone = null;
        target.fbTvsubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
