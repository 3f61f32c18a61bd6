/*
 * Connects a MatchCardAdapter$MatchViewHolder to the views inside one match card: the constructor
 * looks up each required id under source and assigns it to the matching field, and unbind clears
 * them all. Utils.findRequiredViewAsType throws when an id is absent or the view is not of the
 * expected class, naming the quoted field in its message; the status view goes through
 * findRequiredView, which checks only that the id is present. Binding is one-shot: unbind drops
 * the target reference, so a second unbind throws.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class MatchCardAdapter$MatchViewHolder_ViewBinding implements Unbinder {
  private MatchCardAdapter$MatchViewHolder target;

  /**
   * Meant for the UI thread; source is the card's root, and every id is searched for beneath it,
   * with no lookup depending on another.
   */
  @UiThread
  public MatchCardAdapter$MatchViewHolder_ViewBinding(MatchCardAdapter$MatchViewHolder target, View source
  ) {
    this.target = target;

    target.matchcardIvcover = Utils.findRequiredViewAsType(source, R.id.matchcard_ivcover, "field 'matchcardIvcover'", ImageView.class);
    // Untyped lookup, since the field is declared as View and any view class is accepted.
    target.matchcardIvStatus = Utils.findRequiredView(source, R.id.matchcard_iv_status, "field 'matchcardIvStatus'");
    target.matchcardTvStatus = Utils.findRequiredViewAsType(source, R.id.matchcard_tv_status, "field 'matchcardTvStatus'", TextView.class);
    target.matchcardLlStatus = Utils.findRequiredViewAsType(source, R.id.matchcard_ll_status, "field 'matchcardLlStatus'", LinearLayout.class);
    target.matchcardTvName = Utils.findRequiredViewAsType(source, R.id.matchcard_tv_name, "field 'matchcardTvName'", TextView.class);
    target.matchcardTvAge = Utils.findRequiredViewAsType(source, R.id.matchcard_tv_age, "field 'matchcardTvAge'", TextView.class);
    target.matchcardTvLocation = Utils.findRequiredViewAsType(source, R.id.matchcard_tv_location, "field 'matchcardTvLocation'", TextView.class);
    target.matchcardLlLocation = Utils.findRequiredViewAsType(source, R.id.matchcard_ll_location, "field 'matchcardLlLocation'", LinearLayout.class);
    target.matchcardIvNationFlag = Utils.findRequiredViewAsType(source, R.id.matchcard_iv_nationFlag, "field 'matchcardIvNationFlag'", ImageView.class);
    target.matchcardTvCityname = Utils.findRequiredViewAsType(source, R.id.matchcard_tv_cityname, "field 'matchcardTvCityname'", TextView.class);
    target.matchcardLlCityname = Utils.findRequiredViewAsType(source, R.id.matchcard_ll_cityname, "field 'matchcardLlCityname'", LinearLayout.class);
    target.matchcardVideobg = Utils.findRequiredViewAsType(source, R.id.matchcard_videobg, "field 'matchcardVideobg'", ImageView.class);
    target.matchcardTvvideo = Utils.findRequiredViewAsType(source, R.id.matchcard_tvvideo, "field 'matchcardTvvideo'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.matchcard_iv_location, "field 'ivLocation'", ImageView.class);
    target.matchcardLlvideo = Utils.findRequiredViewAsType(source, R.id.matchcard_ll_video, "field 'matchcardLlvideo'", RelativeLayout.class);
    target.matchcardCardView = Utils.findRequiredViewAsType(source, R.id.matchcard_carv_view, "field 'matchcardCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the holder's fields can still
    // be cleared after this binding lets go of it.
    MatchCardAdapter$MatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder no longer keeps the card's views alive while the holder
    // itself may still be referenced.
    target.matchcardIvcover = null;
    target.matchcardIvStatus = null;
    target.matchcardTvStatus = null;
    target.matchcardLlStatus = null;
    target.matchcardTvName = null;
    target.matchcardTvAge = null;
    target.matchcardTvLocation = null;
    target.matchcardLlLocation = null;
    target.matchcardIvNationFlag = null;
    target.matchcardTvCityname = null;
    target.matchcardLlCityname = null;
    target.matchcardVideobg = null;
    target.matchcardTvvideo = null;
    target.ivLocation = null;
    target.matchcardLlvideo = null;
    target.matchcardCardView = null;
  }
}
