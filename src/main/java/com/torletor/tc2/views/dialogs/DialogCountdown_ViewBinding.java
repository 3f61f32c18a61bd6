/*
 * Connects DialogCountdown's layout to its fields and its ok and cancel views to ok() and
 * _cancel(), and undoes all of it in unbind. The constructor looks up each view by id and fails at
 * once when one is missing or has the wrong type. The two button views are kept so unbind can
 * detach their listeners.
 */
package com.torletor.tc2.views.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class DialogCountdown_ViewBinding implements Unbinder {
    private DialogCountdown target;

    private View okView;
    private View cancelView;

    @UiThread
    public DialogCountdown_ViewBinding(DialogCountdown target, View source) {
        this.target = target;


        // findRequiredView throws an IllegalStateException naming the quoted field when the id is
        // absent, so layout changes show up here at bind time.
        target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
        // The AsType variants also check the view's class; for example, a header that is not an
        // ImageView fails here.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);


        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);


        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);

        target.textInfo = Utils.findRequiredViewAsType(source, R.id.textInfo, "field 'textInfo'", ViewGroup.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);


        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);

        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);


        View okViewButton = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'ok'");
        target.ok = Utils.castView(okViewButton, R.id.ok, "field 'ok'", TextView.class);
        this.okView = okViewButton;
        // The debouncing listener ignores a tap that arrives before the main thread has handled
        // the previous one, so a rapid double tap calls ok() once.
        okViewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ok();
            }
        });

        View cancelViewButton = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method '_cancel'");
        target.cancel = Utils.castView(cancelViewButton, R.id.cancel, "field 'cancel'", TextView.class);
        this.cancelView = cancelViewButton;
        cancelViewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target._cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCountdown target = this.target;
        // target is nulled just below, so a second unbind lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;


            target.main = null;
            target.header = null;

            target.title = null;
            target.message = null;

            target.textInfo = null;
            target.text = null;
            target.text2 = null;

            target.time = null;

            target.ok = null;
            target.cancel = null;

            // Detaching the click listeners stops the views from holding references to the dialog
            // through them.
            this.okView.setOnClickListener((View.OnClickListener) null);
            this.okView = null;

            this.cancelView.setOnClickListener((View.OnClickListener) null);
            this.cancelView = null;

        }
    }
}
