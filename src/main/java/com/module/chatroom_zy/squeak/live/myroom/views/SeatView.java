/*
 * Shows one party-room seat: it inflates a horizontal item layout, makes itself full width and a
 * fixed height, and fills the avatar, name or seat label, status overlay, gift effects and a
 * formatted beckoning value from a PartySeat. Callers drive it through setData. That call either
 * refreshes only the speaking animation from the seat already stored, or stores a new position and
 * seat and runs renderUser, renderAvatarBox, renderSeatState, renderGift and renderBeckoningValue
 * in that order. Speaking is shown by two wave images running the same alpha animation, with the
 * front one delayed 300 ms. The size and border setters change child layout params after
 * inflation.
 */
package com.module.chatroom_zy.squeak.live.myroom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.common.globals.Globals;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.module.chatroom_zy.squeak.common.base.views.GradientBorderLayout;
import com.module.chatroom_zy.squeak.live.gift.views.SeatReceiveGiftLayout;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.torletor.app.R;
import com.torletor.tc2.utils.GlideImageHelper;

import java.math.BigDecimal;

public class SeatView extends ConstraintLayout {

  private static final String TAG = "SeatView";

  /**
   * 104 dp converted to pixels once, when the class loads; init applies it as this view's own
   * height.
   */
  private static final int ITEM_HEIGHT = Globals.services.viewUtils.dpToPx(104.0F);

  GradientBorderLayout mAvatarBorder;

  ImageView mAvatar;

  IconFontTextView mStatusMic;

  TextView mStatusView;

  SeatReceiveGiftLayout mSeatReceiveGiftLayout;

  TextView mTvSeatNo;
  TextView mTvIdentity;

  ImageView mWaveFront;
  ImageView mWaveBack;
  View mAvatarBoxLayout;

  TextView mTvBeckoningValue;

  ViewGroup beckoningInfo;

  View mRootView;

  private Animation mAnimationBack = null;
  private Animation mAnimationFront = null;

  private int mPosition;

  private PartySeat mSeat;

  /**
   * Label read from the first SeatView styleable attribute; setName shows it whenever the seat has
   * no user name.
   */
  private String mSeatNo;

  private boolean mIsShowHostIcon = false;

  /**
   * Last value copied from the seat; -1 is the "no value" marker, which getRoundVal turns into
   * empty text.
   */
  private int beckoningValue = -1;

  public SeatView(Context context) {
    this(context, null);
  }

