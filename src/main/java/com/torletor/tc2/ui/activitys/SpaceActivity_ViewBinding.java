/*
 * Binds the views of a profile-space layout into package-visible fields of a SpaceActivity and
 * clears them again, following ButterKnife's Unbinder contract. The constructor looks up each id
 * under the given source view and assigns it to the matching field. unbind nulls the same fields
 * and drops the stored target, so a second call fails fast. A field added to the activity needs a
 * line in both places, or it stays null or keeps holding a view after unbind.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class SpaceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind treats null here as the
   * already-cleared marker.
   */
  private SpaceActivity target;

  /**
   * Must run on the main thread, as the annotation declares, because it touches views. Every id
   * looked up below must exist under source.
   */
  @UiThread
  public SpaceActivity_ViewBinding(SpaceActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field when
    // the id is missing. It also fails when the view is not of the requested class, so a layout
    // change shows up here at bind time rather than later as a null pointer.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    // titleBar is bound as a LinearLayout, so the layout's titleBar element must be a LinearLayout
    // or a subclass of it.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    // statusBar and line use findRequiredView, which checks only that the view exists and yields a
    // plain View with no cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivSpot = Utils.findRequiredViewAsType(source, R.id.ivSpot, "field 'ivSpot'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.spaceLlStatus = Utils.findRequiredViewAsType(source, R.id.space_ll_status, "field 'spaceLlStatus'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivHost = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'ivHost'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvVoiceLong = Utils.findRequiredViewAsType(source, R.id.tv_voice_long, "field 'tvVoiceLong'", TextView.class);
    target.tvVideoLong = Utils.findRequiredViewAsType(source, R.id.tv_video_long, "field 'tvVideoLong'", TextView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", LinearLayout.class);
    target.llVoice_video = Utils.findRequiredViewAsType(source, R.id.ll_voice_video, "field 'llVoice_video'", LinearLayout.class);
    target.llMeli = Utils.findRequiredViewAsType(source, R.id.ll_meli, "field 'llMeli'", LinearLayout.class);
    target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat, "field 'llBottomChat'", LinearLayout.class);
    target.ivSendGifts = Utils.findRequiredViewAsType(source, R.id.ivSendGifts, "field 'ivSendGifts'", ImageView.class);
    // The quoted name in each call is only used in the error message, so it should match the field
    // being assigned to keep failures readable.
    target.ivCountryName = Utils.findRequiredViewAsType(source, R.id.iv_country_name, "field 'ivCountryName'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.coverPlayIv = Utils.findRequiredViewAsType(source, R.id.cover_play_iv, "field 'coverPlayIv'", ImageView.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.llVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_videoLayout, "field 'llVideoLayout'", LinearLayout.class);
    // Both RecyclerViews are only bound here; no adapter or layout manager is attached, so the
    // activity must set those after binding.
    target.rcPhoto = Utils.findRequiredViewAsType(source, R.id.rc_photo, "field 'rcPhoto'", RecyclerView.class);
    target.rcVideos = Utils.findRequiredViewAsType(source, R.id.rc_videos, "field 'rcVideos'", RecyclerView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvWhatapp = Utils.findRequiredViewAsType(source, R.id.tv_whatapp, "field 'tvWhatapp'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.whatappLayout = Utils.findRequiredViewAsType(source, R.id.whatappLayout, "field 'whatappLayout'", LinearLayout.class);
    target.relationshipLayout = Utils.findRequiredViewAsType(source, R.id.relationshipLayout, "field 'relationshipLayout'", LinearLayout.class);
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.languageLayout, "field 'languageLayout'", LinearLayout.class);
    target.ll_xingzuo = Utils.findRequiredViewAsType(source, R.id.ll_xingzuo, "field 'll_xingzuo'", LinearLayout.class);
    target.ll_country = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'll_country'", LinearLayout.class);
    target.occupationLayout = Utils.findRequiredViewAsType(source, R.id.occupationLayout, "field 'occupationLayout'", LinearLayout.class);
    // The field name differs from the id: mMomentRoot comes from R.id.momentLayout and is bound as
    // a plain View without a type check.
    target.mMomentRoot = Utils.findRequiredView(source, R.id.momentLayout, "field 'mMomentRoot'");
    target.tvXingZuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingZuo'", TextView.class);
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvRelationShip = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationShip'", TextView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method, so the fields declared here
   * still get released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be nulled before the views are cleared.
    SpaceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields lets the views, and the context they hold, be garbage collected
    // once the activity drops this binder. Any of these fields read after unbind yields null.
    target.sv = null;
    target.titleBar = null;
    target.llSex = null;
    target.llFollow = null;
    target.llPhotos = null;
    target.llTags = null;
    target.statusBar = null;
    target.line = null;
    target.ivSpot = null;
    target.ivBack = null;
    target.spaceLlStatus = null;
    target.ivCover = null;
    target.tvNickName = null;
    target.tvOnline = null;
    target.ivVip = null;
    target.ivHost = null;
    target.ivSex = null;
    target.tvSex = null;
    target.tvVoiceLong = null;
    target.tvVideoLong = null;
    target.scrollableLayout = null;
    target.llVoice_video = null;
    target.llMeli = null;
    target.llBottomChat = null;
    target.ivSendGifts = null;
    target.ivCountryName = null;
    target.tvCountryName = null;
    target.coverPlayIv = null;
    target.ll_city = null;
    target.tvAbout = null;
    target.llPhoto = null;
    target.llVideoLayout = null;
    target.rcPhoto = null;
    target.rcVideos = null;
    target.tvId = null;
    target.tvOccupation = null;
    target.tvLevel = null;
    target.tvWhatapp = null;
    target.tvLanguage = null;
    target.whatappLayout = null;
    target.relationshipLayout = null;
    target.languageLayout = null;
    target.ll_xingzuo = null;
    target.ll_country = null;
    target.occupationLayout = null;
    target.mMomentRoot = null;
    target.tvXingZuo = null;
    target.tvCurrentCity = null;
    target.tvCountry = null;
    target.tvRelationShip = null;
  }
}
