/*
 * Wires PhotoPreviewActivity's bound fields and click method to views found under source. Each
 * required view is looked up, type-checked and stored. The back and more views get a
 * DebouncingOnClickListener that forwards to onViewClicked. The constructor fills the target;
 * unbind reverses this by clearing the fields and both click listeners, and it may run only once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. Null afterwards marks the binding as released.
     */
    private PhotoPreviewActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View pictureLeftBackView;
    private View ivMoreOpeView;

    @UiThread
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // missing view shows up at bind time.
        view = Utils.findRequiredView(source, R.id.picture_left_back, "field 'pictureLeftBack' and method 'onViewClicked'");
        target.pictureLeftBack = Utils.castView(view, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
        pictureLeftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pictureTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_tv_title, "field 'pictureTvTitle'", TextView.class);
        target.pictureTvRight = Utils.findRequiredViewAsType(source, R.id.picture_tv_right, "field 'pictureTvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more_ope, "field 'ivMoreOpe' and method 'onViewClicked'");
        target.ivMoreOpe = Utils.castView(view, R.id.iv_more_ope, "field 'ivMoreOpe'", ImageView.class);
        ivMoreOpeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlPictureTitle = Utils.findRequiredViewAsType(source, R.id.rl_picture_title, "field 'rlPictureTitle'", RelativeLayout.class);
        target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPreviewActivity target = this.target;
        // A second unbind throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pictureLeftBack = null;
        target.pictureTvTitle = null;
        target.pictureTvRight = null;
        target.ivMoreOpe = null;
        target.rlPictureTitle = null;
        target.vpPhoto = null;

        pictureLeftBackView.setOnClickListener(null);
        pictureLeftBackView = null;
        ivMoreOpeView.setOnClickListener(null);
        ivMoreOpeView = null;
    }
}
