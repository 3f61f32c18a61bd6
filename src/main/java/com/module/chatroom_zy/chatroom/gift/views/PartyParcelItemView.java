/*
 * Renders one gift-parcel entry as a 100dp-high RecyclerView row and reports taps to a listener.
 * setParcelProduct binds a product: restView hides the optional labels, then renderItemView fills
 * in the name, image, selection and type-specific extras, and the product is linked back to this
 * view through its itemView field. The wear-used badge is animated only when the view is rebound,
 * which mIsAnim tracks, and mUseAnim holds the running badge animation so a stale one can be
 * cancelled. setSelectEffect is called separately to mark selection, post a selection event and
 * spring the image scale.
 */
package com.module.chatroom_zy.chatroom.gift.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.globals.Globals;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftParcelSelectedEvent;
import com.module.chatroom_zy.chatroom.gift.beans.PartyParcelProduct;
import com.module.chatroom_zy.chatroom.gift.listeners.OnPartyGiftParcelItemClickListener;
import com.module.chatroom_zy.chatroom.gift.utils.PartyGiftItemSelectUtils;
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.module.chatroom_zy.utils.RTLUtil;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.tc2.utils.GlideImageHelper;

import org.simple.eventbus.EventBus;

public class PartyParcelItemView extends RelativeLayout {

    public ImageView mGiftItemImg;
    private TextView mGiftItemName;
    private TextView mGiftItemTime;

    private View mSelectedView;

    private View mLlTime;
    private IconFontTextView mTvConsumeNum;
    private TextView mTvPrice;

    public TextView mTvWearUsed;

    public PartyParcelProduct mParcelProduct;
    public OnPartyGiftParcelItemClickListener mClickItemListener;
    /**
     * False until a second product is bound to this view; while false, startUseAnim changes the
     * badge without animating it.
     */
    private boolean mIsAnim = false;
    /**
     * The badge animation currently in charge; its end and cancel callbacks compare against this
     * field before hiding the badge.
     */
    private Animator mUseAnim;

    public PartyParcelItemView(Context context) {
        this(context, null);
    }

