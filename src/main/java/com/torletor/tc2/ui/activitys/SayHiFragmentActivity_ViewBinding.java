/*
 * Wires four views of SayHiFragmentActivity to its onViewClicked method through debouncing click
 * listeners, keeping each view so unbind can detach its listener later. The constructor needs the
 * activity's layout already set, and unbind may run only once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class SayHiFragmentActivity_ViewBinding implements Unbinder {
    private SayHiFragmentActivity target;

    /**
     * Held only so unbind can remove the listeners; unbind clears each of them to null.
     */
    private View view2131297536;
    private View view2131298486;
    private View view2131298624;
    private View view2131297466;

    @UiThread
    public SayHiFragmentActivity_ViewBinding(final SayHiFragmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with that id, so the layout must contain
        // all four views.
        view = Utils.findRequiredView(source, R.id.refreshView, "method 'onViewClicked'");
        view2131297536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendView, "method 'onViewClicked'");
        view2131298486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeView, "method 'onViewClicked'");
        view2131298624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This listener on sendLayout is replaced when the activity's initView sets its own.
        view = Utils.findRequiredView(source, R.id.sendLayout, "method 'onViewClicked'");
        view2131297466 = view;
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
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297536.setOnClickListener(null);
        view2131297536 = null;
        view2131298486.setOnClickListener(null);
        view2131298486 = null;
        view2131298624.setOnClickListener(null);
        view2131298624 = null;
        view2131297466.setOnClickListener(null);
        view2131297466 = null;
    }
}
