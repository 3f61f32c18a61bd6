/*
 * Connects PerfectCoverActivity's three bound views to the layout and routes their clicks to its
 * onViewClicked, and unbind undoes both. The constructor looks up each view by id and stores it
 * both in the target's field and in a view field here. That second copy lets unbind still detach
 * each listener after the target's fields are cleared.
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

public class PerfectCoverActivity_ViewBinding implements Unbinder {

    private PerfectCoverActivity target;

    /**
     * Each holds a clicked view from the constructor until unbind removes its listener and nulls
     * it.
     */
    private View view2131297811;
    private View view2131297812;
    private View view2131297813;

    @UiThread
    public PerfectCoverActivity_ViewBinding(final PerfectCoverActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from source, and
        // castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.perfectcover_back, "field 'perfectcoverBack' and method 'onViewClicked'");
        target.perfectcoverBack = Utils.castView(view, R.id.perfectcover_back, "field 'perfectcoverBack'", ImageView.class);
        view2131297811 = view;
        // DebouncingOnClickListener ignores a repeat click arriving before the previous one has
        // been handled, so a quick double tap cannot open the picker or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfectcover_ivcover, "field 'perfectcoverIvcover' and method 'onViewClicked'");
        target.perfectcoverIvcover = Utils.castView(view, R.id.perfectcover_ivcover, "field 'perfectcoverIvcover'", ImageView.class);
        view2131297812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfectcover_tvcontinue, "field 'perfectcoverTvcontinue' and method 'onViewClicked'");
        target.perfectcoverTvcontinue = Utils.castView(view, R.id.perfectcover_tvcontinue, "field 'perfectcoverTvcontinue'", TextView.class);
        view2131297813 = view;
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
        PerfectCoverActivity target = this.target;
        // A second unbind throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.perfectcoverBack = null;
        target.perfectcoverIvcover = null;
        target.perfectcoverTvcontinue = null;

        // The view fields are what still reach these views once the target's fields are null, so
        // listeners are removed through them.
        view2131297811.setOnClickListener(null);
        view2131297811 = null;
        view2131297812.setOnClickListener(null);
        view2131297812 = null;
        view2131297813.setOnClickListener(null);
        view2131297813 = null;
    }
}
