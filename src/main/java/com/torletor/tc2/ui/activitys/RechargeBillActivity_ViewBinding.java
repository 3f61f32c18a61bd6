/*
 * Connects RechargeBillActivity's annotated fields and its click handler to views found under a
 * source view, and undoes that on unbind. The constructor looks up each view and keeps the contact
 * view, so that unbind can later remove its listener before clearing the fields.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

public class RechargeBillActivity_ViewBinding implements Unbinder {
    private RechargeBillActivity target;

    private View contactView;

    @UiThread
    public RechargeBillActivity_ViewBinding(final RechargeBillActivity target, View source) {
        this.target = target;

        View view;
        target.billTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'billTitle'", CommonWhiteTitle.class);
        target.billRecycler = Utils.findRequiredViewAsType(source, R.id.bill_recycler, "field 'billRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bill_title_tv_contact, "field 'billTitleTvContact' and method 'onViewClicked'");
        target.billTitleTvContact = Utils.castView(view, R.id.bill_title_tv_contact, "field 'billTitleTvContact'", TextView.class);
        contactView = view;
        // DebouncingOnClickListener drops taps that arrive right after one it has already passed
        // on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeBillActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.billTitle = null;
        target.billRecycler = null;
        target.billTitleTvContact = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        contactView.setOnClickListener(null);
        contactView = null;
    }
}