    public PartyParcelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PartyParcelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Width matches the parent and height is 100dp converted to pixels, so the view fits
        // directly as a RecyclerView row.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Globals.services.viewUtils.dpToPx(100.0F)));
        setOnClickListener(new PartyParcelItemView$1(this));
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.layout_party_gift_parcel_item, this);
        mGiftItemImg = (ImageView) this.findViewById(R.id.party_gift_item_img);
        mGiftItemName = (TextView) this.findViewById(R.id.party_gift_item_name);
        mSelectedView = this.findViewById(R.id.gift_item_select);
        mLlTime = this.findViewById(R.id.added_gift_time_lin);
        mGiftItemTime = (TextView) this.findViewById(R.id.party_gift_item_time);
        mTvConsumeNum = (IconFontTextView) this.findViewById(R.id.tv_consume_num);
        mTvWearUsed = (TextView) this.findViewById(R.id.tv_wear_used);
        mTvPrice = (TextView) this.findViewById(R.id.tv_price);
        // The optional labels start hidden; renderItemView only ever makes them visible.
        restView();
    }

    /**
     * Works only by turning labels on. It relies on restView having hidden them first, so labels
     * left over from a previously bound product disappear.
     */
    private void renderItemView(PartyParcelProduct item){
        mGiftItemName.setText(item.itemName);

        String imgUrl = item.imgUrl;

        if (!TextUtils.isEmpty(imgUrl)){
            // Clears the old bitmap first so a reused row does not show the previous product's
            // image while Glide loads the URL built from the base URL plus imgUrl.
            mGiftItemImg.setImageBitmap(null);
            Glide.with(getContext()).load(GlideImageHelper.getBaseUrl() + imgUrl).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(mGiftItemImg);
        }else {
            mGiftItemImg.setImageBitmap(null);
        }

        // Resets the scale left by a selection spring and the alpha left by a worn item, since the
        // view may be reused.
        mGiftItemImg.setScaleX(1.0f);
        mGiftItemImg.setScaleY(1.0f);
        mGiftItemImg.setAlpha(1.0f);
        mSelectedView.setSelected(item.isSelected);

        // Type 1 items get the wear badge and the remaining-time row, and type 2 items get the
        // count and price. Any other type shows only name, image and selection.
        if (item.type == 1){
            if (item.wearIsUsed){
                mTvWearUsed.setVisibility(View.VISIBLE);
                startUseAnim(true);
                mGiftItemImg.setAlpha(0.5f);
            }else {
                mGiftItemImg.setAlpha(1.0f);
                startUseAnim(false);
            }

            // Divided by 1000 and passed to getTime as seconds. For example, 5400000 gives 5400.
            // Any value below 1000 becomes 0, so the time row stays hidden.
            long effectTime = item.effectTime / 1000;
            if (effectTime > 0) {
                mLlTime.setVisibility(View.VISIBLE);
                mGiftItemTime.setText(getTime(effectTime));
            }
        }else if (item.type == 2){
            // A count of 3 shows "x3". A negative count leaves the label hidden.
            if (item.consumeNum >= 0){
                mTvConsumeNum.setVisibility(View.VISIBLE);
                mTvConsumeNum.setText("x" + item.consumeNum);
            }

            // Only consumeType 2 shows a price, as the coin amount followed by the gift_diamond
            // string in parentheses.
            if (item.consumeType == 2){
                mTvPrice.setVisibility(View.VISIBLE);
                mTvPrice.setText("(" + item.consumeGiftCoinAmount + ResUtil.getString(R.string.gift_diamond) + ")");
            }
        }
    }

    private void restView(){
        mLlTime.setVisibility(View.GONE);
        mTvConsumeNum.setVisibility(View.GONE);
        mTvWearUsed.setVisibility(View.GONE);
        mTvPrice.setVisibility(View.GONE);
    }

    public void setParcelProduct(PartyParcelProduct item){
        // True only when this view already held a product, so the first bind shows or hides the
        // badge at once and later binds animate it.
        mIsAnim = mParcelProduct != null;

        mParcelProduct = item;
        // A null item throws NullPointerException here, after mIsAnim and mParcelProduct have
        // already been updated.
        mParcelProduct.itemView = this;
        restView();
        renderItemView(item);
    }
    public void setClickItemListener(OnPartyGiftParcelItemClickListener listener){
        this.mClickItemListener = listener;
    }

    /**
     * Below one day it shows hours and minutes, otherwise days and hours, with the number placed
     * after its unit string in RTL layouts. For 5400 seconds, minute is 90, which gives hour 1 and
     * minute 30, or "1" + shi + "30" + fen. For 90000 seconds, hour is 25, which gives day 1 and
     * hour 1.
     */
    private String getTime(long seconds) {
        String time = "";
        int minute = (int) (seconds / 60);
        if (seconds < 86400) {
            int hour = 0;
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
            if (!RTLUtil.isRTL()){
                time = hour + ResUtil.getString(R.string.shi) + minute + ResUtil.getString(R.string.fen);
            }else{
                time = ResUtil.getString(R.string.shi) + hour + ResUtil.getString(R.string.fen) + minute;
            }

        } else {
            int hour = (int) (seconds / 3600);
            int day = 0;
            if (hour >= 24) {
                day = hour / 24;
                hour = hour % 24;
            }
            if (!RTLUtil.isRTL()) {
                time = day + ResUtil.getString(R.string.tian) + hour + ResUtil.getString(R.string.shi);
            }else {
                time = ResUtil.getString(R.string.tian) + day + ResUtil.getString(R.string.shi) + hour;
            }
        }
        return time;
    }

    /**
     * Both directions scale the badge between 0 and 1 over 250 ms. The hide path makes it visible
     * at the start so the shrink can be seen, and sets it GONE on end or cancel unless a newer
     * badge animation has replaced it.
     */
    private void startUseAnim(boolean show) {
        // mUseAnim is cleared before cancel so the old animation's cancel and end callbacks see
        // that it is no longer current and do not hide the badge.
        if (mUseAnim != null) {
            Animator old = mUseAnim;
            mUseAnim = null;
            old.cancel();
        }
        // Without animation the badge keeps the visibility renderItemView gave it: visible when
        // worn, hidden by restView otherwise.
        if (mIsAnim) {
            if (show) {
                ObjectAnimator scaleXshow = ObjectAnimator.ofFloat(mTvWearUsed, "scaleX", 0.0f, 1.0f).setDuration(250);
                ObjectAnimator scaleYshow = ObjectAnimator.ofFloat(mTvWearUsed, "scaleY", 0.0f, 1.0f).setDuration(250);
                AnimatorSet animatorSet = new AnimatorSet();     //组合动画
                animatorSet.playTogether(scaleXshow, scaleYshow);
                mUseAnim = animatorSet;
                animatorSet.start();
            } else {
                ObjectAnimator scaleXshow = ObjectAnimator.ofFloat(mTvWearUsed, "scaleX", 1.0f, 0.0f).setDuration(250);
                ObjectAnimator scaleYshow = ObjectAnimator.ofFloat(mTvWearUsed, "scaleY", 1.0f, 0.0f).setDuration(250);
                AnimatorSet animatorSet = new AnimatorSet();     //组合动画
                animatorSet.playTogether(scaleXshow, scaleYshow);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mTvWearUsed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A cancelled animation also reaches onAnimationEnd. The identity check
                        // keeps an animation that has been replaced from hiding a badge the newer
                        // one is showing.
                        if (animation == mUseAnim) {
                            mTvWearUsed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (animation == mUseAnim) {
                            mTvWearUsed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                mUseAnim = animatorSet;
                animatorSet.start();
            }
        }
    }

    /**
     * Deselecting only restores the normal scale and returns, so no event is posted and no spring
     * runs.
     */
    public void setSelectEffect(PartyParcelProduct item){
        mSelectedView.setSelected(item.isSelected);
        if (!item.isSelected){
            mGiftItemImg.setScaleX(1.0f);
            mGiftItemImg.setScaleY(1.0f);
            return;
        }

        // The event is posted before the spring starts, on every call with a selected item.
        EventBus.getDefault().post(new PartyGiftParcelSelectedEvent(item));

        // Each spring update sets both scale axes to the spring's current value as it settles at
        // 1.0, using tension 80 and friction 7.
        PartyGiftItemSelectUtils.createSpring()
                .addListener(new SimpleSpringListener() {

                    @Override
                    public void onSpringUpdate(Spring spring) {
                        super.onSpringUpdate(spring);
                        float val = (float) spring.getCurrentValue();
                        mGiftItemImg.setScaleX(val);
                        mGiftItemImg.setScaleY(val);
                    }
                })
                .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 7))
                .setEndValue(1.0f);
    }
}
