/*
 * Plays a gift SVGA animation over the room, with a tip row naming sender, receiver and gift and
 * showing a running "x N" count. loadAnim checks the effect and parses the clip from its URL. It
 * then sizes the player and places the tip through one ConstraintSet, fills the clip's named image
 * slots with bitmaps loaded by Glide, and starts playback. The shared finish callback replays the
 * clip, stepping currentShowNumber until it reaches the repeat count, and then hides the view.
 * While the clip plays, isAppendAnimEffect and triggerDoubleHit can change count or step. A
 * non-null mLiveWebAnimEffect marks an effect in progress, and a non-null mSVGAVideoEntity gates
 * every restart.
 */
package com.module.chatroom_zy.chatroom.gift.effects.svga;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.common.AppContext;
import com.common.globals.Globals;
import com.common.utils.ViewUtils;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.gift.effects.GiftLayoutConfig;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffectManager;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName：LiveSvgaLayout
 * @Description：礼物SVGA动画播放UI
 */
public class LiveSvgaLayout extends ConstraintLayout {

    private static final int ANIM_DURATION = 3000;
    private static final int DOUBLECLICKED_ANIM_DURATION = 1000;
    /**
     * Rebuilt for each loadAnim. rendLocalSendGiftTips and rendViewWiftConfig add to the same set,
     * so constraints applied by the first are kept when the second calls applyTo.
     */
    private ConstraintSet mConstraintSet;
    /**
     * The effect now playing. closeView sets it to null, which makes the parse callback drop its
     * result and makes onFinished hide the view instead of replaying.
     */
    public PartyGiftEffect mLiveWebAnimEffect;
    /**
     * True from startTextAnimation until setShowState(false). isAppendAnimEffect and
     * triggerDoubleHit act only while it is true.
     */
    private boolean mShowState;
    LiveSvgaGiftTipLayout mLayoutTips;
    SVGAImageView mSvgaImageView;
    /**
     * Rebuilt for each parsed clip. The Glide callbacks in analyticalDynamicSvga write bitmaps
     * into it after it is already wrapped in the drawable.
     */
    public SVGADynamicEntity mDynamicItem;
    /**
     * 当前数字
     */
    public int currentShowNumber;
    SVGAImageView mSVGAMount;
    private SvgaPlayManager.ConfigBuild mConfigBuild;
    /**
     * Gap in dp between the tip row and the player for most textPosition values, converted with
     * dpToPx where it is used.
     */
    private int maginDp = 20;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth;

    /**
     * 屏幕高度
     */
    private int mScreenHeight;
    private SVGADrawable mSVGADrawable;
    /**
     * Cleared at the start of each loadAnim and set when a parsed clip is rendered. Every
     * startAnimation call checks it, so nothing restarts before the new clip is in place.
     */
    public SVGAVideoEntity mSVGAVideoEntity;
    private SVGAParser svgaParser;
    private double mScale = 1;
    //cache
    public Map<String, SVGAVideoEntity> mCacheSvgaEntityMap = new HashMap<>();
    public Map<String, GiftLayoutConfig> mGiftLayoutConfigMap = new HashMap<>();

    public LiveSvgaLayout(Context context) {
        this(context, null);
    }

