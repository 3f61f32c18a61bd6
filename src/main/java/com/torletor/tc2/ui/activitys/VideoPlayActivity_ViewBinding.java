/*
 * Binds sixteen views of VideoPlayActivity's layout straight into the activity's package-visible
 * fields. Each view is looked up by id and cast to the field's type. No click listeners are
 * attached here; the activity attaches its own in code through handler classes. unbind clears
 * every one of those fields and may run once per binding.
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

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field description in its message, if the layout lacks the id or
    // the view has another type. A layout change that drops or retypes a view therefore fails at
    // bind time rather than later.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", CircleProgressBar.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.ivFoolow = Utils.findRequiredViewAsType(source, R.id.ivFoolow, "field 'ivFoolow'", ImageView.class);
    target.tvFoolowCount = Utils.findRequiredViewAsType(source, R.id.tvFoolowCount, "field 'tvFoolowCount'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tvZanCount, "field 'tvZanCount'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    // The progress bar's id, video_play_progressBar, differs from its field name, unlike most ids
    // here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.video_play_progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PLVideoTextureView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound view field of the activity is null, so any activity code that
    // still runs and reads one of them gets null back.
    target.ivCover = null;
    target.pbLoading = null;
    target.ivPlay = null;
    target.ivPhoto = null;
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
