/*
 * Binds and unbinds the three LookUserPhotoActivity view fields. The constructor looks each one up
 * in the source view by id and casts it, and unbind clears them.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.torletor.tc2.views.HotokRefreshLayout;

public class LookUserPhotoActivity_ViewBinding implements Unbinder {
    private LookUserPhotoActivity target;

    /**
     * Each lookup is required, so a view that is missing from source or of another type fails here
     * instead of leaving a null field.
     */
    @UiThread
    public LookUserPhotoActivity_ViewBinding(LookUserPhotoActivity target, View source) {
        this.target = target;
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonWhiteTitle.class);
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'pullToRefreshLayout'", HotokRefreshLayout.class);
        target.rcPhotos = Utils.findRequiredViewAsType(source, R.id.rc_photos, "field 'rcPhotos'", RecyclerView.class);
    }

    /**
     * May run once per binding: the target is cleared first, so a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        LookUserPhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.commonTitle = null;
        target.pullToRefreshLayout = null;
        target.rcPhotos = null;
    }
}
