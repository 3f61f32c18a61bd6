/*
 * Fills the fourteen @BindView fields of VideoPlayChatActivity from a source view and clears them
 * again on unbind. The constructor resolves each id with a required lookup that also checks the
 * view type. Views the activity finds itself with findViewById in onCreate, such as the accept and
 * reject buttons, are outside this binding. unbind works once per binding object: it drops its own
 * reference to the activity before nulling the fields, and a second call throws.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.R;

public class VideoPlayChatActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks a binding that has already been
     * cleared.
     */
    private VideoPlayChatActivity target;

    @UiThread
    public VideoPlayChatActivity_ViewBinding(VideoPlayChatActivity target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", CircleProgressBar.class);
        target.ivFoolow = Utils.findRequiredViewAsType(source, R.id.iv_foolow, "field 'ivFoolow'", ImageView.class);
        target.tvFoolowCount = Utils.findRequiredViewAsType(source, R.id.tv_foolow_count, "field 'tvFoolowCount'", TextView.class);
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Bound with the player's widget type, so the layout must declare a PLVideoTextureView
        // under this id.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PLVideoTextureView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoPlayChatActivity target = this.target;
        // A null target means unbind already ran, so the repeat call stops here before touching
        // any activity field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
        target.pbLoading = null;
        target.ivFoolow = null;
        target.tvFoolowCount = null;
        target.ivZan = null;
        target.tvZanCount = null;
        target.ivShare = null;
        target.progressBar = null;
        target.ivBack = null;
        target.tvContent = null;
        target.tvTitle = null;
        target.videoView = null;
        target.ivMore = null;
        target.rootView = null;
    }
}
