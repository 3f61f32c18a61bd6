/*
 * Fills and clears the nine @BindView fields of VideoRecActivity. The constructor looks up each id
 * in the source view; seven lookups also check the view type, while the two buttons declared as
 * plain View use findRequiredView without a type. unbind works once: it clears its own target
 * reference first, then nulls each field, and a repeat call throws IllegalStateException.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.ZJRoundImageView;

public class VideoRecActivity_ViewBinding implements Unbinder{
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private VideoRecActivity target;

    @UiThread
    public VideoRecActivity_ViewBinding(VideoRecActivity target, View source) {
        this.target = target;

        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        target.ivOpenVideos = Utils.findRequiredViewAsType(source, R.id.iv_open_videos, "field 'ivOpenVideos'", ZJRoundImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_rec_back, "field 'ivBack'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.concat = Utils.findRequiredViewAsType(source, R.id.concat, "field 'concat'", ImageView.class);
        // No type argument here because mSwitchCameraBtn and mSwitchFlashBtn are declared as View,
        // so any view class under these ids is accepted.
        target.mSwitchCameraBtn = Utils.findRequiredView(source, R.id.switch_camera_btn, "field 'mSwitchCameraBtn'");
        target.mSwitchFlashBtn = Utils.findRequiredView(source, R.id.switch_flash_btn, "field 'mSwitchFlashBtn'");

        target.mRecTimeTv = Utils.findRequiredViewAsType(source, R.id.rec_time_tv, "field 'mRecTimeTv'", TextView.class);
        target.switchFacebeautyIv = Utils.findRequiredViewAsType(source, R.id.switch_facebeauty_iv, "field 'switchFacebeautyIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoRecActivity target = this.target;
        // A null target means unbind already ran on this object.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.ivFilter = null;
        target.ivOpenVideos = null;
        target.ivBack = null;
        target.delete = null;
        target.concat = null;
        target.mSwitchCameraBtn = null;
        target.mSwitchFlashBtn = null;
        target.mRecTimeTv = null;
        target.switchFacebeautyIv = null;
    }
}
