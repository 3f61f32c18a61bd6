/*
 * Queues room-entry messages and plays one entry banner at a time. tryPlayAnim takes the next
 * message only while isPlaying is false. playAnim fills the name text views and picks a path from
 * the message's effect URL. An SVGA URL is parsed and played in the SVGA view, sized by effect
 * type. Any other URL is fetched as a bitmap and used as a stretched banner background. With no
 * URL, or on Android before N, the plain slide-in banner runs. Playback finishes by clearing
 * isPlaying and calling tryPlayAnim again, either from the AnimatorSet end listener or from the
 * SVGA finish callback, so the queue drains one message after another. Views are held by weak
 * references, and several methods return early once a referenced view has been collected.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.globals.Globals;
import com.common.utils.ViewUtils;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.module.chatroom_zy.chatroom.gift.utils.ninepatch.NinePatchBuilder;
import com.module.chatroom_zy.utils.RTLUtil;
import com.module.chatroom_zy.utils.ResUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.torletor.tc2.utils.GlideImageHelper;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;
import java.util.Set;

public class EntryPlayManager {
    public final String LOG_TAG = EntryPlayManager.class.getSimpleName();
    private final int LIMIT_COUNT = 50;
    /**
     * Pixel distance added to the view's starting translation to place the entry slide off-screen;
     * it is negated in right-to-left layouts.
     */
    private final int ANIMI_START_OFFSET = 3000;
    /**
     * Pixels the banner drifts back during the stay phase, toward the exit side.
     */
    private final int STAY_GAP = 50;
    /**
     * Translation the exit phase ends at, with its sign flipped by layout direction.
     */
    private final int ANIMI_END_OFFSET = 1000;
    /**
     * Resting translation the entry phase lands on before the stay phase.
     */
    private final int SHOW_MARGIN = 150;
    /**
     * FIFO queue of pending entry messages; playAnim polls one per playback.
     */
    private LinkedList<EnterPartyPushMsg> userList = new LinkedList<>();
    /**
     * Set when tryPlayAnim starts a message and cleared when its banner or SVGA finishes; it keeps
     * two messages from playing at once.
     */
    public boolean isPlaying;

    private ObjectAnimator animEntry, animStay, animExit;
    /**
     * Built once in the constructor and reused for every plain or remote banner; its listeners are
     * replaced on each playAnim.
     */
    AnimatorSet animatorSet = new AnimatorSet();

    private WeakReference<View> mAnimRootView;
    public WeakReference<View> animViewHolder;
    /**
     * Names are removed from this set when their playback ends.
     */
    public Set<String> userNameSet = new HashSet<>();
    private WeakReference<TextView> tvUserNameHolder;
    private WeakReference<TextView> tvUserNameGifHolder;
    public WeakReference<View> mItemHolder;
    public WeakReference<View> mGifItemHolder;
    private WeakReference<View> mItemWLevelNoGifHolder;
    private WeakReference<View> mItemWLevelGifHolder;
    /**
     * svEntry hosts the SVGA animation; svContent is the container shown while it plays and hidden
     * again in onReleaseSvga.
     */
    public WeakReference<SVGAImageView> svEntry;
    public WeakReference<View> svContent;
    private final ActivityChatRoom activityChatRoom;
    private String userName = null;
    private String portraitUrl = null;
    /**
     * Effect type of the current message; handleSvgaLayout uses 1, 2 and 3 to size the SVGA view
     * and decide on the head image.
     */
    private int mLevel = 0;
    public static final int NORMAL = 0, PRIMARY = 1, MIDDLE = 2, HEIGHT = 3;
    /**
     * Starting translation captured in the constructor and restored after each banner, so the next
     * entry begins from the same base.
     */
    public float translationX;
    private long mUserId;
    private WealthLv wealthLv;

    /**
     * Looks up the banner views once and builds the three-phase slide. With a starting translation
     * of 0 in a left-to-right layout: entry goes 3000 to 150 px over 1000 ms, accelerating; stay
     * goes 150 to 100 over 1000 ms; exit goes 100 to -1000 over 800 ms. That is 2800 ms in all. In
     * right-to-left layouts the signs flip: -3000 to -150, -150 to -100, then -100 to 1000.
     */
    public EntryPlayManager(View view, ActivityChatRoom activityChatRoom) {
        this.activityChatRoom = activityChatRoom;
        mAnimRootView = new WeakReference<>(view);
        View animView = view.findViewById(R.id.layout_image_bg);
        animViewHolder = new WeakReference<>(animView);
        tvUserNameHolder = new WeakReference<>((TextView) view.findViewById(R.id.tv_user_name));
        tvUserNameGifHolder = new WeakReference<>((TextView) view.findViewById(R.id.tv_user_name_gif));
        mItemHolder = new WeakReference<>(view.findViewById(R.id.item));
        mGifItemHolder = new WeakReference<>(view.findViewById(R.id.gif_content));
        mItemWLevelNoGifHolder = new WeakReference<>(view.findViewById(R.id.item_w_level));
        mItemWLevelGifHolder = new WeakReference<>(view.findViewById(R.id.item_w_level_gif));
        svEntry = new WeakReference<>(view.findViewById(R.id.sv_entry));
        svContent = new WeakReference<>(view.findViewById(R.id.sv_entry_content));
        // Read before any animation moves the view, so it is the true resting position.
        translationX = animView.getTranslationX();
        int START = RTLUtil.isRTL() ? -ANIMI_START_OFFSET : ANIMI_START_OFFSET;
        Ln.d(LOG_TAG + "EntryPlayManager(View animView) translationX:" +translationX + " animView.getWidth()"+animView.getWidth());
        int x = RTLUtil.isRTL() ? -SHOW_MARGIN : SHOW_MARGIN;
        // The start value is fixed here; later changes to the view's translation do not move it.
        animEntry = ObjectAnimator.ofFloat(animView, "translationX", animView.getTranslationX() + START, x);
        animEntry.setInterpolator(new AccelerateInterpolator());
        animEntry.setDuration(1000);
        int val = RTLUtil.isRTL() ? STAY_GAP : -STAY_GAP;
        animStay = ObjectAnimator.ofFloat(animView, "translationX", x, x + val);
        animStay.setDuration(1000);
        animExit = ObjectAnimator.ofFloat(animView, "translationX", x + val, RTLUtil.isRTL() ? ANIMI_END_OFFSET : -ANIMI_END_OFFSET);
        animExit.setDuration(800);
        // The phases run back to back, and the set's end listener fires only after the exit phase.
        animatorSet.playSequentially(animEntry, animStay, animExit);
    }


    /**
     * Returns the live queue, not a copy, so additions are seen by the next tryPlayAnim.
     */
    public LinkedList<EnterPartyPushMsg> getUserList() {
        return userList;
    }

    /**
     * Null or empty gives "", text of up to 8 chars is returned as is, and longer text keeps its
     * first 8 chars plus "...": "ABCDEFGHIJ" becomes "ABCDEFGH...".
     */
    private String compressText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            if (text.length() <= 8) {
                return text;
            } else {
                return text.substring(0, 8) + "...";
            }
        }
    }

    /**
     * Matches "svga" anywhere in the URL, not only as the extension.
     */
    private boolean isSvga(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else
            return url.contains("svga");
    }

    /**
     * A parse error falls back to the plain sliding banner so the queue still advances. An
     * exception thrown while building the URL or the parser is printed and falls back the same way.
     */
    public void loadAndSetSvgaImage(final String url) {
        try {
            // If the banner view has been collected, the exception from this call lands in the
            // catch below and takes the fallback path.
            SVGAParser parse = new SVGAParser(animViewHolder.get().getContext());
            parse.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    Ln.i(LOG_TAG + "Svga ready ");
                    // Parsing finishes asynchronously; playback continues in handleSvgaLayout on
                    // success.
                    handleSvgaLayout(svgaVideoEntity);
                }

                @Override
                public void onError() {
                    Ln.i(LOG_TAG + "Svga onError" + url);
                    resetNormalLayout();
                    startLocalAnim();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            resetNormalLayout();
            startLocalAnim();
        }
    }

    /**
     * Level 1 gives a full-width 58 dp SVGA view and level 2 a 112 dp one; level 3 fills the
     * screen and fetches the portrait for the "head" image before playing.
     */
    public void handleSvgaLayout(SVGAVideoEntity svgaVideoEntity) {
        /**
         * SVGA三场景
         */
        if (mLevel == 1) {
            resetNormalSvgaImage();
            resetNormalLayout();
            onSvgaReady(svgaVideoEntity);
        } else if (mLevel == 2) {
            resetMiddleSvgaImage();
            resetMiddleLayout();
            onSvgaReady(svgaVideoEntity);
        } else if (mLevel == 3) {
            resetHeightSvgaImage();
            resetHeightLayout();
            onSvgaReadyAndSetHead(svgaVideoEntity);
        }
    }

    /**
     * On success the bitmap becomes the gif item's stretched background and startRemoteAnim runs;
     * on failure the plain banner plays instead.
     */
    public void loadAndSetImage(String url) {
        loadImage(url, new ImageLoaderCallBack() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                // If either item view has been collected, no animation starts for this message.
                if (mItemHolder.get() == null || mGifItemHolder.get() == null) return;
                resetNormalLayout();
                setBG(bitmap, mGifItemHolder.get());
                startRemoteAnim();
            }

            @Override
            public void onLoadFail() {
                resetNormalLayout();
                startLocalAnim();
            }
        });
    }

    /**
     * Reports either a live bitmap or a failure, never both, for one load.
     */
    interface ImageLoaderCallBack {
        void onResourceReady(Bitmap resource);

        void onLoadFail();
    }


    /**
     * The url is relative and is prefixed with GlideImageHelper.getBaseUrl(). If the root view has
     * been collected, the method returns without calling back at all.
     */
    public void loadImage(String url, ImageLoaderCallBack imageLoaderCallBack) {
        View view = mAnimRootView.get();
        if (view == null) return;
        RequestBuilder builder = Glide.with(view.getContext()).asBitmap();
        builder.load(GlideImageHelper.getBaseUrl() + url);
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (imageLoaderCallBack != null) imageLoaderCallBack.onLoadFail();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                Ln.d(LOG_TAG + " onCompleted");
                if (imageLoaderCallBack != null) {
                    // A recycled bitmap is reported as a failure, so callers never draw it.
                    if (bitmap != null && !bitmap.isRecycled())
                        imageLoaderCallBack.onResourceReady(bitmap);
                    else imageLoaderCallBack.onLoadFail();
                }
            }
        });
    }

    public void resetNormalLayout() {
        View view = mAnimRootView.get();
        if (view == null) return;
    }

    private void resetHeightLayout() {
        View view = mAnimRootView.get();
        if (view == null) return;
    }

    private void resetMiddleLayout() {
        View view = mAnimRootView.get();
        if (view == null) return;
    }

    /**
     * Plays a level 1 or 2 SVGA: the name text is set before the drawable is attached, and a
     * single loop lets svgaCallback release the effect when it ends.
     */
    private void onSvgaReady(SVGAVideoEntity svgaVideoEntity) {
        if (svEntry.get() == null || svContent.get() == null) return;
        SVGAImageView imageView = svEntry.get();
        final SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
        // drawSvgaText reads the userName field, which playAnim has already set for this message.
        drawSvgaText(drawable.getDynamicItem());
        imageView.setCallback(svgaCallback);
        svContent.get().setVisibility(View.VISIBLE);
        imageView.setImageDrawable(drawable);
        // With one loop, onFinished fires after a single pass and onReleaseSvga moves the queue
        // on.
        imageView.setLoops(1);
        imageView.startAnimation();
    }

    /**
     * Waits for the portrait fetch before starting, so the head image is in place on the first
     * frame. If the fetch fails, the SVGA plays with its built-in head image.
     */
    private void onSvgaReadyAndSetHead(final SVGAVideoEntity svgaVideoEntity) {
        if (svEntry.get() == null || svContent.get() == null) return;
        final SVGAImageView imageView = svEntry.get();
        final SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
        drawSvgaText(drawable.getDynamicItem());
        imageView.setCallback(svgaCallback);
        imageView.setLoops(1);
        loadImage(portraitUrl, new ImageLoaderCallBack() {
            @Override
            public void onResourceReady(final Bitmap bitmap) {
                if (drawable != null && svContent.get() != null && svEntry.get() != null) {
                    // "head" is the image key inside the SVGA file that the portrait replaces.
                    replaceSvgaBitmap(drawable.getDynamicItem(), "head", bitmap);
                    svContent.get().setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }
            }

            @Override
            public void onLoadFail() {
                if (drawable != null && svContent.get() != null && svEntry.get() != null) {
                    svContent.get().setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }
            }
        });
    }

    /**
     * Only onFinished acts; it hands control back to the queue through onReleaseSvga.
     */
    private SVGACallback svgaCallback = new SVGACallback() {
        public void onPause() {

        }

        @Override
        public void onFinished() {
            //释放svga特效
            onReleaseSvga();
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }
    };

    /**
     * Hides the SVGA container, drops the name from userNameSet, clears isPlaying, and then tries
     * the next message.
     */
    public void onReleaseSvga() {
        svContent.get().setVisibility(View.GONE);
        userNameSet.remove(userName);
        isPlaying = false;
        tryPlayAnim();
    }

    /**
     * Exceptions are swallowed, so the SVGA still plays with its original image under that key.
     */
    public void replaceSvgaBitmap(SVGADynamicEntity dynamicItem, String sign, Bitmap bitmap) {
        try {
            dynamicItem.setDynamicImage(bitmap, sign);
        } catch (Exception e) {
        }
    }

    /**
     * Polls one message and dispatches it. A null message, or one without a user name, leaves
     * userName null, so the method clears isPlaying and moves straight on to the next queued
     * message.
     */
    private void playAnim() {
        EnterPartyPushMsg eppm = userList.poll();
        userName = null;
        if (eppm != null && eppm.hasUserName()) {
            userName = eppm.getUserName();
            portraitUrl = eppm.getPortrait();
            Ln.d(LOG_TAG + " playAnim userName:" + userName);
        }
        if (userName == null || tvUserNameHolder.get() == null) {
            isPlaying = false;
            tryPlayAnim();
            return;
        }
        tvUserNameHolder.get().setText(ResUtil.getString(R.string.enter_party_content, userName));
        tvUserNameGifHolder.get().setText(ResUtil.getString(R.string.enter_party_content, userName));
        // Clears the previous message's listener so its end handler does not run a second time.
        animatorSet.removeAllListeners();
        // Captured because the userName field is overwritten when the next message starts.
        final String currentUserName = userName;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Ln.d(LOG_TAG + " onAnimationEnd userName:" + currentUserName);
                userNameSet.remove(currentUserName);
                isPlaying = false;
                if (animViewHolder == null || animViewHolder.get() == null) return;
                animViewHolder.get().setVisibility(View.GONE);
                // Hides the banner and resets its translation before the next message can start.
                animViewHolder.get().setTranslationX(translationX);
                tryPlayAnim();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Ln.d(LOG_TAG + " onAnimationStart userName:" + currentUserName);
                if (animViewHolder == null || animViewHolder.get() == null) return;
                animViewHolder.get().setVisibility(View.VISIBLE);
            }
        });
        Ln.d(LOG_TAG + " eppm.getBgImageAndroid()" + eppm.getEffectResourceUrl());

        // 0 -->空流程  1 代表普通SVGA  2代表第二档SVGA 3 代表第三档SVGA
        String url = eppm.getEffectResourceUrl();
        // Before Android N (API 24), the plain banner is used whatever the URL.
        boolean isOSBeforeN = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        mUserId = eppm.getUserId();
        wealthLv = eppm.getWealthLv();
        mLevel = eppm.getEffectType();
        if (!TextUtils.isEmpty(url) && !isOSBeforeN) {
            if (isSvga(url)) {
                loadAndSetSvgaImage(url);
            } else {
                loadAndSetImage(url);
            }
        } else {
            resetNormalLayout();
            startLocalAnim();
        }
    }

    /**
     * Picks 0 to 3 at random and sets mLevel to match; for 0 it returns an empty URL and leaves
     * mLevel unchanged.
     */
    private String test() {
        Random random = new Random();
        int result = random.nextInt(4);
        String url = "";
        if (result == 1) {
            url = "https://cdnimg101.example/studio/2020/04/01/2797090543401113142.svga";
            mLevel = 1;
        }
        if (result == 2) {
            url = "https://cdnimg101.example/studio/2020/04/14/2799533205121280566.svga";
            mLevel = 2;
        }
        if (result == 3) {
            url = "https://cdnimg101.example/studio/2020/04/15/2799670090023461942.svga";
            mLevel = 3;
        }
        return url;
    }

    /**
     * Posted to the activity's handler, so it can be called from parse or load callbacks. Shows
     * the plain item, hides the gif item, renders the wealth level into the no-gif container, and
     * starts the slide.
     */
    public void startLocalAnim() {
        activityChatRoom.handler.post(new Runnable() {
            @Override
            public void run() {
                if (mItemHolder.get() == null || mGifItemHolder.get() == null) return;
                mItemWLevelGifHolder.get().setVisibility(View.GONE);
                mItemWLevelNoGifHolder.get().setVisibility(View.VISIBLE);
                WealthyLevelManager.INSTANCE.put(mUserId, wealthLv);
                WealthyLevelManager.INSTANCE.renderWealthUI((ViewGroup) mItemWLevelNoGifHolder.get(),mUserId);
                mItemHolder.get().setVisibility(View.VISIBLE);
                mGifItemHolder.get().setVisibility(View.GONE);
                animatorSet.start();
            }
        });
    }

    /**
     * Shows the gif item alongside the plain one, renders the wealth level into the gif container,
     * and starts the same slide. It runs on the caller's thread without posting.
     */
    public void startRemoteAnim() {
        animViewHolder.get().setVisibility(View.VISIBLE);
        mItemHolder.get().setVisibility(View.VISIBLE);
        mGifItemHolder.get().setVisibility(View.VISIBLE);
        mItemWLevelGifHolder.get().setVisibility(View.VISIBLE);
        mItemWLevelNoGifHolder.get().setVisibility(View.VISIBLE);
        WealthyLevelManager.INSTANCE.put(mUserId, wealthLv);
        WealthyLevelManager.INSTANCE.renderWealthUI((ViewGroup) mItemWLevelGifHolder.get(),mUserId);
        animatorSet.start();
    }

    /**
     * Only a 4 px column around the bitmap's middle stretches; for a 200 px wide bitmap that is x
     * = 98 to 102, so both ends keep their shape. If the nine-patch fails, the raw bitmap is used,
     * and if that also fails, the view keeps its old background.
     */
    public void setBG(Bitmap bitmap, View view) {
        try {
            view.setBackground(new NinePatchBuilder(view.getResources(), bitmap)
                    .addXRegionPoints(bitmap.getWidth() / 2 - 2, bitmap.getWidth() / 2 + 2)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                view.setBackground(new BitmapDrawable(bitmap));
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Draws white 22 px text into a fixed 300 by 40 bitmap, with its baseline offset by the font's
     * top so the ascent fits. Text wider than 300 px is cut off at the edge.
     */
    private Bitmap convertText2Bitmap(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(22);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap bitmap = Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, -paint.getFontMetrics().top, paint);
        return bitmap;
    }

    /**
     * Entry point for playback. It does nothing when the banner view is gone, a message is already
     * playing, or the queue is empty.
     */
    public void tryPlayAnim() {
        if (animViewHolder == null || animViewHolder.get() == null) return;
        if (!isPlaying && !userList.isEmpty()) {
            isPlaying = true;
            playAnim();
        } else {
            Ln.d(LOG_TAG + " tryPlayAnim isPlaying:" + isPlaying + " userList.isEmpty():" + userList.isEmpty());
        }
    }

    //3 挡SVGA修改
    private void resetHeightSvgaImage() {
        // Level 3 sizes the SVGA view to the full screen width and height.
        SVGAImageView svgaImageView = svEntry.get();
        if (svgaImageView != null) {
            Activity activity = (Activity) svgaImageView.getContext();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svgaImageView.getLayoutParams();
            layoutParams.width = ViewUtils.getScreenWidth(activity);
            layoutParams.height = ViewUtils.getScreenHeight(activity);
            svgaImageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Level 1 uses the full screen width and a 58 dp height.
     */
    private void resetNormalSvgaImage() {
        SVGAImageView svgaImageView = svEntry.get();
        if (svgaImageView != null) {
            Activity activity = (Activity) svgaImageView.getContext();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svgaImageView.getLayoutParams();
            layoutParams.width = ViewUtils.getScreenWidth(activity);
            layoutParams.height = Globals.services.viewUtils.dpToPx(58F);
            svgaImageView.setLayoutParams(layoutParams);
        }
    }

    //2 挡SVGA修改
    private void resetMiddleSvgaImage() {
        // Level 2 uses the full screen width and a 112 dp height.
        SVGAImageView svgaImageView = svEntry.get();
        if (svgaImageView != null) {
            Activity activity = (Activity) svgaImageView.getContext();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svgaImageView.getLayoutParams();
            layoutParams.width = ViewUtils.getScreenWidth(activity);
            layoutParams.height = Globals.services.viewUtils.dpToPx(112F);
            svgaImageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds the "text" layer of the SVGA: white 30 px text on one line, ellipsized in the middle
     * at 270 px on Android M and later or 250 px before M. Any exception is swallowed, and the
     * SVGA then plays without the name.
     */
    private void drawSvgaText(SVGADynamicEntity dynamicItem) {
        try {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(30);
            textPaint.setColor(Color.WHITE);
            final String drawText = ResUtil.getString(R.string.enter_party_content, userName);
            StaticLayout staticLayout;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                staticLayout = StaticLayout.Builder.obtain(drawText, 0, drawText.length(), textPaint, 0)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                        .setLineSpacing(1.0f, 0.0f)
                        .setIncludePad(false)
                        .setEllipsizedWidth(270)
                        .setEllipsize(TextUtils.TruncateAt.MIDDLE)
                        .setMaxLines(1)
                        .build();
            } else {
                staticLayout = new StaticLayout(drawText, 0, drawText.length(), textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false, TextUtils.TruncateAt.MIDDLE, 250);
            }
            dynamicItem.setDynamicText(staticLayout, "text");
        } catch (Exception e) {
        }
    }

    public void onDestroy() {
    }

}
