/*
 * Connects the six view fields of PlaybackActivityWithControl to views in a layout and clears them
 * again. The constructor looks up each id under the source view with Utils.findRequiredViewAsType,
 * checks its type and assigns it to the target's field. unbind nulls all six fields and its own
 * target reference.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.R;

public class PlaybackActivityWithControl_ViewBinding implements Unbinder {
  private PlaybackActivityWithControl target;

  @UiThread
  public PlaybackActivityWithControl_ViewBinding(PlaybackActivityWithControl target,
      View source) {
    this.target = target;

    // Each lookup gets a field description string, which the library uses in its error message
    // when a view is missing or of the wrong type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.ivVideoClose = Utils.findRequiredViewAsType(source, R.id.iv_video_close, "field 'ivVideoClose'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvDurationProgress = Utils.findRequiredViewAsType(source, R.id.tv_duration_progress, "field 'tvDurationProgress'", TextView.class);
    target.currentPbLoading = Utils.findRequiredViewAsType(source, R.id.current_pb_loading, "field 'currentPbLoading'", CircleProgressBar.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackActivityWithControl target = this.target;
    // The target is nulled right after this check, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.ivVideoClose = null;
    target.ivPlay = null;
    target.tvDurationProgress = null;
    target.currentPbLoading = null;
    target.mSeekBar = null;
  }
}
