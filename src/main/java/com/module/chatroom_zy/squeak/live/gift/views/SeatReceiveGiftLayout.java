/*
 * Queues seat gift effects, merges them per transaction and plays them one at a time as a gift
 * image with a rolling count that bounces on a rebound spring. Callers push lists through
 * renderGiftEffects or addEffectList. sortEffects collapses each transaction to its largest unseen
 * sum, and when the view is hidden, showNextGiftEffect pops the head and startAnim starts a
 * one-second RxJava interval on the main thread. Each tick advances the count through
 * setGiftNumber and redraws via startPollintGifeAnim until the sum is reached. It then continues
 * with a queued entry of the same transaction, or waits out the display time and posts
 * DissmissCallBack, which hides the view and pulls the next entry.
 */
package com.module.chatroom_zy.squeak.live.gift.views;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.globals.Globals;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffectManager;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.torletor.tc2.utils.GlideImageHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SeatReceiveGiftLayout extends RelativeLayout {

    private static final String TAG = "FunModeReceiveGiftLayout";
    ImageView giftIv;
    TextView giftNumTv;
    LinearLayout giftNumll;
    View mViewGiftBg;
    /**
     * Static, so every instance shares one Handler bound to the looper of the thread that first
     * loads this class; dismiss runnables are posted here.
     */
    protected static Handler handler = new Handler();
    /**
     * The effect the running timer reads on every tick; it is replaced in place when the next
     * entry of the same transaction is chained.
     */
    protected PartyGiftEffect mCurrentLiveGiftEffect;
    /**
     * The one-second interval subscription; a non-null, undisposed observer means a playback loop
     * is already running, and startTimers will not start a second one.
     */
    protected DisposableObserver mDisposableObserver;
    /**
     * Counts ticks since the displayed number reached the sum; it is compared against the display
     * time in seconds and reset to 0 on chaining or dismiss.
     */
    protected int waitingSecond;
    /**
     * Replaced by a new spring on every redraw, so it only ever points at the latest bounce.
     */
    protected Spring viewAnimSpring;
    protected long transactionId;
    /**
     * Transaction id of the effect last passed to startAnim, used to detect when a different
     * transaction begins.
     */
    protected long currentTranstion;
    protected long receiveId;
    View rootView;

    public SeatReceiveGiftLayout(Context context) {
        super(context);
        initView(context);
    }

    public SeatReceiveGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SeatReceiveGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SeatReceiveGiftLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * One instance per view, so handler.removeCallbacks can find and drop an already queued
     * dismiss before posting it again.
     */
    DissmissCallBack dissmissCallBack = new DissmissCallBack();
    /**
     * While true, the spring also scales the gift image, not just the number; it is set on a new
     * transaction and cleared when the first bounce comes to rest.
     */
    protected boolean isChangeEffect = true;

    /**
     * Visibility is the idle signal: sortEffects only starts playback itself when the view is not
     * visible, that is, when nothing is currently being shown.
     */
    public boolean isVisable() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Drops incoming entries whose transaction is already queued with an equal or newer timestamp.
     * For example, with transaction 5 queued at timestamp 100, a new entry of transaction 5 at 90
     * is removed while one at 120 is kept. Duplicates within the new list itself are left for
     * sortEffects. The caller's list is emptied, both by these removals and by the clear after
     * copying.
     */
    public void addEffectList(List<PartyGiftEffect> effectList) {
        if (effectList == null || effectList.size() == 0) {
            return;
        }

        for (int i = 0; i < mDatas.size(); i++) {
            PartyGiftEffect oldPartyGiftEffect = mDatas.get(i);
            for (int j = 0; j < effectList.size(); j++) {
                PartyGiftEffect newPartyGiftEffect = effectList.get(j);
                if (newPartyGiftEffect.getTransactionId() == oldPartyGiftEffect.getTransactionId()) {
                    if (newPartyGiftEffect.getTimestamp() <= oldPartyGiftEffect.getTimestamp()) {
                        // remove(Object) shrinks the list, so j is stepped back to re-read the
                        // element that slid into this index.
                        effectList.remove(newPartyGiftEffect);
                        j--;
                    }
                }
            }
        }

        // All incoming entries may have been filtered out above, leaving nothing to merge.
        if (effectList == null || effectList.size() == 0) {
            return;
        }
        mDatas.addAll(effectList);
        // The caller's list is cleared after its entries are copied into the queue.
        effectList.clear();

        sortEffects();
    }

    /**
     * Reports the sum of every queued effect with a repeat part to the manager. clearDatas2 must
     * run this before clearing the queue, because it reads the queue. sortEffects later compares
     * sums against getMaxViewSum for the same transaction.
     */
    private void changeEffectToShowed() {
        for (PartyGiftEffect partyGiftEffect : mDatas) {
            if (partyGiftEffect.getLiveGiftRepeatEffect() != null) {
                PartyGiftEffectManager.newInstance()
                        .addMaxViewSum(
                                partyGiftEffect.getTransactionId(),
                                partyGiftEffect.getLiveGiftRepeatEffect().getSum());
            }
        }
    }

    /**
     * Pending effects in playback order; after sortEffects it holds at most one entry per
     * transaction.
     */
    private List<PartyGiftEffect> mDatas = new ArrayList<>();

    /**
     * Scratch grouping by transaction id, filled and cleared within each sortEffects call.
     */
    private HashMap<Long, List<PartyGiftEffect>> mapDatas = new HashMap<>();


    /**
     * Rebuilds the queue so each transaction keeps a single entry carrying its highest sum.
     * Entries without a repeat part, or whose sum is not above the manager's recorded sum, are
     * dropped. The rebuilt order follows HashMap iteration over transaction ids, not arrival
     * order.
     */
    private void sortEffects() {
        for (int i = 0; i < mDatas.size(); i++) {
            PartyGiftEffect partyGiftEffect = mDatas.get(i);
            long transationId = partyGiftEffect.getTransactionId();
            List<PartyGiftEffect> effectList = null;
            if (mapDatas.containsKey(transationId)) {
                effectList = mapDatas.get(transationId);
            } else {
                effectList = new ArrayList<>();
                // Groups are created even when no entry passes the filter below; the empty check
                // in the next loop skips them.
                mapDatas.put(transationId, effectList);
            }

            if (mDatas.get(i).getLiveGiftRepeatEffect() != null
                    && mDatas.get(i).getLiveGiftRepeatEffect().getSum() > PartyGiftEffectManager.newInstance().getMaxViewSum(transationId)) {
                effectList.add(mDatas.get(i));
            }
        }

        // Every surviving entry is now held in mapDatas, so the queue can be refilled from the
        // groups.
        mDatas.clear();
        for (Map.Entry<Long, List<PartyGiftEffect>> entry : mapDatas.entrySet()) {
            List<PartyGiftEffect> currentDatas = entry.getValue();
            if (currentDatas.size() == 0) {
                continue;
            }
            removeDuplicate(currentDatas);
            // After removeDuplicate this is the surviving entry with the largest sum.
            PartyGiftEffect maxEffect = currentDatas.get(0);
            // Scans the whole group for the entry with the greatest sum, starting from the first
            // one.
            for (PartyGiftEffect candidate : currentDatas) {
                if (candidate.getLiveGiftRepeatEffect().getSum() > maxEffect.getLiveGiftRepeatEffect().getSum()) {
                    maxEffect = candidate;
                }
            }
            // The chosen entry is only queued when the manager's isMaxViewSum accepts its
            // transaction and sum.
            if (PartyGiftEffectManager.newInstance().isMaxViewSum(maxEffect.getTransactionId(), maxEffect.getLiveGiftRepeatEffect().getSum())) {

                for (int i = 0; i < currentDatas.size(); i++) {
                    PartyGiftEffect item = currentDatas.get(i);
                    // If any entry of the group is a type 1 start, or was already merged with one,
                    // the survivor is flagged so setGiftNumber counts up from base instead of from
                    // the previous sum.
                    if (item.getLiveGiftRepeatEffect().getType() == 1
                            || item.isHadMergedStartType()) {//如果效果一摸一样的情况含有start  那么只走这个开始的
                        maxEffect.setHadMergedStartType(true);
                    }
                }

                int lastSum = PartyGiftEffectManager.newInstance().getMaxViewSum(maxEffect.getTransactionId());
                Ln.e("maxEffect.getLiveGiftRepeatEffect().getSum()-lastSum====" + (maxEffect.getLiveGiftRepeatEffect().getSum() - lastSum));
                // Count becomes the part not yet shown. For example, with sum 10 and a recorded
                // sum of 7, count is 3, and setGiftNumber later starts the display at 10 - 3 +
                // step.
                maxEffect.getLiveGiftRepeatEffect().setCount(maxEffect.getLiveGiftRepeatEffect().getSum() - lastSum);
                mDatas.add(maxEffect);
            }
        }
        // Cleared so the next call does not re-add old groups.
        mapDatas.clear();

        Ln.e("排序后===" + mDatas.toString());

        if (mDatas.size() != 0) {
            // If an effect is already visible, the running tick loop picks up the queue itself,
            // either by chaining the same transaction or through DissmissCallBack.
            if (!isVisable()) {
                showNextGiftEffect();
            }
        }

    }

    /**
     * Keeps the first entry of each sum and deletes later ones. Scanning j from the end means
     * removals never shift the earlier indexes still to be visited. For example, sums [3,5,3,5]
     * become [3,5]. Every entry must have a repeat part, which sortEffects ensures before calling
     * this.
     */
    public void removeDuplicate(List<PartyGiftEffect> effects) {//排除重复
        for (int i = 0; i < effects.size() - 1; i++) {
            PartyGiftEffect partyGiftEffect = effects.get(i);
            for (int j = effects.size() - 1; j > i; j--) {
                PartyGiftEffect partyGiftEffect1 = effects.get(j);
                if (partyGiftEffect1.getLiveGiftRepeatEffect().getSum() == partyGiftEffect.getLiveGiftRepeatEffect().getSum()) {
                    effects.remove(j);
                }
            }
        }
    }


    /**
     * Public entry point; a null or empty list is ignored.
     */
    public void renderGiftEffects(List<PartyGiftEffect> livegifteffect) {
        if (livegifteffect != null && livegifteffect.size() > 0) {
            addEffectList(livegifteffect);
        }
    }

    /**
     * Hides the view and stops the tick loop, then records the sums of the queued entries with the
     * manager before discarding them.
     */
    public void clearDatas() {
        setVisibility(View.GONE);
        stopTimers();
        clearDatas2();
    }

    public void clearDatas2() {
        stopTimer();
        changeEffectToShowed();
        mDatas.clear();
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
     * Only prints a marker to standard output after the parent detaches the child.
     */
    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
        if (localDismissCallBack != null) {
            System.out.println("localDismissCallBack 551");
        }
    }


    LocalDismissCallBack localDismissCallBack = new LocalDismissCallBack();

    /**
     * Hides the view without advancing the queue, unlike DissmissCallBack.
     */
    class LocalDismissCallBack implements Runnable {

        @Override
        public void run() {
            setVisibility(View.GONE);
            Ln.d("LocalDissmissCallBack 隐藏本地动画");
        }
    }


    protected boolean mFunSeatIsBusy = false;


    /**
     * The receive id and transaction id are only stored and returned here; no playback logic in
     * this class reads them.
     */
    public void setReceiveId(long receiveId) {
        this.receiveId = receiveId;
    }

    public long getReceiveId() {
        return receiveId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * 播放下一个礼物特效
     */
    public void showNextGiftEffect() {
        if (mDatas.size() > 0) {
            PartyGiftEffect liveGiftEffect = mDatas.remove(0);
            if (liveGiftEffect != null && liveGiftEffect.getLiveGiftRepeatEffect() != null) {
                startAnim(liveGiftEffect);
            }
        }
    }


    /**
     * Peeks at the head without removing it, so the tick loop can check whether the next entry
     * continues the current transaction.
     */
    public PartyGiftEffect getNextEffect() {
        if (mDatas.size() > 0) {
            return mDatas.get(0);
        }
        return null;
    }


    //这里进行显示该礼物显示的个数以及步长(滚动)
    public void setGiftNumber(PartyGiftEffect liveGiftEffect) {
        if (liveGiftEffect.getCurrentShowNumber() != 0) {//如果不为0
            mCurrentLiveGiftEffect.setCurrentShowNumber(mCurrentLiveGiftEffect.getCurrentShowNumber() + mCurrentLiveGiftEffect.getLiveGiftRepeatEffect().getStep());
        } else {
            if (liveGiftEffect.getLiveGiftRepeatEffect().getType() == 1) {
                liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getBase());
            } else if (liveGiftEffect.getLiveGiftRepeatEffect().getType() == 2) {
                if (liveGiftEffect.isHadMergedStartType()) {
                    liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getBase());
                } else {
                    liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getSum() - liveGiftEffect.getLiveGiftRepeatEffect().getCount() + liveGiftEffect.getLiveGiftRepeatEffect().getStep());
                }
            } else if (liveGiftEffect.getLiveGiftRepeatEffect().getType() == 3) {
                if (liveGiftEffect.isHadMergedStartType()) {
                    liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getBase());
                } else {
                    liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getSum() - liveGiftEffect.getLiveGiftRepeatEffect().getCount() + liveGiftEffect.getLiveGiftRepeatEffect().getStep());
                }
            }
        }
    }

    /**
     * Does nothing while mFunSeatIsBusy is true. If a timer is already running, startTimers keeps
     * it, and the next tick simply reads the new current effect.
     */
    public void startAnim(PartyGiftEffect liveGiftEffect) {
        if (!mFunSeatIsBusy) {
            Ln.d("emotion - startAnim");
            mCurrentLiveGiftEffect = liveGiftEffect;
            // A new transaction turns the image bounce back on for its first redraw.
            if (currentTranstion != mCurrentLiveGiftEffect.getTransactionId()) {
                isChangeEffect = true;
                currentTranstion = mCurrentLiveGiftEffect.getTransactionId();
            }
            startTimers();
        }
    }


    protected SpringSystem springSystem = SpringSystem.create();

    // 播放本地礼物动画，type 为 1 时礼物图片也一起缩放
    private void startLocalGiftAnim(PartyGiftEffect partyGiftEffect, String image, int giftNumber, int type) {
        Ln.d("startLocalGiftAnim开始播放");
        if (!isVisable()) {
            setVisibility(View.VISIBLE);
        }
        try {
            Glide.with(getContext()).load(image).centerCrop().dontAnimate().into(giftIv);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        giftNumTv.setText(String.valueOf(giftNumber));

        viewAnimSpring = springSystem.createSpring();
        // Tension 100 with friction 4 makes a fast, springy bounce that overshoots scale 1 before
        // settling.
        viewAnimSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 4));
        viewAnimSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
                super.onSpringEndStateChange(spring);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                float val = (float) spring.getCurrentValue();
                if (type == 1) {
                    giftIv.setScaleX(val);
                    giftIv.setScaleY(val);
                }
                giftNumll.setScaleX(val);
                giftNumll.setScaleY(val);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                Ln.d("startLocalGiftAnim= 隐藏 %s", partyGiftEffect.getEffectDisplayTime());
                // Removed at rest so the listener stops receiving updates once the bounce is done.
                viewAnimSpring.removeListener(this);
                long displayTime = partyGiftEffect.getEffectDisplayTime();
                Ln.d("LocalDissmissCallBack 开始本地动画即时 %s",
                        displayTime == 0L ? PARTY_GIFT_EFFECT_DISPLAY_TIME : displayTime);
            }
        });
        viewAnimSpring.setEndValue(1);
    }

    /**
     * Redraws the current effect: it loads its image from the base URL plus the resource path,
     * sets the text to the current shown number, makes the view visible and starts a fresh spring
     * toward 1. Image load exceptions are caught and printed, so the number still updates.
     */
    public void startPollintGifeAnim() {
        Ln.e("liveGiftEffect===" + mCurrentLiveGiftEffect.getCurrentShowNumber());
        Ln.d("emotion - startPollintGifeAnim");
        try {
            if (mCurrentLiveGiftEffect.getLiveGiftEffectResource() != null) {
                Glide.with(getContext()).load(GlideImageHelper.getBaseUrl() + mCurrentLiveGiftEffect.getLiveGiftEffectResource().getImage()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(giftIv);
            } else if (mCurrentLiveGiftEffect.getLiveGiftEffectResource().getImage() != null) {
                Glide.with(getContext()).load(GlideImageHelper.getBaseUrl() + mCurrentLiveGiftEffect.getLiveGiftEffectResource().getImage()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(giftIv);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        giftNumTv.setText("" + mCurrentLiveGiftEffect.getCurrentShowNumber());
        if (!isVisable()) {
            setVisibility(View.VISIBLE);
        }

        viewAnimSpring = springSystem.createSpring();
        viewAnimSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 4));
        viewAnimSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);

            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                // After the first bounce of a transaction settles, later steps of the same
                // transaction only bounce the number, and the image stays at its scale.
                isChangeEffect = false;
                viewAnimSpring.removeListener(this);
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
                super.onSpringEndStateChange(spring);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                float val = (float) spring.getCurrentValue();
                giftNumll.setScaleX(val);
                giftNumll.setScaleY(val);
                if (isChangeEffect) {
                    giftIv.setScaleX(val);
                    giftIv.setScaleY(val);
                }

            }
        });
        viewAnimSpring.setEndValue(1);
    }

    /**
     * Disposing ends the interval, and a later startTimers can then subscribe a new one.
     */
    public void stopTimers() {
        if (mDisposableObserver != null && !mDisposableObserver.isDisposed()) {
            mDisposableObserver.dispose();
        }
    }


    /**
     * Needs a current effect. Both subscribe and observe run on the main thread, so every tick may
     * touch views directly. The interval first fires after one second and then every second.
     */
    public void startTimers() {//每秒检测
        if (mCurrentLiveGiftEffect != null) {
            if (mDisposableObserver == null || mDisposableObserver.isDisposed()) {
                mDisposableObserver = new DisposableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object value) {
                        // Once the shown number reaches the sum, the effect either chains, waits
                        // or ends; otherwise the number is stepped and redrawn.
                        if (mCurrentLiveGiftEffect.getCurrentShowNumber() >= mCurrentLiveGiftEffect.getLiveGiftRepeatEffect().getSum()) {//当前显示的数量 达到发送的礼物数量的时候
                            PartyGiftEffect nextGiftEffect = getNextEffect();
                            if (nextGiftEffect != null) {
                                if (nextGiftEffect.getTransactionId() == mCurrentLiveGiftEffect.getTransactionId()) {//下一个对象有传输的序列号和当前播放的序列号一样的话直接播放
                                    // Chaining replaces the current effect while this same
                                    // subscription keeps ticking, because startTimers sees a live
                                    // observer and skips creating one.
                                    showNextGiftEffect();

                                    waitingSecond = 0;
                                } else {//不相等的情况
                                    ++waitingSecond;//等待特效的时间
                                    int time = mCurrentLiveGiftEffect.getEffectDisplayTime();
                                    if (time == 0) {
                                        time = PARTY_GIFT_EFFECT_DISPLAY_TIME;
                                    }
                                    // Converts milliseconds to seconds, matching one tick per
                                    // second. The default 6000 ms gives 6.0, so the dismiss fires
                                    // on the sixth waiting tick; 2500 ms gives 2.5, so it fires on
                                    // the third.
                                    float waitingSecond1 = time * 1.0f / 1000;
                                    Ln.i("waitingSecond1 %s,giftname = %s", waitingSecond1, (mCurrentLiveGiftEffect.getLiveGiftEffectResource() != null ? mCurrentLiveGiftEffect.getLiveGiftEffectResource().getGiftName() : null));
                                    if (waitingSecond >= waitingSecond1) {//等待时间 达到 特效需要关闭的时间
                                        Ln.i("关闭 waitingSecond1 %s,giftname = %s,waitingSecond=%s，配置的时间 %s", waitingSecond1, (mCurrentLiveGiftEffect.getLiveGiftEffectResource() != null ? mCurrentLiveGiftEffect.getLiveGiftEffectResource().getGiftName() : null), waitingSecond, mCurrentLiveGiftEffect.getEffectDisplayTime());
                                        waitingSecond = 0;
                                        //接下来要播放的特效不等于当前的，就隐藏当前这个view
                                        handler.removeCallbacks(dissmissCallBack);
                                        // Clearing any pending copy first keeps a single dismiss
                                        // queued.
                                        handler.post(dissmissCallBack);
                                        // The loop ends here; DissmissCallBack starts the next
                                        // effect, which subscribes a new interval through
                                        // startAnim.
                                        mDisposableObserver.dispose();
                                    }
                                }
                            } else {
                                //这是这个特效最后一个了
                                ++waitingSecond;//等待特效的时间
                                int time = mCurrentLiveGiftEffect.getEffectDisplayTime();
                                if (time == 0) {
                                    time = PARTY_GIFT_EFFECT_DISPLAY_TIME;
                                }
                                float waitingSecond1 = time * 1.0f / 1000;
                                Ln.i("waitingSecond1 %s,giftname = %s", waitingSecond1, (mCurrentLiveGiftEffect.getLiveGiftEffectResource() != null ? mCurrentLiveGiftEffect.getLiveGiftEffectResource().getGiftName() : null));
                                if (waitingSecond >= waitingSecond1) {//当前等待的时间 大于等于 当前特效需要等待的时间
                                    Ln.i("关闭 waitingSecond1 %s,giftname = %s,waitingSecond=%s，配置的时间 %s", waitingSecond1, (mCurrentLiveGiftEffect.getLiveGiftEffectResource() != null ? mCurrentLiveGiftEffect.getLiveGiftEffectResource().getGiftName() : null), waitingSecond, mCurrentLiveGiftEffect.getEffectDisplayTime());
                                    waitingSecond = 0;
                                    handler.removeCallbacks(dissmissCallBack);
                                    handler.post(dissmissCallBack);//消失
                                    mDisposableObserver.dispose();
                                }
                            }
                        } else {
                            setGiftNumber(mCurrentLiveGiftEffect);//更新显示效果
                            startPollintGifeAnim();//如果没有结束
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                // The interval only emits onNext; errors are printed, and completion does nothing.
                Observable.interval(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mDisposableObserver);
            }
        }
    }

    public void stopTimer() {
    }

    /**
     * Posted by the tick loop when an effect's display time runs out: it hides the view, then
     * plays the queue head. Because the observer was just disposed, that play starts a new
     * interval.
     */
    class DissmissCallBack implements Runnable {

        @Override
        public void run() {
            setVisibility(GONE);
            showNextGiftEffect();
            Ln.d("emotion - showNextGiftEffect");
        }
    }

    /**
     * Resizes the background and the gift image to the same size. It assumes both views already
     * hold RelativeLayout.LayoutParams from the inflated layout.
     */
    public void setImageSize(int width, int height) {
        if (mViewGiftBg != null) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mViewGiftBg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mViewGiftBg.setLayoutParams(layoutParams);
        }
        if (giftIv != null) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) giftIv.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            giftIv.setLayoutParams(layoutParams);
        }

    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setGiftBackgroundVisible(int visible) {
        if (mViewGiftBg != null) {
            mViewGiftBg.setVisibility(visible);
        }
    }

    /**
     * 设置背景高度
     */
    public void setbgHeight(boolean seatType, boolean showGift) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Globals.services.viewUtils.dpToPx(60.0F), Globals.services.viewUtils.dpToPx(60.0F));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(Globals.services.viewUtils.dpToPx(60.0F), Globals.services.viewUtils.dpToPx(60.0F));

        if (seatType && !showGift) {
            layoutParams.setMargins(0, Globals.services.viewUtils.dpToPx(4.0F), 0, 0);
            mViewGiftBg.setLayoutParams(layoutParams);
            layoutParams2.setMargins(0, 0, 0, 0);
            giftIv.setLayoutParams(layoutParams2);
        } else {
            layoutParams.setMargins(0, Globals.services.viewUtils.dpToPx(8.0F), 0, 0);
            mViewGiftBg.setLayoutParams(layoutParams);
            layoutParams2.setMargins(0, Globals.services.viewUtils.dpToPx(9.0F), 0, 0);
            giftIv.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Fallback display time in milliseconds, used when an effect reports 0.
     */
    protected static final int PARTY_GIFT_EFFECT_DISPLAY_TIME = 6 * 1000;

    /**
     * Inflates the layout into this view and looks up its children. The view starts GONE, so the
     * first sortEffects sees it as idle and begins playback.
     */
    public void initView(Context context) {
        inflate(context, R.layout.view_smoke_gitf_animtion, this);
        giftIv = findViewById(R.id.gift_smoke_img);
        giftNumll = findViewById(R.id.app_img_mic_gift_number);
        giftNumTv = findViewById(R.id.app_tv_mic_gift_number);
        rootView = findViewById(R.id.root_view);
        mViewGiftBg = findViewById(R.id.gift_smoke_bg_view);
        setVisibility(GONE);
    }

}
