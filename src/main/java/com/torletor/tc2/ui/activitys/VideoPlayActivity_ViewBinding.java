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

/**
 * Binds sixteen views of VideoPlayActivity by id and adds no click listeners; clicks are wired by
 * the activity in initView, setupVideoListeners and applyFollowState.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type, so a missing
    // or changed view fails at bind time.
    target.ivCover = Utils.findRequiredViewAsType(source, 2131297058, "field 'ivCover'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, 2131297794, "field 'pbLoading'", CircleProgressBar.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, 2131297081, "field 'ivPlay'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, 2131297080, "field 'ivPhoto'", ImageView.class);
    target.ivFoolow = Utils.findRequiredViewAsType(source, 2131297062, "field 'ivFoolow'", ImageView.class);
    target.tvFoolowCount = Utils.findRequiredViewAsType(source, 2131298366, "field 'tvFoolowCount'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, 2131297110, "field 'ivZan'", ImageView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, 2131298448, "field 'tvZanCount'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, 2131297101, "field 'ivShare'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131298727, "field 'progressBar'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, 2131297051, "field 'ivBack'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, 2131298349, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298434, "field 'tvTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, 2131298722, "field 'videoView'", PLVideoTextureView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, 2131297076, "field 'ivMore'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, 2131298079, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Unbinding twice throws; the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code reading these fields gets null.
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
