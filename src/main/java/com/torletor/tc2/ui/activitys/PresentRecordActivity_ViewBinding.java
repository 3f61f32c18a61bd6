/*
 * Connects a PresentRecordActivity to its inflated layout. It looks up each required view by id,
 * casts it into the matching activity field, and routes clicks on the back image to the activity's
 * onViewClicked. The binding holds the activity and the clickable view until unbind, which nulls
 * every bound field, detaches the click listener and drops its own references, so unbind can
 * succeed only once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.HotokRefreshLayout;

public class PresentRecordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what marks this binding as
     * cleared.
     */
    private PresentRecordActivity target;
    /**
     * Kept separately because unbind must detach the listener after the activity's own field has
     * already been nulled.
     */
    private View pictureLeftBackView;

    @UiThread
    public PresentRecordActivity_ViewBinding(final PresentRecordActivity presentRecordActivity, View view) {
        this.target = presentRecordActivity;
        // The description string only ends up in the exception raised when the id is missing from
        // the layout, so a layout mismatch fails at bind time rather than later.
        View backView = Utils.findRequiredView(view, R.id.rz, "field 'pictureLeftBack' and method 'onViewClicked'");
        presentRecordActivity.pictureLeftBack = Utils.castView(backView, R.id.rz, "field 'pictureLeftBack'", ImageView.class);
        this.pictureLeftBackView = backView;
        // Debounced, so rapid repeat taps on the back image collapse into a single onViewClicked
        // call.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                presentRecordActivity.onViewClicked();
            }
        });
        presentRecordActivity.tvBack = Utils.findRequiredViewAsType(view, R.id.anw, "field 'tvBack'", TextView.class);
        presentRecordActivity.pictureTvTitle = Utils.findRequiredViewAsType(view, R.id.s0, "field 'pictureTvTitle'", TextView.class);
        presentRecordActivity.pictureTvRight = Utils.findRequiredViewAsType(view, R.id.s2, "field 'pictureTvRight'", TextView.class);
        presentRecordActivity.ivMoreOpe = Utils.findRequiredViewAsType(view, R.id.ol, "field 'ivMoreOpe'", ImageView.class);
        presentRecordActivity.rlPictureTitle = Utils.findRequiredViewAsType(view, R.id.t1, "field 'rlPictureTitle'", RelativeLayout.class);
        presentRecordActivity.tvTotalWithdraw = Utils.findRequiredViewAsType(view, R.id.amq, "field 'tvTotalWithdraw'", TextView.class);
        presentRecordActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.u5, "field 'recyclerView'", RecyclerView.class);
        presentRecordActivity.pullToRefreshLayout = Utils.findRequiredViewAsType(view, R.id.s5, "field 'pullToRefreshLayout'", HotokRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PresentRecordActivity presentRecordActivity = this.target;
        // A second unbind finds target null and falls through to the exception below instead of
        // touching views that were already released.
        if (presentRecordActivity != null) {
            this.target = null;
            presentRecordActivity.pictureLeftBack = null;
            presentRecordActivity.tvBack = null;
            presentRecordActivity.pictureTvTitle = null;
            presentRecordActivity.pictureTvRight = null;
            presentRecordActivity.ivMoreOpe = null;
            presentRecordActivity.rlPictureTitle = null;
            presentRecordActivity.tvTotalWithdraw = null;
            presentRecordActivity.recyclerView = null;
            presentRecordActivity.pullToRefreshLayout = null;
            this.pictureLeftBackView.setOnClickListener(null);
            this.pictureLeftBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
