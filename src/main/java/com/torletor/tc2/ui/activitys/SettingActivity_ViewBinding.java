/*
 * Connects SettingActivity's fields and click handlers to a layout. The constructor looks up each
 * view in source by id and stores it in the activity's field, and for clickable rows it installs a
 * listener that calls the matching activity method. References to those clickable views are kept
 * here so that unbind can detach the listeners and null every field; unbind may run once per
 * binding.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Held only so unbind can remove the click listener; the clear and agreement views have no
   * activity field, just their references here.
   */
  private View helpView;

  private View aboutUsView;

  private View teamView;

  private View languageView;

  private View clearView;

  private View xieyiView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id throws, with the quoted
   * field or method description used in the error message.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonWhiteTitle.class);
    // The logout, password and update rows are bound as fields only; their listeners come from
    // SettingActivity.initView, so unbind leaves them in place.
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.llVideoInvite = Utils.findRequiredViewAsType(source, R.id.ll_video_invite, "field 'llVideoInvite'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.sbVoice = Utils.findRequiredViewAsType(source, R.id.sb_voice, "field 'sbVoice'", SwitchButton.class);
    target.sbVideoInvite = Utils.findRequiredViewAsType(source, R.id.sb_video_invite, "field 'sbVideoInvite'", SwitchButton.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SwitchButton.class);
    target.sbNotifi = Utils.findRequiredViewAsType(source, R.id.sb_notifi, "field 'sbNotifi'", SwitchButton.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    // Rows that have both a field and a handler are found once as a plain View, cast into the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    helpView = view;
    // DebouncingOnClickListener drops further taps until the main thread has processed the first
    // one, so a quick double tap reaches onViewClicked once. The help, about-us, team and language
    // rows all share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onViewClicked'");
    target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSecurity = Utils.findRequiredViewAsType(source, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
    target.tvsecurity = Utils.findRequiredViewAsType(source, R.id.tvsecurity, "field 'tvsecurity'", TextView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.iv_version, "field 'ivVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lan_set, "field 'mLLlanSet' and method 'onViewClicked'");
    target.mLLlanSet = Utils.castView(view, R.id.ll_lan_set, "field 'mLLlanSet'", LinearLayout.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLanuage = Utils.findRequiredViewAsType(source, R.id.tv_lan, "field 'mTvLanuage'", TextView.class);
    // The clear and agreement views have no field in the activity, only a handler.
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'clear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'xieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call, after target was set to null, throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the old layout.
    target.commonTitle = null;
    target.llLogout = null;
    target.llVoice = null;
    target.llVideoInvite = null;
    target.llVideo = null;
    target.sbVoice = null;
    target.sbVideoInvite = null;
    target.sbVideo = null;
    target.sbNotifi = null;
    target.llPassword = null;
    target.llPrivacy = null;
    target.llHelp = null;
    target.llAboutUs = null;
    target.llTeam = null;
    target.llSecurity = null;
    target.tvsecurity = null;
    target.llUp = null;
    target.ivVersion = null;
    target.mLLlanSet = null;
    target.mTvLanuage = null;

    // Detaching the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    helpView.setOnClickListener(null);
    helpView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    teamView.setOnClickListener(null);
    teamView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
