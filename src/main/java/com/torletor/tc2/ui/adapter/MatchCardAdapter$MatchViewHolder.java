/*
 * Field holder for one match card: each annotated field names the view id that
 * MatchCardAdapter$MatchViewHolder_ViewBinding looks up and assigns, covering the cover image,
 * status dot and label, name, age, location with flag and city, the video overlay and the
 * enclosing CardView. It has no logic of its own; fields are null until a binding fills them and
 * null again after unbind.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.torletor.app.R;

class MatchCardAdapter$MatchViewHolder {


    @BindView(R.id.matchcard_ivcover)
    ImageView matchcardIvcover;
    /**
     * Declared as a plain View, so its binding checks only that the id exists, not its class.
     */
    @BindView(R.id.matchcard_iv_status)
    View matchcardIvStatus;
    @BindView(R.id.matchcard_tv_status)
    TextView matchcardTvStatus;
    @BindView(R.id.matchcard_ll_status)
    LinearLayout matchcardLlStatus;
    @BindView(R.id.matchcard_tv_name)
    TextView matchcardTvName;
    @BindView(R.id.matchcard_tv_age)
    TextView matchcardTvAge;
    @BindView(R.id.matchcard_tv_location)
    TextView matchcardTvLocation;
    @BindView(R.id.matchcard_ll_location)
    LinearLayout matchcardLlLocation;
    @BindView(R.id.matchcard_iv_nationFlag)
    ImageView matchcardIvNationFlag;
    @BindView(R.id.matchcard_tv_cityname)
    TextView matchcardTvCityname;
    @BindView(R.id.matchcard_ll_cityname)
    LinearLayout matchcardLlCityname;
    @BindView(R.id.matchcard_videobg)
    ImageView matchcardVideobg;
    @BindView(R.id.matchcard_tvvideo)
    ImageView matchcardTvvideo;
    @BindView(R.id.matchcard_iv_location)
    ImageView ivLocation;
    @BindView(R.id.matchcard_ll_video)
    RelativeLayout matchcardLlvideo;
    @BindView(R.id.matchcard_carv_view)
    CardView matchcardCardView;

}
