/*
 * Runs a speed-match screen that repeatedly fetches one candidate profile from the server, shows
 * it as a still photo or muted video under a countdown, and then moves on to the next. Each cycle
 * runs 换一个_按钮 → showLoading → requestRunnable → setInfo. setInfo either shows the cover and starts
 * a 5-second countdown at once, or starts the video and waits for render start to begin a
 * 10-second countdown. Countdown end, video completion, video error, request failure and a
 * 5-second load timeout all lead back into 换一个_按钮. Profiles whose countdown ends or whose video
 * finishes are added to recommendDialog so the user can call them later. userInfo holds the
 * current profile, useVideo the chosen call type, and pauseState stops the loop while the screen
 * is paused.
 */
package com.torletor.tc2.ui.activitys.ActivityFateSpeedMatch;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.common.adapters.JsonRecyclerAdapter;
import com.common.globals.Globals;
import com.common.widgets.circle_text_progressbar.CircleTextProgressbar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoView;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;
import com.torletor.tc2.views.dialogs.RecommendListDialog;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.utils.RongIMTools;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActivityFateSpeedMatch extends BaseActivity {
    @BindView(R.id.touxiang)
    SimpleDraweeView touxiang;
    @BindView(R.id.zhishu)
    TextView zhishu;
    @BindView(R.id.nicheng)
    TextView nicheng;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.biaoqianrongqi)
    ViewGroup biaoqianrongqi;
    @BindView(R.id.shuxingrongqi)
    ViewGroup shuxingrongqi;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.zhaopian)
    SimpleDraweeView zhaopian;
    @BindView(R.id.shipin)
    PLVideoView shipin;
    @BindView(R.id.count_down)
    CircleTextProgressbar count_down;
    @BindView(R.id.loading_line)
    DraweeView loading_line;
    @BindView(R.id.shipinyuehui_dongxiao)
    DraweeView shipinyuehui_dongxiao;
    @BindView(R.id.mubu)
    ImageView mubu;
    @BindView(R.id.cajianerguo)
    View cajianerguo;
    @BindView(R.id.chat_item_header)
    SimpleDraweeView chat_item_header;
    /**
     * Created in a field initializer during construction on the main thread, so every runnable
     * posted here runs on the UI thread. onDestroy clears all of them.
     */
    Handler handler = new Handler();
    /**
     * Holds the current server profile and is null until the first successful response. While it
     * is null, startCall, startChatFromMatch, showMatchCard and 头像_按钮 do nothing.
     */
    JSONObject userInfo;
    String imgPrefix = WebUrlModel.imgPrefix;
    String videoPrefix = WebUrlModel.videoPrefix;
    // true 为视频通话，false 为语音通话
    AtomicBoolean useVideo = new AtomicBoolean(true);
    /**
     * Handed to inflateWithText for the tag row only; the attribute row passes null instead.
     */
    int[] tagBackgrounds = {R.drawable.shape_speed_dating_tag_bg_1, R.drawable.shape_speed_dating_tag_bg_2, R.drawable.shape_speed_dating_tag_bg_3};
    RecommendListDialog recommendDialog;
    // 1 表示页面暂停过，恢复时换一个
    int pauseState = 0;
    /**
     * Handles clicks on recommendDialog rows by the clicked view's tag. "$icon" opens that row's
     * space page, and "$jietong" starts a call with the row's own data, always as video whatever
     * useVideo says. startCall still requires userInfo to be non-null, because it checks the
     * current profile, not the row.
     */
    JsonRecyclerAdapter.OnItemClickListener itemClickListener = (parent, view, item) -> {
        if ("$icon".equals(view.getTag())) {
            ActivityNavigator.startActivityWithExtras(this, SpaceActivity.class, item.getString("uId"), String.valueOf(1));
        } else if ("$jietong".equals(view.getTag())) {
            startCall(true, item.getString("uId"),
                    item.getString("nickName"),
                    item.getString("photo"),
                    item.getIntValue("videoPrice"),
                    item.getIntValue("voicePrice"));
        }
    };
    /**
     * Fetches the next candidate with an empty parameter map. On failure it calls 换一个_按钮, which
     * reposts this runnable at once, so a failing request repeats until the screen pauses or is
     * destroyed. Only the first item of a non-empty list is shown. An empty list calls queryVip
     * with 18 and leaves the loading state up with no timeout armed, since setInfo is never
     * reached.
     */
    Runnable requestRunnable = () -> {
        Log.i("ActivityFateSpeedMatch", "舞台精灵逻辑 - 重新请求数据");
        HashMap<String, String> param = new HashMap<>();

        MyRequest.sendPostRequest(ApiUrls.FATE_SPEED_MATCH, param, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException exception) {
                Log.i("ActivityFateSpeedMatch", "舞台精灵逻辑 - 重新请求数据: " + exception);
                换一个_按钮(null);
            }

            @Override
            public void onSuccessList(List<JSONObject> data) {
                if (data != null && data.size() > 0) {
                    Log.i("ActivityFateSpeedMatch", "舞台精灵逻辑 - 重新请求数据 - setInfoFromJSONObject");
                    setInfo(data.get(0));
                } else {
                    AppServicesHolder.appServices.userApi.queryVip(getApplicationContext(), 18, null);
                }
            }
        }, JSONObject.class, true);
    };

    private void playVideo(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            // Playback start is reported later by the info listener set in onCreate, and that
            // listener switches the screen into video mode.
            shipin.setVideoPath(videoUrl);
            shipin.start();
        }
    }

    private void showCover(String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            zhaopian.setImageURI(coverUrl);
            // Photo mode starts at once, without waiting for the image to finish loading.
            showPhotoMode();
        }
    }

    private void stopCountDown() {
        if (count_down != null) {
            count_down.stop();
        }
        count_down.setVisibility(View.GONE);
    }


    /**
     * Restarts the circular countdown from full, using the duration already set by showPhotoMode
     * or showVideoMode. When progress reaches 0 the profile is saved to the recommend list and the
     * screen advances.
     */
    private void startCountDown() {
        count_down.setVisibility(View.VISIBLE);
        count_down.resetProgress();
        count_down.start();
        count_down.setProgressListener(0, (what, progress) -> {
            if (progress == 0) {
                showMatchCard();
                换一个_按钮(null);
            }
        });
    }

    /**
     * Turns the current profile into a recommendDialog row. It holds raw fields for
     * itemClickListener and $-prefixed display fields, with $icon already prefixed by imgPrefix.
     * cajianerguo zooms in only the first time, because it stays visible afterwards. insertItem is
     * given "uId" as the row's key field.
     */
    private void showMatchCard() {
        if (userInfo != null) {
            String icon = imgPrefix + userInfo.getString("photo");
            if (cajianerguo.getVisibility() == View.GONE) {
                cajianerguo.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.ZoomIn).playOn(cajianerguo);
            }
            JSONObject mapRio = new JSONObject();
            mapRio.put("uId", userInfo.getString("uId"));
            mapRio.put("photo", userInfo.getString("photo"));
            mapRio.put("nickName", userInfo.getString("nickName"));
            mapRio.put("videoPrice", userInfo.getString("videoPrice"));
            mapRio.put("voicePrice", userInfo.getString("voicePrice"));
            mapRio.put("$icon", icon);
            mapRio.put("$nickname", userInfo.getString("nickName"));
            mapRio.put("$age", userInfo.getString("age"));
            mapRio.put("$jianjie", userInfo.getString("jianjie"));
            recommendDialog.insertItem(mapRio, "uId");
            chat_item_header.setImageURI(icon);
            YoYo.with(Techniques.FadeIn).playOn(chat_item_header);
        }
    }

    private void startChatFromMatch() {
        if (userInfo == null) {
            return;
        }
        // The call type comes from 假面舞会_按钮: video when useVideo is true, voice otherwise.
        startCall(useVideo.get(), userInfo.getString("uId"), userInfo.getString("nickName"),
                userInfo.getString("photo"), userInfo.getIntValue("videoPrice"), userInfo.getIntValue("voicePrice"));
    }

    private void startCall(boolean video, String userId, String nick, String photo, int videoPrice, int voicePrice) {
        // This guards on the current profile rather than on userId, so calls from the recommend
        // list are ignored until a profile has loaded.
        if (userInfo != null) {
            if (video) {
                RongIMTools.startVideoCallTo(this, userId, nick, photo, videoPrice);
            } else {
                RongIMTools.startVoiceCallTo(this, userId, nick, photo, voicePrice);
            }
        }
    }

    /**
     * Photos get a 5-second countdown and videos (showVideoMode) get 10 seconds; both then go
     * through startMatchTimer.
     */
    private void showPhotoMode() {
        shipin.setVisibility(View.GONE);
        zhaopian.setVisibility(View.VISIBLE);
        count_down.setTimeMillis(5000L);
        startMatchTimer();
    }

    private void showVideoMode() {
        zhaopian.setVisibility(View.GONE);
        shipin.setVisibility(View.VISIBLE);
        count_down.setTimeMillis(10000L);
        startMatchTimer();
    }

    /**
     * The cover and loading line stay up until startMatchTimer. The timeout in setInfo tests
     * loading_line, so hiding it there is what disarms that timeout; a new loading cancels the
     * last profile's timeout, which would otherwise take this loading for its own.
     */
    private void showLoading() {
        handler.removeCallbacks(loadTimeout);
        showLoadingLine();
        stopCountDown();
        mubu.setVisibility(View.VISIBLE);
    }

    /**
     * setInfo posts this 5 seconds after it starts loading a profile. Photo profiles hide
     * loading_line synchronously in showPhotoMode, so only a video that has not begun rendering by
     * then makes it advance.
     */
    private final Runnable loadTimeout = () -> {
        if (loading_line.getVisibility() == View.VISIBLE) {
            Log.i("ActivityFateSpeedMatch", "超时");
            换一个_按钮(null);
        }
    };

    /**
     * Runs once media is ready. It hides the loading line, which disarms loadTimeout, starts the
     * countdown and lifts the mubu curtain.
     */
    private void startMatchTimer() {
        hideLoadingLine();
        startCountDown();
        mubu.setVisibility(View.GONE);
    }

    /**
     * Like bindText, a missing or empty value hides the view instead of showing empty content.
     */
    private void bindImage(SimpleDraweeView imageView, String key, JSONObject item) {
        String s = item.getString(key);
        if (!TextUtils.isEmpty(s)) {
            imageView.setImageURI(imgPrefix + s);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void bindText(TextView textView, String key, JSONObject item) {
        String s = item.getString(key);
        if (!TextUtils.isEmpty(s)) {
            textView.setText(s);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A null value leaves the container as it was. Otherwise the string is split and handed to
     * fillTagViews, which clears the container first.
     */
    private void bindTags(ViewGroup viewGroup, String key, String split, JSONObject item, int layout, int attrId, int[] bgs) {
        String s = item.getString(key);
        if (s != null) {
            fillTagViews(viewGroup, s.split(split), layout, attrId, bgs);
        }
    }

    /**
     * Inflates one view per entry, skipping null and empty strings. Example: "a,,b" split on ","
     * gives ["a","","b"] and adds two views, and the attribute array {"X", null, "170", ""} adds
     * two as well.
     */
    private void fillTagViews(ViewGroup viewGroup, String arr[], int layout, int attrId, int[] bgs) {
        viewGroup.removeAllViews();
        if (arr == null) {
            return;
        }
        for (int i = 0; i < arr.length; i++) {
            if (TextUtils.isEmpty(arr[i])) {
                continue;
            }
            viewGroup.addView(Globals.services.viewUtils.inflateWithText(layout, attrId, arr[i], bgs));
        }
    }

    private void hideLoadingLine() {
        loading_line.setVisibility(View.GONE);
    }

    private void showLoadingLine() {
        loading_line.setVisibility(View.VISIBLE);
    }

    /**
     * Asks ActivityManager for the single most recent task and checks whether its top activity's
     * class name ends with this class's package-qualified name. An empty task list gives false.
     */
    public boolean isFateActivityOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        return !rti.isEmpty()
                && rti.get(0)
                .topActivity
                .getClassName()
                .endsWith(".ui.activitys.ActivityFateSpeedMatch.ActivityFateSpeedMatch");
    }

    /**
     * Treats the cover as a still image only when photo and cover are equal and non-empty; any
     * other case plays videoPrefix + cover as a video. Example: photo "a.jpg" and cover "a.jpg"
     * give photo mode with a 5-second countdown; cover "b.mp4" waits for render start. A null item
     * changes nothing and leaves the loading state showing.
     */
    public void setInfo(JSONObject item) {
        if (item != null) {
            userInfo = item;
            // 显示关注按钮
            findViewById(R.id.guanzhu).setVisibility(View.VISIBLE);
            bindImage(touxiang, "photo", item);
            bindText(zhishu, "zhishu", item);
            bindText(nicheng, "nickName", item);
            bindText(userid, "showUid", item);
            bindTags(biaoqianrongqi, "tags", ",", item, R.layout.activity_fate_speed_match_label, R.id.biaoqian, tagBackgrounds);
            fillTagViews(shuxingrongqi, new String[]{item.getString("city"), item.getString("age"), item.getString("heights"), item.getString("occupation")}, R.layout.activity_fate_speed_match_attr, R.id.shuxing, null);
            bindText(jianjie, "jianjie", item);

            String photo = item.getString("photo");
            String cover = item.getString("cover");
            if (!TextUtils.isEmpty(photo) && !TextUtils.isEmpty(cover) && photo.equals(cover)) {
                showCover(imgPrefix + cover);
            } else {
                playVideo(videoPrefix + cover);
            }
            // 5 秒后仍在加载则换一个
            handler.postDelayed(loadTimeout, 5000L);

            Log.i("ActivityFateSpeedMatch", "setInfoFromJSONObject: " + cover);
        }
    }

    private CoinsChargeDialog coinsChargeDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order here matters. Views are bound before any are touched, the loading curtain is
        // up before the first request, and the player listeners are attached before any video path
        // is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fate_speed_match);
        ButterKnife.bind(this);
        Globals.services.viewUtils.setTransparentStatusBar(this);
        EventBus.getDefault().register(this);
        recommendDialog = new RecommendListDialog(this);
        showLoading();
        // A zero-duration slide-out plus GONE keeps the recommend entry hidden until showMatchCard
        // zooms it in.
        YoYo.with(Techniques.SlideOutRight).duration(0L).playOn(cajianerguo);
        cajianerguo.setVisibility(View.GONE);
        // Candidate videos play muted.
        shipin.setVolume(0, 0);
        shipin.setDisplayAspectRatio(2);
        shipin.setOnInfoListener((arg1, arg2) -> {
            // 3: 视频开始渲染
            if (arg1 == 3) {
                showVideoMode();
                Log.i("ActivityFateSpeedMatch", "场景安排_视频播放");
            }
        });
        shipin.setOnErrorListener(errorCode -> {
            Log.i("ActivityFateSpeedMatch", "播放失败: " + errorCode);
            换一个_按钮(null);
            return true;
        });
        shipin.setOnCompletionListener(() -> {
            Log.i("ActivityFateSpeedMatch", "播放完成");
            showMatchCard();
            换一个_按钮(null);
        });

        recommendDialog.setOnJSONBindingClickListener(itemClickListener);
        Globals.services.viewUtils.loadResourceImage(loading_line, R.drawable.speed_dating_loading);
        Globals.services.viewUtils.loadResourceImage(shipinyuehui_dongxiao, R.drawable.doudong);
        // Posted rather than run directly, so the first request starts after onCreate returns.
        handler.post(requestRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the pending request, load timeout and any other queued runnable so none fire after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        shipin.stopPlayback();
    }

    @Override
    @Subscriber
    public void onEventMainThread(MsgEvent event) {
        if (event.getType() == 212) {
            if (isFateActivityOnTop(this)) {
                if (coinsChargeDialog != null) {
                    coinsChargeDialog.dismiss();
                    coinsChargeDialog = null;
                }
                coinsChargeDialog = new CoinsChargeDialog(this, "钻石不足，请充值后再视频或语音哦", getString(R.string.cancel), getString(R.string.top_up), 0, "26");
                coinsChargeDialog.onEventReceived(new ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        coinsChargeDialog.dismiss();
                        coinsChargeDialog = null;
                        CoinsChargeLauncher.startCoinsCharge(ActivityFateSpeedMatch.this, null, null);
                    }

                    @Override
                    public void cancel() {
                        coinsChargeDialog.dismiss();
                        coinsChargeDialog = null;
                    }
                });
                coinsChargeDialog.show();
            }
        } else if (event.getType() == 213) {
            if (isFateActivityOnTop(this)) {
                if (coinsChargeDialog != null) {
                    coinsChargeDialog.show();
                    return;
                }
                coinsChargeDialog = new CoinsChargeDialog(this, "钻石不足，请充值后再视频或语音哦", getString(R.string.cancel), getString(R.string.top_up), 0, "25");
                coinsChargeDialog.onEventReceived(new ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        coinsChargeDialog.dismiss();
                        coinsChargeDialog = null;
                        CoinsChargeLauncher.startCoinsCharge(ActivityFateSpeedMatch.this, null, null);
                    }

                    @Override
                    public void cancel() {
                        coinsChargeDialog.dismiss();
                        coinsChargeDialog = null;
                    }
                });
                coinsChargeDialog.show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, 换一个_按钮 does nothing, which also stops timer, error and completion
        // auto-advance. The video stops too; onResume moves on to the next profile.
        pauseState = 1;
        shipin.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pauseState is reset before calling 换一个_按钮, because that method does nothing while it is
        // 1. The first onResume after onCreate finds it at 0 and posts no extra request.
        if (pauseState == 1) {
            pauseState = 0;
            换一个_按钮(null);
        }
    }

    @OnClick
    void 假面舞会_按钮(View v) {
        Globals.services.viewUtils.playZoomAnimation(v);
        ImageView biaoqian = (ImageView) v;
        if (useVideo.get()) {
            biaoqian.setImageResource(R.drawable.jmwh_tuichu);
            useVideo.set(false);
        } else {
            biaoqian.setImageResource(R.drawable.jmwh_enter);
            useVideo.set(true);
        }
    }

    @OnClick
    void 关注_按钮(View v) {
        Globals.services.viewUtils.playZoomAnimation(v);
        if (userInfo != null) {
            AppServicesHolder.appServices.userApi.followUser(getApplicationContext(), userInfo.getString("uId"), null);
        }
        v.setVisibility(View.GONE);
    }

    @OnClick
    void 关闭_按钮() {
        finish();
    }

    @OnClick
    void 头像_按钮() {
        if (userInfo != null) {
            ActivityNavigator.startActivityWithExtras(this, SpaceActivity.class, userInfo.getString("uId"), String.valueOf(1));
        }
    }

    @OnClick
    void 容器面板视频照片_按钮(View v) {
        AspectClickGapHandler.recordViewGap(v, 3000L);
        视频约会_按钮(null);
    }

    @OnClick
    void 换一个_按钮(View v) {
        AspectClickGapHandler.recordViewGap(v, 1000L);
        if (pauseState == 0) {
            Log.i("ActivityFateSpeedMatch", "换一个_按钮");
            Globals.services.viewUtils.playZoomAnimation(v);
            showLoading();
            handler.post(requestRunnable);
        }
    }

    @OnClick
    void 擦肩而过_按钮(View v) {
        recommendDialog.show();
    }

    @OnClick
    void 视频约会_按钮(View v) {
        Globals.services.viewUtils.playZoomAnimation(v);
        AspectClickGapHandler.recordViewGap(v, 3000L);
        startChatFromMatch();
    }

    @OnClick
    void 随缘精选约会_按钮(View v) {
        Globals.services.viewUtils.playZoomAnimation(v);
        视频约会_按钮(v);
    }

}
