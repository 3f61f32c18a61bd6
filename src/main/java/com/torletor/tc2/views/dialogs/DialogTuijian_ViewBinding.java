/*
 * Binds DialogTuijian's title and list fields and routes taps on the close view to close() through
 * a debouncing listener. unbind clears these references and detaches the listener, and it throws
 * if called twice.
 */
package com.torletor.tc2.views.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class DialogTuijian_ViewBinding implements Unbinder {
    private DialogTuijian target;

    private View closeView;

    @UiThread
    public DialogTuijian_ViewBinding(DialogTuijian target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The close view has no field in the dialog; it is kept here so that unbind can remove its
        // listener.
        View closeView = Utils.findRequiredView(source, R.id.close, "method 'close'");
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogTuijian target = this.target;
        // target is nulled below, so a repeated unbind reaches this branch and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title = null;
            target.recyclerView = null;

            this.closeView.setOnClickListener((View.OnClickListener) null);
            this.closeView = null;
        }
    }
}
