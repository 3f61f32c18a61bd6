/*
 * Binds MomentDetialActivity's views from a source view. Clicks on the send and back images are
 * routed to the activity's onViewClicked, which receives the clicked view to tell them apart. Both
 * clicked views are also kept in fields so unbind can detach their listeners. The constructor is
 * marked @UiThread. unbind can run once; a second call throws.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.R;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.chatview.NoScrollViewPager;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class MomentDetialActivity_ViewBinding implements Unbinder {
  private MomentDetialActivity activity;

  /**
   * Kept only so that unbind can remove the send image's click listener.
   */
  private View sendClickView;

  /**
   * Kept only so that unbind can remove the back image's click listener.
   */
  private View backClickView;

  @UiThread
  public MomentDetialActivity_ViewBinding(MomentDetialActivity target, View source) {
    this.activity = target;

    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rc_comment, "field 'rcComment'", XRecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EmojiconEditText.class);
    // view is reused for both clickable lookups. Each one is found as a plain View, kept for
    // unbind, and cast to the field type. Its error text names both the field and onViewClicked.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    sendClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one. So a rapid double tap on send calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_left_back, "field 'pictureLeftBack' and method 'onViewClicked'");
    target.pictureLeftBack = Utils.castView(view, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pictureTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_tv_title, "field 'pictureTvTitle'", TextView.class);
    target.pictureTvRight = Utils.findRequiredViewAsType(source, R.id.picture_tv_right, "field 'pictureTvRight'", TextView.class);
    target.ivMoreOpe = Utils.findRequiredViewAsType(source, R.id.iv_more_ope, "field 'ivMoreOpe'", ImageView.class);
    target.rlPictureTitle = Utils.findRequiredViewAsType(source, R.id.rl_picture_title, "field 'rlPictureTitle'", RelativeLayout.class);
    target.layoutSend = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'layoutSend'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", TextView.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
    target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", ImageView.class);
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
    target.replyTipTv = Utils.findRequiredViewAsType(source, R.id.reply_tip_tv, "field 'replyTipTv'", TextView.class);
    // bottomView is bound as a plain View, with no type check.
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.momentDetailPullLayout = Utils.findRequiredViewAsType(source, R.id.moment_detail_pull_layout, "field 'momentDetailPullLayout'", HotokRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentDetialActivity target = this.activity;
    // Guards against a second unbind, since activity is cleared on the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.rcComment = null;
    target.etComment = null;
    target.ivSend = null;
    target.pictureLeftBack = null;
    target.pictureTvTitle = null;
    target.pictureTvRight = null;
    target.ivMoreOpe = null;
    target.rlPictureTitle = null;
    target.layoutSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.voiceText = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.emotionVoice = null;
    target.replyTipTv = null;
    target.bottomView = null;
    target.momentDetailPullLayout = null;

    // Detaching the listeners stops the kept send and back views from calling into the now-unbound
    // activity. The fields are then nulled as well.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
