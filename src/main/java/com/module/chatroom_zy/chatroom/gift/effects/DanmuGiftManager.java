/*
 * Plays queued gift effects one at a time on a single DanmuCountView held through a weak
 * reference. Callers add PartyGiftEffect items to the list from getGiftList and then call
 * tryPlayAnim. The isPlaying flag keeps a second run from starting, and each run ends by resetting
 * the view and calling tryPlayAnim again for the next item. One AnimatorSet built in the
 * constructor is reused for every item: a horizontal slide in, a stay whose length is set per
 * item, then a fade while rising. When the owning lifecycle is destroyed, the running set is
 * cancelled, the queue is cleared and the observer is removed.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.common.AppContext;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.module.chatroom_zy.utils.RTLUtil;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.app.R;
import com.torletor.tc2.utils.GlideImageHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.LinkedList;

public class DanmuGiftManager implements LifecycleEventObserver {

    Ln Logz;

    /**
     * Horizontal distance in pixels that the view starts away from its resting spot; the sign is
     * flipped for RTL layouts.
     */
    private final int ANIMI_START_OFFSET =1000;
    public final String LOG_TAG = DanmuGiftManager.class.getSimpleName();

    private final int STAY_GAP = 50;
    private final int ANIMI_END_OFFSET =1000;
    /**
     * Resting translationX after the entry slide, mirrored to a negative value in RTL.
     */
    private final int SHOW_MARGIN =50;
    private LinkedList<PartyGiftEffect> giftList = new LinkedList<>();

    /**
     * translationX and translationY hold the view's translation at construction. Each run's end
     * restores them, so the next run starts from the same place.
     */
    public float translationY;

    private ObjectAnimator animEntry;
    private ObjectAnimator animStay;
    private ObjectAnimator animExit;
    private ObjectAnimator animAlphaExit;
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Set by tryPlayAnim before a run starts and cleared in onAnimationEnd before the next item is
     * tried.
     */
    public boolean isPlaying;
    private long partyId;
    /**
     * Weak, so the manager does not keep the view alive; every use checks get() for null.
     */
    public WeakReference<DanmuCountView> animViewHolder ;
    public float translationX;

     public DanmuGiftManager(DanmuCountView animView, long partyId) {

         animViewHolder = new WeakReference<>(animView);
         this.partyId = partyId;

        translationX = animView.getTranslationX();
        translationY = animView.getTranslationY();
        //根据RTL因子来决定是正数还是负数
        int entryOriX = RTLUtil.isRTL() ? ANIMI_START_OFFSET : -ANIMI_START_OFFSET;

        Ln.d(LOG_TAG + "DanmuGiftManager(View animView) translationX:" + translationX + " animView.getWidth()" + animView.getWidth());
        //根据RTL因子来决定目的地的真实位置
        int entryDestX = RTLUtil.isRTL() ? -SHOW_MARGIN : SHOW_MARGIN;


        // In an LTR case with a starting translationX of 0, the view slides from -1000 to 50 in
        // 500 ms; in RTL it goes from 1000 to -50. OvershootInterpolator(1) lets it pass the end
        // point slightly before settling.
        animEntry = ObjectAnimator.ofFloat(animView, "translationX", animView.getTranslationX() + entryOriX, entryDestX);
        Ln.d("进入动画的数据 开始位置：%s，结束位置：%s", animView.getTranslationX() + entryOriX, entryDestX);
        animEntry.setInterpolator(new OvershootInterpolator(1));
        animEntry.setDuration(500);

        //出场效果的位置根据目的地来确定
        int stayOriX = entryDestX;
        int stayDestX = RTLUtil.isRTL() ? stayOriX - STAY_GAP : stayOriX + STAY_GAP;
        // 停留期间保持在同一位置，stayDestX 只用于日志
        animStay = ObjectAnimator.ofFloat(animView, "translationX", stayOriX, stayOriX);
        // 1000 ms is only the initial value; playAnim replaces it with each effect's display time.
        animStay.setDuration(1000);
        Ln.d("停留动画的数据 开始位置：%s，结束位置：%s", stayOriX, stayDestX);

        // Start and end are fixed from the translationY read now, for example 0 to -30. This is
        // why the end listener restores translationY before the next run.
        animExit = ObjectAnimator.ofFloat(animView, "translationY", animView.getTranslationY(), animView.getTranslationY() - 30);
        animExit.setDuration(250);
        animAlphaExit = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f);
        animAlphaExit.setDuration(250);

        //离开动画的起始位置
         int exitOriX = stayDestX;
        //根据RTL因子来决定结束位置
         int exitDesX = RTLUtil.isRTL() ? ANIMI_END_OFFSET : -ANIMI_END_OFFSET;
        Ln.d("离开动画的数据 开始位置：%s，结束位置：%s", exitOriX, exitDesX);

        AnimatorSet animationExitSet = new AnimatorSet();
        animationExitSet.playTogether(animAlphaExit, animExit);

        // A full run for one item is entry, stay, then the combined exit. With the default stay
        // that is 500 + 1000 + 250 = 1750 ms.
        animatorSet.playSequentially(animEntry, animStay, animationExitSet);
    }

    /**
     * 融合服务端发送过来的数据
     */
    private DanmuModel buildDanmuModel(PartyGiftEffect partyGiftEffect, String query) {
        // The query is split into key=value pairs on '&', and each pair is matched by prefix and
        // split on '='. For example, isAll=false&receiverNames=a%20b&receiverNumber=2 gives isAll
        // false, receiverNames "a b", reveiverNum 2 and content "a b".
        String[] queryParams = query.split("&");
        String senderName = partyGiftEffect.getLiveGiftEffectResource().getSenderName();
        String senderCover = partyGiftEffect.getLiveGiftEffectResource().getSenderCover();
        String image = partyGiftEffect.getLiveGiftEffectResource().getImage();
        StringBuffer contentBuffer = new StringBuffer();
        // These defaults are kept when a key is absent: no names, a count of 0 and isAll false.
        String receiverNames = "";
        int reveiverNum = 0;
        boolean isAll = false;
        for (String param : queryParams ) {
            Ln.i("query params %s", param);
            if (!TextUtils.isEmpty(param)){
                if (param.startsWith("isAll=")) {
                    String[] whitelabels = param.split("=");
                    if (whitelabels.length > 1) {
                        // Boolean.parseBoolean yields true only for "true" in any letter case;
                        // anything else leaves isAll false.
                        isAll = Boolean.parseBoolean(whitelabels[1].trim());
                    }
                } else if (param.startsWith("receiverNames")) {
                    String[] names = param.split("=");
                    if (names.length > 1) {
                        try {
                            // Receiver names are URL-decoded as UTF-8; if decoding fails,
                            // receiverNames stays empty.
                            receiverNames = URLDecoder.decode(names[1], "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (param.startsWith("receiverNumber")) {
                    String[] receiverNum = param.split("=");
                    if (receiverNum.length > 1) {
                        // A non-numeric value throws NumberFormatException. It leaves this method
                        // and is caught in playAnim, so the view is not updated for that item.
                        reveiverNum = Integer.parseInt(receiverNum[1].trim());
                    }
                }
            }
        }

        // When isAll is true, the localized all-guests text replaces the receiver names entirely.
        if (isAll) {
            //给全麦主播送弹幕
            contentBuffer.append(ResUtil.getString(R.string.party_sent_all_the_guests));
        } else {
            contentBuffer.append(receiverNames);
        }
        DanmuModel danmuModel = new DanmuModel(senderCover, senderName, contentBuffer.toString(), image, reveiverNum,isAll);

        return danmuModel;
    }


    private void playAnim() {
        // Takes the head of the queue. tryPlayAnim calls this only when the queue is non-empty, so
        // the poll returns an item.
        PartyGiftEffect partyGiftEffect = giftList.poll();
        DanmuCountView animView = animViewHolder.get();
        if (animView != null) {
            String userDefinedParam = partyGiftEffect.getLiveGiftEffectResource().getQuery();
            Ln.i("query %s", userDefinedParam);
            try {
                // Without a query string, the view keeps the previous item's content. Any
                // exception from parsing or binding is printed and the animation still proceeds.
                if (!TextUtils.isEmpty(userDefinedParam)) {
                    DanmuModel danmuModel = buildDanmuModel(partyGiftEffect, userDefinedParam);
                    Ln.i("danmuModel %s", danmuModel);
                    animView.updateDanmuUI(danmuModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        int effectDisplayTime = partyGiftEffect.getEffectDisplayTime();
        //根据效果展示时间调整动画时长
        animStay.setDuration(effectDisplayTime);
        Ln.d("调整动画的时间 %s", effectDisplayTime);

        // The set is reused, so the previous item's listener is removed first. Otherwise every
        // earlier listener would also fire and call tryPlayAnim again.
        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Ln.d(LOG_TAG + " onAnimationEnd partyGiftEffect:" + partyGiftEffect);
                // Cleared before tryPlayAnim so that the next queued item can start.
                isPlaying = false;

                if (animViewHolder != null && animViewHolder.get() != null) {
                    // Hides the view and restores translation and alpha to the values saved in the
                    // constructor, undoing the exit's rise and fade.
                    animViewHolder.get().setVisibility(View.GONE);
                    //恢复原样
                    animViewHolder.get().setTranslationX(translationX);
                    animViewHolder.get().setTranslationY(translationY);
                    animViewHolder.get().setAlpha(1.0f);

                    tryPlayAnim();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Ln.d(LOG_TAG + " onAnimationStart partyGiftEffect:" + partyGiftEffect);

                if (animViewHolder != null && animViewHolder.get() != null) {
                    // The view is shown only once the set actually starts, which happens after the
                    // gift image request below has finished.
                    animViewHolder.get().setVisibility(View.VISIBLE);
                }
            }
        });

        Ln.d(LOG_TAG + " partyGiftEffect.getImageUrl()" + partyGiftEffect.getImageUrl());

        // The gift image is fetched with the application context before the set starts, so each
        // run waits for the load; the bitmap itself is not kept.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(AppContext.context).asBitmap();
        bitmapRequestBuilder.load(GlideImageHelper.getBaseUrl() + partyGiftEffect.getImageUrl());
        bitmapRequestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Ln.d(LOG_TAG + " onCompleted");
                        // Starts only for a usable bitmap. On a failed load, the handler below
                        // starts the set anyway.
                        if (resource != null && !resource.isRecycled()){
                            animatorSet.start();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        super.onLoadFailed(drawable);
                        Ln.d(LOG_TAG + " onFailed");
                        animatorSet.start();
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }

                });
    }

    public LinkedList<PartyGiftEffect> getGiftList() {
        return giftList;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // ON_DESTROY cancels a running set, drops every pending item and unregisters this
        // observer; ON_CREATE only logs.
        if (event == Lifecycle.Event.ON_DESTROY) {
            Ln.d("onStateChanged ON_DESTROY");
            if (animatorSet != null) {
                if (animatorSet != null && animatorSet.isRunning()) {
                    animatorSet.cancel();
                }
            }
            giftList.clear();

            lifecycleOwner.getLifecycle().removeObserver(this);
        } else if (event == Lifecycle.Event.ON_CREATE) {
            Ln.d("onStateChanged ON_CREATE");

        }
    }

    /**
     * 尝试播放礼物动画
     */
    public void tryPlayAnim() {
        // Nothing plays once the view has been collected.
        if (animViewHolder == null || animViewHolder.get() == null) {
            return;
        }
        if (!isPlaying && !giftList.isEmpty()) {
            // The flag is set before playAnim, so a call that arrives while the image loads or the
            // set runs only leaves items queued.
            isPlaying = true;
            playAnim();
        }else{
            Ln.d(LOG_TAG + " tryPlayAnim isPlaying:" + isPlaying +" giftList.isEmpty():" + giftList.isEmpty());
        }

    }
}