  public SeatView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * initConfig must run before init, because init and setName read mSeatNo to show the placeholder
   * label.
   */
  public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initConfig(context, attrs);
    init(context, attrs, defStyleAttr);
  }

  // Formats a value with "kw", "w" or "k" units; -1 means no value.
  private String getRoundVal(int num) {
    if (num == -1) {
      return "";
    }else {
      // Worked cases: 12,345,678 gives 1.2kw, 20,000 gives 2.0w (the double prints with ".0"),
      // 1,250 floors to 1.2k, and 999 stays 999. Negative values other than -1 fall into the
      // below-1000 branch and print unchanged.
      if (num >= 10000000) {
        try {
          double temp = round(num / 10000000.0, 1);
          return temp + "kw";
        } catch (Exception e) {
          e.printStackTrace();
        }
      }else if (num >= 10000) {
        return round(num / 10000.0, 1) + "w";
      }else if (num < 1000){
        return String.valueOf(num);
      }else {
        return round(num / 1000.0, 1) + "k";
      }
    }
    // Reached only when the kw rounding throws; the caught exception leaves the label empty.
    return "";
  }

  private void initConfig(Context context, AttributeSet attrs) {
    if (attrs != null) {
      // Index 0 is the first attribute in the styleable array; the TypedArray is recycled right
      // after the single read.
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeatView);
      this.mSeatNo = ta.getString(0);
      ta.recycle();
    }
  }

  /**
   * Must run after the layout is inflated in init, since every field stays null until these
   * lookups succeed.
   */
  private void intView() {
    mWaveBack = findViewById(R.id.wave_back);
    mWaveFront = findViewById(R.id.wave_front);
    mAvatar = findViewById(R.id.avatar);
    mStatusView = findViewById(R.id.status);
    mStatusMic = findViewById(R.id.status_mic);
    mAvatarBorder = findViewById(R.id.avatar_border_layout);
    mSeatReceiveGiftLayout = findViewById(R.id.seat_receive_gift_layout);
    mTvSeatNo = findViewById(R.id.tv_seat_no);
    mTvIdentity = findViewById(R.id.tv_identity);
    mAvatarBoxLayout = findViewById(R.id.avatar_box_layout);
    mTvBeckoningValue = findViewById(R.id.tv_beckoning_value);
    beckoningInfo = findViewById(R.id.beckoning_info);
  }

  /**
   * Dereferences mSeat without a check, so it relies on setData having stored a non-null seat. The
   * box shows only for a user with a positive id.
   */
  private void renderAvatarBox() {
    User user = mSeat.getSeatUser();
    if (user != null && user.getUserId() > 0) {
      mAvatarBoxLayout.setVisibility(VISIBLE);
    } else {
      mAvatarBoxLayout.setVisibility(GONE);
    }
  }

  /**
   * The badge appears only when the seat flags it as shown; the number is compacted by
   * getRoundVal, so 15,000 reads 1.5w.
   */
  private void renderBeckoningValue() {
    if (mSeat != null) {
      beckoningValue = mSeat.getBeckoningValue();
      Log.d(TAG, "renderBeckoningValue " + beckoningValue);
      if (!mSeat.isHasShowBeckoningValue()) {
        beckoningInfo.setVisibility(GONE);
      }else {
        beckoningInfo.setBackgroundResource(R.drawable.bg_ector_black_e_floor_8);
        mTvBeckoningValue.setText(getRoundVal(beckoningValue));
        beckoningInfo.setVisibility(VISIBLE);
        mTvBeckoningValue.setText(getRoundVal(beckoningValue));
      }
    }
  }

  /**
   * The receive id is set before any effects so they attach to the current seat user. States 3 and
   * 4 render the seat's gift effects, states 1 and 2 clear them, and any other state leaves the
   * layout untouched.
   */
  private void renderGift() {
    mSeatReceiveGiftLayout.setReceiveId(mSeat.getUserId());
    if (mSeat.getState() == 4
        || mSeat.getState() == 3) {
      mSeatReceiveGiftLayout.renderGiftEffects(mSeat.getGiftEffects());
    } else if (mSeat.getState() == 1
        || mSeat.getState() == 2) {
      mSeatReceiveGiftLayout.clearDatas();
    }
  }

  /**
   * The status text is hidden first. State 2 shows the closed text, state 3 hides both the text
   * and the mic icon, and state 4 shows only the mic icon. Every other state shows the unlock
   * text.
   */
  private void renderSeatState() {
    mStatusView.setVisibility(GONE);
    switch (mSeat.getState()) {
      case 2:
        mStatusView.setVisibility(VISIBLE);
        mStatusView.setTextSize(20);
        mStatusView.setText(R.string.seat_status_close);
        mStatusMic.setVisibility(GONE);
        break;
      case 3:
        mStatusView.setVisibility(GONE);
        mStatusMic.setVisibility(GONE);
        break;
      case 4:
        mStatusMic.setVisibility(VISIBLE);
        break;
      default:
        mStatusView.setVisibility(VISIBLE);
        mStatusView.setTextSize(20);
        mStatusView.setText(R.string.seat_status_unlock);
        mStatusMic.setVisibility(GONE);
        break;
    }
  }

  /**
   * The waves run only when the speak state is 1 and the seat state is 3; speak state 2, seat
   * state 4, a null seat or any other combination stops them.
   */
  private void renderSpeakState() {
    if (mSeat == null) {
      setSpeakAniStop();
      return;
    }

    if (mSeat.getSpeakState() == 2) {
      setSpeakAniStop();
    } else if (mSeat.getState() == 4) {
      setSpeakAniStop();
    } else if (mSeat.getSpeakState() == 1
        && mSeat.getState() == 3) {
      setSpeakAniStart();
    } else {
      setSpeakAniStop();
    }
  }

  /**
   * With a positive user id, the avatar loads the base URL plus the portrait path, circle-cropped
   * and fully disk-cached. Without a seat user the URL is empty. The wave colour is white for
   * gender 1 or a missing user and green otherwise. A seat without a user id hides the avatar,
   * falls back to the seat label and stops the waves.
   */
  private void renderUser() {
    if (mSeat != null && mSeat.getUserId() > 0) {
      mAvatar.setVisibility(VISIBLE);
      String url = "";
      if (mSeat.getSeatUser() != null) {
        url = GlideImageHelper.getBaseUrl() + mSeat.getSeatUser().getPortrait();
      }
      // Loading through the application context ties the request to the app lifecycle rather than
      // this view's screen.
      Glide.with(AppContext.context)
          .load(url)
          .dontAnimate()
          .transform(new CircleCrop())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(mAvatar);


      if (mSeat.getSeatUser() == null) {
        mWaveBack.setBackgroundResource(R.drawable.bg_ector_white_e5);
        mWaveFront.setBackgroundResource(R.drawable.bg_ector_white_e5);
      } else if (mSeat.getSeatUser().getGender() == 1) {
        mWaveBack.setBackgroundResource(R.drawable.bg_ector_white_e5);
        mWaveFront.setBackgroundResource(R.drawable.bg_ector_white_e5);
      } else {
        mWaveBack.setBackgroundResource(R.drawable.bg_ector_green_4c);
        mWaveFront.setBackgroundResource(R.drawable.bg_ector_green_4c);
      }

      setName(mSeat.getSeatUser() != null ? mSeat.getSeatUser().getNickname() : "");

      if (this.mSeat.getState() == 4) {
        setSpeakAniStop();
      }
    } else {
      mAvatar.setVisibility(GONE);
      setName("");
      setSpeakAniStop();
    }
  }

  // Rounds towards negative infinity to the given scale.
  private double round(double value, int scale) {
    // Going through Double.toString makes BigDecimal see the short decimal. For example, 0.3
    // floors to 0.3, whereas the exact binary value 0.2999… would floor to 0.2.
    return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_FLOOR).doubleValue();
  }

  /**
   * The label is hidden first. A non-empty name shows in opaque white. Otherwise mSeatNo shows in
   * 0x80-alpha white with a 4 dp top margin, and if both are empty the label stays hidden. The
   * cast requires the label's parent to be a LinearLayout.
   */
  private void setName(String name) {
    if (mTvSeatNo != null) {
      mTvSeatNo.setVisibility(GONE);
      if (!TextUtils.isEmpty(name)) {
        mTvSeatNo.setVisibility(VISIBLE);
        mTvSeatNo.setTextColor(Color.parseColor("#ffffff"));
        mTvSeatNo.setText(name);
      } else if (!TextUtils.isEmpty(mSeatNo)) {
        mTvSeatNo.setVisibility(VISIBLE);
        mTvSeatNo.setTextColor(Color.parseColor("#80FFFFFF"));
        mTvSeatNo.setText(mSeatNo);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)mTvSeatNo.getLayoutParams();
        linearParams.topMargin = Globals.services.viewUtils.dpToPx(4.0F);
        mTvSeatNo.setLayoutParams(linearParams);
      }
    }
  }

  public int getPosition() {
    return mPosition;
  }

  public PartySeat getSeatData() {
    return this.mSeat;
  }

  /**
   * The layout is inflated straight into this view, then the waves are hidden and the seat label
   * is shown as a placeholder before any data arrives.
   */
  public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    mRootView = View.inflate(context, getLayoutId(), this);
    intView();
    ViewGroup.MarginLayoutParams params = generateDefaultLayoutParams();
    params.width = LayoutParams.MATCH_PARENT;
    params.height = ITEM_HEIGHT;
    setLayoutParams(params);

    setSpeakAniStop();
    setName("");

    if (!TextUtils.isEmpty(mSeatNo)) {
      mTvSeatNo.setVisibility(VISIBLE);
      mTvSeatNo.setText(mSeatNo);
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setAvatarBorderSize(int borderSize) {
    if (mAvatarBorder != null) {
      this.mAvatarBorder.setBorderWidth(borderSize);
    }
  }

  public void setAvatarBoxSize(int width, int height) {
    if (mAvatarBoxLayout != null) {
      // The cast requires the box to be a direct child of a ConstraintLayout.
      ViewGroup.LayoutParams lp = (ConstraintLayout.LayoutParams) mAvatarBoxLayout.getLayoutParams();
      lp.width = width;
      lp.height = height;
      mAvatarBoxLayout.setLayoutParams(lp);
    }
  }

  /**
   * The wave images need ConstraintLayout params, while the avatar and status need FrameLayout
   * params. The gift layout gets the same size so its effects cover the avatar.
   */
  public void setAvatarSize(int width, int height) {
    if (mWaveBack != null) {
      ViewGroup.LayoutParams lp = (ConstraintLayout.LayoutParams) mWaveBack.getLayoutParams();
      lp.width = width;
      lp.height = height;
      mWaveBack.setLayoutParams(lp);
    }

    if (mWaveFront != null) {
      ViewGroup.LayoutParams lp = (ConstraintLayout.LayoutParams) mWaveFront.getLayoutParams();
      lp.width = width;
      lp.height = height;
      mWaveFront.setLayoutParams(lp);
    }

    if (mAvatar != null) {
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mAvatar.getLayoutParams();
      lp.width = width;
      lp.height = height;
      mAvatar.setLayoutParams(lp);
    }

    if (mStatusView != null) {
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mStatusView.getLayoutParams();
      lp.width = width;
      lp.height = height;
      mStatusView.setLayoutParams(lp);
    }

    if (mSeatReceiveGiftLayout != null) {
      mSeatReceiveGiftLayout.setImageSize(width, height);
    }
  }

  public void setBorderColor(int start, int end) {
    if (mAvatarBorder != null) {
      mAvatarBorder.setBorderColor(start, end);
    }
  }

  /**
   * With speakStateOnly, position and seat are ignored and the stored mSeat is used, so a full
   * call must come first; until then the waves are just stopped. The full path needs a non-null
   * seat because renderAvatarBox and renderSeatState dereference it.
   */
  public void setData(int position, PartySeat seat, boolean speakStateOnly) {
    if (speakStateOnly) {
      renderSpeakState();
      return;
    }

    mPosition = position;
    mSeat = seat;
    renderUser();
    renderAvatarBox();
    renderSeatState();
    renderGift();
    renderBeckoningValue();
  }

  /**
   * The mic icon's margins are edited in place without setLayoutParams, and passing false leaves
   * whatever margins were set earlier.
   */
  public void setHostIcon(boolean ownerIcon) {
    this.mIsShowHostIcon = ownerIcon;

    if (mIsShowHostIcon) {
      LinearLayout.MarginLayoutParams linearParams = (LinearLayout.MarginLayoutParams)mStatusMic.getLayoutParams();
      linearParams.bottomMargin = Globals.services.viewUtils.dpToPx(3.0F);
      linearParams.rightMargin = Globals.services.viewUtils.dpToPx(3.0F);
    }
  }

  public void setNameTextSize(int nameSize) {
    if (mTvSeatNo != null) {
      // The size is interpreted as sp, so it scales with the user's font setting.
      mTvSeatNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize);
    }
  }

  /**
   * Each call loads fresh animations and replaces the previous ones. The back wave starts now and
   * the front one 300 ms later, which offsets the two pulses.
   */
  public void setSpeakAniStart() {
    mAnimationBack = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_start_star_alpha);
    mAnimationFront = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_start_star_alpha);
    mWaveBack.setVisibility(VISIBLE);
    mWaveFront.setVisibility(VISIBLE);

    mWaveBack.setAnimation(mAnimationBack);
    mWaveFront.setAnimation(mAnimationFront);

    this.mAnimationBack.startNow();
    this.mAnimationFront.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300L);
  }

  /**
   * This also works before any start, since both animation fields begin null; clearing and hiding
   * the waves always happens.
   */
  public void setSpeakAniStop() {
    if (mAnimationBack != null) {
      mAnimationBack.cancel();
    }
    if (mAnimationFront != null) {
      mAnimationFront.cancel();
    }

    mWaveBack.clearAnimation();
    mWaveBack.setVisibility(GONE);
    mWaveFront.clearAnimation();
    mWaveFront.setVisibility(GONE);
  }

  /**
   * init inflates whatever this returns, so a replacement layout must still contain every id that
   * intView looks up.
   */
  public int getLayoutId() {
    return R.layout.view_seat_item_horizontal;
  }


}
