/*
 * Binds PerfectBirActivity's six views by id and undoes the binding in unbind. The constructor
 * looks each view up in the source view. If a view is missing or has the wrong type, it fails with
 * a message naming the field. Three views, the back button, the pick layout and continue, get
 * debouncing listeners that forward every click to the activity's single onViewClicked. That
 * method tells them apart by id. Those three views are also kept in this binding, so unbind can
 * detach their listeners after clearing the activity's fields. unbind clears target first, so a
 * second call throws.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class PerfectBirActivity_ViewBinding implements Unbinder {
    private PerfectBirActivity target;

    /**
     * The three clickable views are held here so unbind can remove their listeners independently
     * of the target's fields.
     */
    private View viewBack;
    private View viewPickLayout;
    private View viewContinue;

    @UiThread
    public PerfectBirActivity_ViewBinding(final PerfectBirActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.perfectbir_back, "field 'perfectbirBack' and method 'onViewClicked'");
        target.perfectbirBack = Utils.castView(view, R.id.perfectbir_back, "field 'perfectbirBack'", ImageView.class);
        viewBack = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks; all three listeners call
        // the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The month, day and year labels take no clicks, so each is only looked up and cast in one
        // call.
        target.perfectbirMonth = Utils.findRequiredViewAsType(source, R.id.perfectbir_month, "field 'perfectbirMonth'", TextView.class);
        target.perfectbirDay = Utils.findRequiredViewAsType(source, R.id.perfectbir_day, "field 'perfectbirDay'", TextView.class);
        target.perfectbirYear = Utils.findRequiredViewAsType(source, R.id.perfectbir_year, "field 'perfectbirYear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.perfectbir_picklayout, "field 'perfectbirPicklayout' and method 'onViewClicked'");
        target.perfectbirPicklayout = Utils.castView(view, R.id.perfectbir_picklayout, "field 'perfectbirPicklayout'", LinearLayout.class);
        viewPickLayout = view;
        // A debounced tap here opens the date picker through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfectbir_tvcontinue, "field 'perfectbirTvcontinue' and method 'onViewClicked'");
        target.perfectbirTvcontinue = Utils.castView(view, R.id.perfectbir_tvcontinue, "field 'perfectbirTvcontinue'", TextView.class);
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectBirActivity target = this.target;
        // Repeating unbind after the bindings are cleared throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields and listeners so a later call hits the check above.
        this.target = null;

        target.perfectbirBack = null;
        target.perfectbirMonth = null;
        target.perfectbirDay = null;
        target.perfectbirYear = null;
        target.perfectbirPicklayout = null;
        target.perfectbirTvcontinue = null;

        // Listeners are detached so the views no longer call back into the activity after
        // unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPickLayout.setOnClickListener(null);
        viewPickLayout = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;
    }
}
