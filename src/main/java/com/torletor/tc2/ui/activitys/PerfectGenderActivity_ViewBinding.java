/*
 * Binds PerfectGenderActivity's eight views from the layout and sends clicks from four of them
 * (back, the two option images and continue) to its onViewClicked; unbind reverses this. The two
 * check icons and two text labels are only looked up, with no listener, so they need no stored
 * view field here. Each clickable view is kept in its own view field because unbind clears the
 * target's fields before it removes the listeners.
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

public class PerfectGenderActivity_ViewBinding implements Unbinder {

    private PerfectGenderActivity target;

    /**
     * One field per clickable view, in binding order: back, perfectgender_iv_nv,
     * perfectgender_iv_nan, continue.
     */
    private View view2131297814;
    private View view2131297818;
    private View view2131297817;
    private View view2131297821;

    @UiThread
    public PerfectGenderActivity_ViewBinding(final PerfectGenderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field in its message, if the id is absent from source or
        // the view has another type, so a layout change that drops or retypes a view fails at bind
        // time.
        view = Utils.findRequiredView(source, R.id.perfectgender_back, "field 'perfectgenderBack' and method 'onViewClicked'");
        target.perfectgenderBack = Utils.castView(view, R.id.perfectgender_back, "field 'perfectgenderBack'", ImageView.class);
        view2131297814 = view;
        // The debouncing listener ignores a second click arriving before the first is handled, so
        // a double tap on continue starts PerfectCoverActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfectgender_iv_nv, "field 'perfectgenderIvNv' and method 'onViewClicked'");
        target.perfectgenderIvNv = Utils.castView(view, R.id.perfectgender_iv_nv, "field 'perfectgenderIvNv'", ImageView.class);
        view2131297818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does lookup and cast in one call for views that get no click
        // listener.
        target.perfectgenderIconFemale = Utils.findRequiredViewAsType(source, R.id.perfectgender_icon_female, "field 'perfectgenderIconFemale'", ImageView.class);
        target.perfectgenderTvFemale = Utils.findRequiredViewAsType(source, R.id.perfectgender_tv_female, "field 'perfectgenderTvFemale'", TextView.class);
        view = Utils.findRequiredView(source, R.id.perfectgender_iv_nan, "field 'perfectgenderIvNan' and method 'onViewClicked'");
        target.perfectgenderIvNan = Utils.castView(view, R.id.perfectgender_iv_nan, "field 'perfectgenderIvNan'", ImageView.class);
        view2131297817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.perfectgenderIconMale = Utils.findRequiredViewAsType(source, R.id.perfectgender_icon_male, "field 'perfectgenderIconMale'", ImageView.class);
        target.perfectgenderTvMale = Utils.findRequiredViewAsType(source, R.id.perfectgender_tv_male, "field 'perfectgenderTvMale'", TextView.class);
        view = Utils.findRequiredView(source, R.id.perfectgender_tvcontinue, "field 'perfectgenderTvcontinue' and method 'onViewClicked'");
        target.perfectgenderTvcontinue = Utils.castView(view, R.id.perfectgender_tvcontinue, "field 'perfectgenderTvcontinue'", TextView.class);
        view2131297821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectGenderActivity target = this.target;
        // A second call throws, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight fields are nulled, including the four bound without listeners.
        target.perfectgenderBack = null;
        target.perfectgenderIvNv = null;
        target.perfectgenderIconFemale = null;
        target.perfectgenderTvFemale = null;
        target.perfectgenderIvNan = null;
        target.perfectgenderIconMale = null;
        target.perfectgenderTvMale = null;
        target.perfectgenderTvcontinue = null;

        // Each stored view has its listener removed, so it no longer holds the listener that
        // refers to target, before its field is cleared.
        view2131297814.setOnClickListener(null);
        view2131297814 = null;
        view2131297818.setOnClickListener(null);
        view2131297818 = null;
        view2131297817.setOnClickListener(null);
        view2131297817 = null;
        view2131297821.setOnClickListener(null);
        view2131297821 = null;
    }
}