    public LiveSvgaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs exactly once per instance.
     */
    public LiveSvgaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Fills the clip's replaceable image slots. Keys come from config.imageKeys plus the keys of
     * the effect's svgaKeyImages map, and those keys are added into the config object itself, so
     * they remain for later uses of that config. "sender", "receiver" and "gift" take their URL
     * from the effect resource. Any other key takes its URL from svgaKeyImages, and is skipped
     * when that map is null or empty.
     */
    private void analyticalDynamicSvga(GiftLayoutConfig config) {
        if (mLiveWebAnimEffect != null) {
            if (mLiveWebAnimEffect.getSvgaKeyImages() != null && !mLiveWebAnimEffect.getSvgaKeyImages().isEmpty()) {
                if (config.imageKeys == null) {
                    config.imageKeys = new ArraySet<>();
                }
                config.imageKeys.addAll(mLiveWebAnimEffect.getSvgaKeyImages().keySet());
            }
            if (config.imageKeys != null) {
                // Maps each image URL back to its slot key. If two keys resolve to the same URL,
                // the last key wins, so both downloads fill only that slot.
                final HashMap<String, String> hashMap = new HashMap<>();
                // Captured so that bitmaps arriving late go to the entity this call prepared, not
                // to one that a later loadAnim creates.
                final SVGADynamicEntity dynamicItem = mDynamicItem;
                for (final String key : config.imageKeys) {
                    final String finalStr;
                    if (key.equals("sender")) {
                        finalStr = mLiveWebAnimEffect.getLiveGiftEffectResource().getSenderCover();
                        hashMap.put(finalStr, "sender");
                    } else if (key.equals("receiver")) {
                        finalStr = mLiveWebAnimEffect.getLiveGiftEffectResource().getReceiverCover();
                        hashMap.put(finalStr, "receiver");
                    } else if (key.equals("gift")) {
                        finalStr = mLiveWebAnimEffect.getLiveGiftEffectResource().getImage();
                        hashMap.put(finalStr, "gift");
                    } else {
                        if (mLiveWebAnimEffect.getSvgaKeyImages() != null && !mLiveWebAnimEffect.getSvgaKeyImages().isEmpty()) {
                            finalStr = mLiveWebAnimEffect.getSvgaKeyImages().get(key);
                            hashMap.put(finalStr, key);
                        } else {
                            continue;
                        }
                    }
                    // A key that is missing from svgaKeyImages yields null here and is skipped.
                    if (finalStr != null) {
                        // With imageSize 120, "a_200x200.png" becomes "a_120x120.png". A null
                        // result means no rewrite, so the original URL is fetched.
                        String resetUrl = resetImageUrlWithConfig(finalStr, config);
                        if (resetUrl == null) {
                            resetUrl = finalStr;
                        } else {
                            // Also indexes the rewritten URL, although the callback looks the key
                            // up by the original URL.
                            hashMap.put(resetUrl, hashMap.get(finalStr));
                        }
                        // Uses the application context, so the request follows the app's lifecycle
                        // rather than this view's.
                        RequestBuilder<Bitmap> tBitmapRequestBuilder =
                                Glide.with(AppContext.context).asBitmap();
                        tBitmapRequestBuilder.load(resetUrl);
                        tBitmapRequestBuilder.into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Ln.e(finalStr);
                                if (!TextUtils.isEmpty(hashMap.get(finalStr))) {
                                    dynamicItem.setDynamicImage(resource, hashMap.get(finalStr));
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Inflates the layout into this view and caches both players, the tip row and the screen size
     * that rendViewWiftConfig uses. The view starts hidden through setShowState(false).
     */
    private void initView(Context context) {
        ViewGroup.inflate(context, R.layout.layout_live_gift_svga, this);

        mSvgaImageView = findViewById(R.id.svga_anim);
        mSVGAMount = findViewById(R.id.svga_animBottom);
        mLayoutTips = findViewById(R.id.layout_tips);

        //svga动画解析器
        svgaParser = new SVGAParser(context);

        //获取屏幕宽度和高度
        mScreenWidth = ViewUtils.getScreenWidth(getContext());
        mScreenHeight = ViewUtils.getScreenHeight(getContext());

        // Set before any playback, because repeats and hiding are driven from this callback.
        mSvgaImageView.setCallback(mSvgaCallback);

        setBackgroundColor(getResources().getColor(R.color.backgroud_transparent));
        setShowState(false);


    }


    /**
     * With no current effect, nothing is decoded and the callback is never called. A malformed URL
     * hides the view.
     */
    private void parseSvga(SVGAParser.ParseCompletion callback) {
        if (mLiveWebAnimEffect != null) {
            try {
                svgaParser.decodeFromURL(new URL(mLiveWebAnimEffect.getLocalEffectUrl()), callback);

            } catch (MalformedURLException e) {
                Ln.e(e);
                setShowState(false);

            }
        }

    }


    private SVGACallback mSvgaCallback = new SVGACallback() {
        public void onPause() {

        }

        @Override
        public void onFinished() {
            // Each finish with currentShowNumber below the repeat count adds step, updates the tip
            // and replays; the first finish at or above count hides the view. With base 1, step 1
            // and count 3, the tip shows x1, x2 and x3, and the clip plays three times.
            Ln.e("LiveSvgaLayout onFinished======= " + currentShowNumber);
            if (mLiveWebAnimEffect != null && mLiveWebAnimEffect.getLiveGiftRepeatEffect() != null &&
                    currentShowNumber < (mLiveWebAnimEffect.getLiveGiftRepeatEffect().getCount())) {
                Ln.e("LiveSvgaLayout ======= mLiveWebAnimEffect.propCount" + (mLiveWebAnimEffect.getLiveGiftRepeatEffect().getCount()));
                currentShowNumber += mLiveWebAnimEffect.getLiveGiftRepeatEffect().getStep();
                Ln.e("LiveSvgaLayout ======= 2 " + currentShowNumber);
                if (currentShowNumber < mLiveWebAnimEffect.getLiveGiftRepeatEffect().getCount()) {
                    mLayoutTips.setGiftTip(mLiveWebAnimEffect.getLiveGiftEffectResource().getSenderName(),
                            mLiveWebAnimEffect.getLiveGiftEffectResource().getReceiverName(), mLiveWebAnimEffect.getLiveGiftEffectResource().getGiftName(),
                            "x" + currentShowNumber);
                    if (mSVGAVideoEntity != null) {

                        mSvgaImageView.startAnimation();

                    }

                    // Both branches replay. The else branch plays the final count once more, and
                    // the next finish fails the outer test and falls through to the hide below.
                    return;
                } else {
                    mLayoutTips.setGiftTip(mLiveWebAnimEffect.getLiveGiftEffectResource().getSenderName(),
                            mLiveWebAnimEffect.getLiveGiftEffectResource().getReceiverName(), mLiveWebAnimEffect.getLiveGiftEffectResource().getGiftName(),
                            "x" + currentShowNumber);

                    if (mSVGAVideoEntity != null) {

                        mSvgaImageView.startAnimation();

                    }

                    return;
                }


            }
            Ln.e("LiveSvgaLayout ======= mPresenter");
            // Hides the view but leaves mLiveWebAnimEffect set.
            setShowState(false);
            Ln.e("LiveSvgaLayout ======= closeSvgaView");

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }
    };


    /**
     * 关闭所有动画
     */
    public void closeView(boolean isClear) {
        // Clearing the effect first stops a pending parse from rendering and stops onFinished from
        // replaying. Show state and visibility are left unchanged.
        mLiveWebAnimEffect = null;
        if (mSvgaImageView != null) {
            mSvgaImageView.stopAnimation(true);
        }
        if (mSVGAMount != null) {
            mSVGAMount.stopAnimation(true);
        }

    }


    /**
     * Merges a follow-up effect into the one playing. Only while the view is shown, and only when
     * the transaction ids match and the new effect has repeat data, its step and count are copied
     * onto the current effect. onFinished then reads the new count, so raising count from 3 to 5
     * keeps the clip replaying up to x5. True means the effect was absorbed.
     */
    public boolean isAppendAnimEffect(PartyGiftEffect effect) {
        if (mShowState) {
            if (mLiveWebAnimEffect != null && effect.getLiveGiftRepeatEffect() != null) {
                if (mLiveWebAnimEffect.getTransactionId() == effect.getTransactionId()) {
                    Ln.e("isAppendAnimEffect==effect.propStep====" + effect.getLiveGiftRepeatEffect().getStep());
                    Ln.e("isAppendAnimEffect==effect.propCount====" + effect.getLiveGiftRepeatEffect().getCount());
                    mLiveWebAnimEffect.getLiveGiftRepeatEffect().setStep(effect.getLiveGiftRepeatEffect().getStep());
                    mLiveWebAnimEffect.getLiveGiftRepeatEffect().setCount(effect.getLiveGiftRepeatEffect().getCount());
                    return true;
                }
            }

        }
        return false;
    }

    public boolean isShowState() {
        return mShowState;
    }


    /**
     * An effect that is null, has an empty local URL, or whose resource type is not 3 hides the
     * view and stops here. Local sends get their tip placed and counted at once; other sends get
     * it only after parsing, in startTextAnimAndSvgaAnim.
     */
    public void loadAnim(final PartyGiftEffect liveWebAnimEffect) {
        if (liveWebAnimEffect == null || TextUtils.isEmpty(liveWebAnimEffect.getLocalEffectUrl())) {
            setShowState(false);
            Ln.d("LiveSvgaLayout mPresenter.closeSvgaView() causeby liveWebAnimEffect == null or liveWebAnimEffect.url is empty");
            return;
        }
        // 3 表示svga资源
        if (liveWebAnimEffect.getGiftResourceType() != 3) {
            setShowState(false);
            Ln.d("LiveSvgaLayout mPresenter.closeSvgaView() causeby liveWebAnimEffect.giftResourceType isnt svga");
            return;
        }
        mLiveWebAnimEffect = liveWebAnimEffect;
        // A fresh set per effect, so constraints from the previous gift's layout do not carry
        // over.
        mConstraintSet = new ConstraintSet();
        if (liveWebAnimEffect.isLocalSend()) {
            rendLocalSendGiftTips();
            startTextAnimation(liveWebAnimEffect);
            Ln.d("LiveSvgaLayout start local Text animation");
        }

        // Cleared so that onFinished and triggerDoubleHit cannot restart the old clip while the
        // new one parses.
        mSVGAVideoEntity = null;
        Ln.d("LiveSvgaLayout parseSvga");
        parseSvga(new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Null here means closeView ran during parsing, so the clip is dropped. Rendering
                // uses the captured parameter, not the field.
                if (mLiveWebAnimEffect != null) {

                    parseConfig(videoItem, liveWebAnimEffect);
                    Ln.d("LiveSvgaLayout parseSvga onComplete");
                }
            }

            @Override
            public void onError() {
                setShowState(false);
                Ln.d("LiveSvgaLayout mPresenter.closeSvgaView() causeby parseSvga onError()");
            }
        });
    }


    /**
     * Sizes and positions the player from the clip's width-to-height ratio, always centred
     * horizontally. contentMode 0 centres it vertically, 1 pins it to the top and 2 to the bottom,
     * each at screen width with height screenWidth / ratio. Mode 3 fills the screen height with
     * width screenHeight * ratio, and other modes set only the horizontal anchors. With ratio 2 on
     * a 1080 x 2340 screen, modes 0 to 2 give 1080 x 540 and mode 3 gives 4680 x 2340.
     */
    public void rendViewWiftConfig(GiftLayoutConfig config, double renderScale) {
        if (config != null) {
            int targetHeight = (int) (mScreenWidth / renderScale);
            int targetWidth = (int) (mScreenHeight * renderScale);
            ///总是在水平居中
            mConstraintSet.connect(mSvgaImageView.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
            mConstraintSet.connect(mSvgaImageView.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
            if (config.contentMode == 0) {
                mConstraintSet.connect(mSvgaImageView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                mConstraintSet.connect(mSvgaImageView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
                mConstraintSet.constrainHeight(mSvgaImageView.getId(), targetHeight);
                mConstraintSet.constrainWidth(mSvgaImageView.getId(), mScreenWidth);
            } else if (config.contentMode == 1) {
                mConstraintSet.connect(mSvgaImageView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
                mConstraintSet.constrainHeight(mSvgaImageView.getId(), targetHeight);
                mConstraintSet.constrainWidth(mSvgaImageView.getId(), mScreenWidth);
            } else if (config.contentMode == 2) {
                mConstraintSet.connect(mSvgaImageView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                mConstraintSet.constrainHeight(mSvgaImageView.getId(), targetHeight);
                mConstraintSet.constrainWidth(mSvgaImageView.getId(), mScreenWidth);

            } else if (config.contentMode == 3) {
                mConstraintSet.connect(mSvgaImageView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                mConstraintSet.connect(mSvgaImageView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
                mConstraintSet.constrainHeight(mSvgaImageView.getId(), mScreenHeight);
                mConstraintSet.constrainWidth(mSvgaImageView.getId(), targetWidth);

            }
            // Tip placement is skipped for local sends, so the position set by
            // rendLocalSendGiftTips on the same set remains.
            if (mLiveWebAnimEffect != null && !mLiveWebAnimEffect.isLocalSend()) {
                // textPosition 0 aligns the tip's bottom with the player's bottom, 1 puts the tip
                // above the player, 2 near the top of the screen, and 3 180dp above the bottom. 4
                // centres it vertically, 5 hides it, and any other value puts it below the player.
                if (config.textPosition == 0) {
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    mConstraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, mSvgaImageView.getId(), ConstraintSet.BOTTOM, Globals.services.viewUtils.dpToPx(maginDp));

                } else if (config.textPosition == 1) {
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    mConstraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    // Ties the tip's bottom to the player's top, so the tip sits above the
                    // animation with a 20dp gap.
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, mSvgaImageView.getId(), ConstraintSet.TOP, Globals.services.viewUtils.dpToPx(maginDp));

                } else if (config.textPosition == 2) {
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    mConstraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, Globals.services.viewUtils.dpToPx(maginDp));


                } else if (config.textPosition == 3) {
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    mConstraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, Globals.services.viewUtils.dpToPx(180));


                } else if (config.textPosition == 4) {
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    mConstraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);


                } else if (config.textPosition == 5) {
                    mLayoutTips.setVisibility(GONE);
                } else {
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    mConstraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                    mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.TOP, mSvgaImageView.getId(), ConstraintSet.BOTTOM, Globals.services.viewUtils.dpToPx(maginDp));

                }
            }
            // Commits the player size, its position and the tip constraints together.
            mConstraintSet.applyTo(this);

        }

    }

    /**
     * Lays out the view, then builds a fresh dynamic entity and starts its image downloads before
     * wrapping both in the drawable. One loop per play means each play reaches onFinished, which
     * decides whether to replay.
     */
    public void rendViewAfterReadConfig(SVGAVideoEntity videoItem, GiftLayoutConfig config) {
        // A clip 1500 wide and 750 high gives 2.
        double renderScale = videoItem.getVideoSize().getWidth() / videoItem.getVideoSize().getHeight();
        mScale = renderScale;
        rendViewWiftConfig(config, renderScale);

        // Set before the caller's null check, so startTextAnimAndSvgaAnim starts playback for a
        // rendered clip.
        mSVGAVideoEntity = videoItem;
        mDynamicItem = new SVGADynamicEntity();
        analyticalDynamicSvga(config);
        mSVGADrawable = new SVGADrawable(videoItem, mDynamicItem);
        mSvgaImageView.setImageDrawable(mSVGADrawable);

        mSvgaImageView.setLoops(1);

    }

    /**
     * Places the tip 180dp above the bottom, centred, and applies it at once, so a local sender
     * sees the tip before the clip is parsed.
     */
    private void rendLocalSendGiftTips() {
        mLayoutTips.setVisibility(VISIBLE);
        mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        mConstraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, Globals.services.viewUtils.dpToPx(180));
        mConstraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
        mConstraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
        mConstraintSet.applyTo(this);
    }

    public void parseConfig(SVGAVideoEntity svgaVideoEntity, PartyGiftEffect effect) {
        Ln.d("LiveSvgaLayout start parseConfig");
        startTextAnimAndSvgaAnim(effect.getGiftLayoutConfig(), svgaVideoEntity, effect);

    }

    /**
     * Called from parse completion. Local sends skip startTextAnimation here because loadAnim
     * already ran it; running it again would recompute the count and record it with the manager a
     * second time.
     */
    public void startTextAnimAndSvgaAnim(GiftLayoutConfig config, SVGAVideoEntity svgaVideoEntity, PartyGiftEffect effect) {
        rendViewAfterReadConfig(svgaVideoEntity, config);
        if (!effect.isLocalSend()) {
            Ln.d("LiveSvgaLayout startTextAnimAndSvgaAnim not localSend");
            startTextAnimation(effect);
        }
        if (mSVGAVideoEntity != null) {
            mSvgaImageView.startAnimation();
        }
    }


    /**
     * Returns null when config is null, when imageSize is 0 or when an exception is thrown.
     * Otherwise every "_<digits>x<digits>." size suffix takes imageSize in both dimensions, and a
     * URL with no such suffix comes back unchanged.
     */
    private String resetImageUrlWithConfig(String url, GiftLayoutConfig config) {
        if (config == null) {
            return null;
        }
        try {
            if (config.imageSize == 0) {
                return null;
            }
            return url.replaceAll("_[\\d]*x+[\\d]*\\.", "_" + config.imageSize + "x" + config.imageSize + ".");
        } catch (Exception e) {
            Ln.e(e);
        }
        return null;

    }


    /**
     * Only false changes visibility, to GONE. Showing is done by startTextAnimation, which sets
     * the flag and visibility itself.
     */
    public void setShowState(boolean showState) {
        mShowState = showState;

        Ln.e("LiveSvgaLayout = setVisibility " + mShowState);

        if (!mShowState) {
            setVisibility(GONE);
        }
    }

    /**
     * Shows the view and the tip with the starting count. When the manager's isMaxViewSum check
     * returns false for this transaction and count, the view hides and nothing else runs.
     */
    public void startTextAnimation(PartyGiftEffect effect) {
        if (!PartyGiftEffectManager.newInstance().isMaxViewSum(effect.getTransactionId(), effect.getLiveGiftRepeatEffect().getCount())) {
            setShowState(false);
            Ln.d("LiveSvgaLayout startTextAnimation setShowState(false) LiveGiftManager.getInstance().isShowedMaxSum");
            return;
        }
        mShowState = true;
        setVisibility(VISIBLE);
        Ln.d("LiveSvgaLayout startTextAnimation setVisibility(VISIBLE)");

        // Restores a tip row that was hidden earlier, but only for a non-zero transaction id.
        if (effect.getTransactionId() != 0 && mLayoutTips.getVisibility() == GONE) {
            mLayoutTips.setVisibility(VISIBLE);
        }
        //显示过了
        if (PartyGiftEffectManager.newInstance().getMaxViewSum(effect.getTransactionId()) != 0) {
            //从多少开始+step
            currentShowNumber = PartyGiftEffectManager.newInstance().getMaxViewSum(effect.getTransactionId()) + effect.getLiveGiftRepeatEffect().getStep();
        } else {
            // A recorded value of 5 with step 1 starts the tip at x6. With nothing recorded (0),
            // the tip starts at base.
            currentShowNumber = effect.getLiveGiftRepeatEffect().getBase();
        }

        mLayoutTips.setGiftTip(effect.getLiveGiftEffectResource().getSenderName(), effect.getLiveGiftEffectResource().getReceiverName(), effect.getLiveGiftEffectResource().getGiftName(), "x" + currentShowNumber);

        // Records this effect's count against its transaction for later isMaxViewSum and
        // getMaxViewSum calls.
        PartyGiftEffectManager.newInstance().addMaxViewSum(effect.getTransactionId(), effect.getLiveGiftRepeatEffect().getCount());
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

    }


    @Override
    public void onDetachedFromWindow() {


        super.onDetachedFromWindow();

    }


    /**
     * An extra hit while the clip plays. If the effect's currCount is below the repeat count,
     * currCount jumps to count, the number advances one step and the clip replays. Because
     * currCount then equals count, repeated calls do nothing until count is raised, for example
     * through isAppendAnimEffect. Example: currCount 0, count 3, number 1 and step 1 give
     * currCount 3 and tip x2.
     */
    public void triggerDoubleHit() {
        Ln.e("triggerDoubleHit====");
        ///正在播放 且 当前数量未播放完
        if (mLiveWebAnimEffect != null && mShowState &&
                (mLiveWebAnimEffect.getCurrCount() < mLiveWebAnimEffect.getLiveGiftRepeatEffect().getCount())
        ) {
            mLiveWebAnimEffect.setCurrCount(mLiveWebAnimEffect.getLiveGiftRepeatEffect().getCount());
            currentShowNumber += mLiveWebAnimEffect.getLiveGiftRepeatEffect().getStep();
            mLayoutTips.setGiftTip(mLiveWebAnimEffect.getLiveGiftEffectResource().getSenderName(),
                    mLiveWebAnimEffect.getLiveGiftEffectResource().getReceiverName(), mLiveWebAnimEffect.getLiveGiftEffectResource().getGiftName(),
                    "x" + currentShowNumber);
            if (mSVGAVideoEntity != null) {
                mSvgaImageView.startAnimation();
            }
        }
    }


}
