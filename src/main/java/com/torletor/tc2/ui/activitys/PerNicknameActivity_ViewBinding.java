/*
 * Binds PerNicknameActivity's back button, name field and continue button by id, and undoes the
 * binding in unbind. The constructor looks each view up in the source view. If a view is missing
 * or has the wrong type, it fails with a message naming the field. The back and continue views get
 * debouncing listeners that forward to the activity's onViewClicked, and are also kept here so
 * unbind can detach those listeners. unbind may run only once per instance.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class PerNicknameActivity_ViewBinding implements Unbinder {
    private PerNicknameActivity target;

    /**
     * Held separately from the target's fields so unbind can still remove listeners after those
     * fields are cleared.
     */
    private View viewBack;
    private View viewContinue;

    @UiThread
    public PerNicknameActivity_ViewBinding(final PerNicknameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.perfecniname_back, "field 'perfecniknameBack' and method 'onViewClicked'");
        target.perfecniknameBack = Utils.castView(view, R.id.perfecniname_back, "field 'perfecniknameBack'", ImageView.class);
        viewBack = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The name field has no click handler, so it is only looked up and cast in one call.
        target.perfecniknameEtname = Utils.findRequiredViewAsType(source, R.id.perfecniname_etname, "field 'perfecniknameEtname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.perfecniname_tvcontinue, "field 'perfecniknameTvcontinue' and method 'onViewClicked'");
        target.perfecniknameTvcontinue = Utils.castView(view, R.id.perfecniname_tvcontinue, "field 'perfecniknameTvcontinue'", TextView.class);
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
        PerNicknameActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call hits the check above.
        this.target = null;

        target.perfecniknameBack = null;
        target.perfecniknameEtname = null;
        target.perfecniknameTvcontinue = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;
    }
}
