/*
 * Runs one side of a one-to-one video call over Agora RTC, with call state exchanged as RongIM
 * RXLiveMessage and RXLiveTransMessage messages that carry a status code. isSend 1 marks the
 * caller, who sets the channel name and requests a chat deduction at once; 0 marks the called
 * side, who sees a ring screen with the peer's cover video or portrait and answers through the
 * call button. Each send method posts its own message back on EventBus on success, so while
 * registered the Message subscriber reacts to this side's messages just as to the peer's.
 * uiHandler carries UI codes, the invite timeout and the per-second billing timerTask, while
 * inviteHandler carries the 20 s and 30 s no-answer notices. The first decoded remote frame sets
 * connected, starts the timer and lays out the two SurfaceViews, which the preview click listeners
 * then swap; finish() is guarded by finishing, and onDestroy removes handler work, the EventBus
 * registration and the unread mark.
 */
package com.torletor.tc2.ui.test;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.cusmsg.RXGiftMessage;
import com.torletor.tc2.cusmsg.RXLiveCloseMessage;
import com.torletor.tc2.cusmsg.RXLiveMessage;
import com.torletor.tc2.cusmsg.RXLiveTransMessage;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ChatDeduction;
import com.torletor.tc2.models.ChatPriceUnite;
import com.torletor.tc2.models.ChatRecordBean;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.VideoPhoto;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.service.WebSocketService;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.utils.ActivityStarter;
import com.torletor.tc2.utils.CommonHelper;
import com.common.globals.Globals;
import com.torletor.tc2.utils.DurationFormatter;
import com.torletor.tc2.utils.FloatEffects;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.utils.voice.VoicePlayer;
import com.torletor.tc2.utils.voice.VoiceSession;
import com.torletor.tc2.views.AskGiftDialog;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.GiftsWindow;
import com.torletor.tc2.views.LoadingDialog;
import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.views.SystemHintsDialog;
import com.torletor.tc2.views.dialogs.DialogTuijian;

import es.dmoral.toasty.Toasty;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LiveActivity extends RtcBaseActivity implements View.OnClickListener {

    /**
     * Process-wide guard that allows one call screen at a time. onCreate finishes any second
     * instance at once, and finish() resets the flag only 500 ms after the first instance
     * finishes, so a screen launched in that window is also turned away.
     */
    public static boolean sInstanceOpen = false;
    private ImageView switchCameraButton;
    private CheckBox muteCheckBox;
    private View hangUpButton;
    private RelativeLayout controlLayoutHolder;
    private DialogTuijian recommendDialog;
    private ImageView callButton;
    private ImageView rejectButton;
    private ImageView microphoneButton;
    private ImageView giftButton;
    private SurfaceView placeholderSurface;
    private ShapedImageView avatarView;
    LinearLayout controlPanel;
    RelativeLayout controlLayout;
    private TextView secondaryText;
    /**
     * From the "isSystem" intent extra; the value 1 hides the video container from onCreate on.
     */
    private int isSystemCall;
    private FrameLayout giftContainer;
    private ImageView coverImage;
    private TextView statusText;
    private LinearLayout bottomPanel;
    private LinearLayout connectedPanel;
    private LinearLayout invitePanel;
    private LinearLayout ringPanel;
    private TextView durationText;
    /**
     * One-shot guard for showRecommendDialog; while it is true, uiHandler message 9 no longer
     * starts the ring sound.
     */
    private boolean recommendShown = false;
    private RelativeLayout videoContainer;
    Conversation conversation;
    SurfaceView localPreview;
    SurfaceView remotePreview;
    /**
     * From the "duration" intent extra. Only the value 1 is tested: it lets the call button skip
     * the VIP check, and it makes a received RXLiveMessage open the recommendation dialog instead
     * of finishing.
     */
    private long durationSeconds = 0;
    private long lastMinuteTick;
    /**
     * Set once, in onRemoteUserJoined when the first remote frame is decoded. It chooses between
     * the finished and the cancelled ending and gates both surface swaps.
     */
    boolean connected = false;
    private LoadingDialog loadingDialog;
    private boolean fromRecommend = false;
    /**
     * Set to 1 when the balance/price division in fetchChatPrice throws, for instance an
     * ArithmeticException when the price is 0; timerTask then skips the balance limit.
     */
    private int priceError;
    /**
     * Epoch time in milliseconds of the last call that isDebounced let through.
     */
    public long lastDebounceTime;
    /**
     * Video id delivered by a MsgEvent of type 819; when set, onLeaveChannel posts a stopVideo
     * record with it.
     */
    private String pendingVideoId;
    /**
     * Static flag set in onCreate; while it is false, timerTask returns without ticking or
     * rescheduling.
     */
    private static boolean sRunning;
    /**
     * Set by the first finish() call. After that both Handlers drop every message, so timed UI
     * work cannot touch a closing screen, and later finish() calls return early.
     */
    private boolean finishing = false;
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoint();
    }

    /**
     * Posted 30 s after onCreate, for the caller only; message 2 makes uiHandler send the cancel
     * RXLiveMessage. It is removed when the peer's video arrives, when a -2 trans message arrives,
     * and in onDestroy.
     */
    private Runnable inviteTimeout = new Runnable() {
        @Override
        public void run() {
            uiHandler.sendEmptyMessage(2);
        }
    };
    /**
     * RTC channel name from the "extra" bundle; it also travels as the call id in every state
     * message.
     */
    String channelId;
    /**
     * Connected time, advanced by 1000 on each timerTask tick; it feeds billing and the duration
     * in the finished messages. After 75 ticks it is 75000.
     */
    private long callDurationMs = 0;
    private Context context;
    private PLVideoTextureView videoView;
    /**
     * Created lazily by CallPriceCallback and reused on later short balances.
     */
    CoinsChargeDialog coinsDialog;

    /**
     * Carries the no-answer notices that onCreate queues. what 0, at 20 s, writes a hint into
     * durationText; any other code (1, at 30 s) shows a toast and the recommendation dialog. All
     * of its messages are dropped once connected or when a -2 trans message arrives.
     */
    private Handler inviteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (finishing) {
                return;
            }
            if (msg.what == 0) {
                durationText.setText("对方手机或许不在身边，请稍后再试");
            } else {
                Toasty.normal(context, "无答应，请稍后再试").show();
                showRecommendDialog();
            }
        }
    };
    private OpenVipDialog vipDialog;
    private VideoEncoderConfiguration.VideoDimensions videoDimensions;

    /**
     * Main UI handler. Messages are keyed by what and are ignored once finishing is set; it also
     * runs the inviteTimeout and timerTask Runnables.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (finishing) {
                return;
            }
            // Auto-hide, queued 3000 ms after a preview click shows the controls.
            if (msg.what == 320) {
                controlPanel.setVisibility(View.INVISIBLE);
                controlLayout.setVisibility(View.INVISIBLE);
            } else if (msg.what == 999) {
                if (controlPanel.getVisibility() == View.VISIBLE) {
                    controlPanel.setVisibility(View.INVISIBLE);
                    controlLayout.setVisibility(View.INVISIBLE);
                } else {
                    controlPanel.setVisibility(View.VISIBLE);
                    controlLayout.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 133) {
                double price = (double) msg.obj;
                if (price < 30) {
                    boolean isConnected = connected;
                }
            } else if (msg.what == 2) {
                sendCancelMessage();
            } else if (msg.what == 3) {
                reportCallBilling();
                invitePanel.setVisibility(View.GONE);
                controlPanel.setVisibility(View.VISIBLE);
            } else if (msg.what == 9) {
                if (isSend == 1) {
                    if (controlPanel.getVisibility() == View.GONE) {
                        VoicePlayer.stop();
                    } else if (TextUtils.isEmpty(coverVideoUrl) && !recommendShown) {
                        VoicePlayer.play(getApplicationContext());
                    }
                } else if (TextUtils.isEmpty(coverVideoUrl) && !recommendShown) {
                    VoicePlayer.play(getApplicationContext());
                }
            }
        }
    };
    /**
     * 1 on the caller's screen and 0 on the called side, read from the "extra" bundle; most
     * branches in this class split on it.
     */
    private int isSend;
    /**
     * Path of the peer's cover video, first from the "coverVideo" extra and later from
     * fetchCoverVideo. While it is non-empty the ring sound is not started, and buffering stops
     * it.
     */
    private String coverVideoUrl;
    private TextView titleText;

    /**
     * Sends a deduction of kind "2" through RongIMTools for the whole callDurationMs so far. It is
     * called at connect and at each whole minute from timerTask; users whose sex field is "0"
     * never send one.
     */
    private void reportCallBilling() {
        if (App.getLoginUser().getSex().equals("0")) {
            return;
        }
        // Here the peer is chosen by comparing against App.getLoginUser().getuId(); most other methods
        // compare against the RongIMClient current user id.
        String targetId = conversation.getTargetId().equals(App.getLoginUser().getuId()) ? conversation.getSenderUserId() : conversation.getTargetId();
        RongIMTools.sendDeduction(this, "2", App.getLoginUser().getuId(), targetId, 0, callDurationMs);
    }

    /**
     * Whole minutes the balance pays for, from integer division. A balance of 95 and a price of 30
     * give 3, so timerTask ends the call when elapsed whole minutes reach 4 (240000 ms). It stays
     * 0 until the reply arrives or when the balance is below one price, and 0 turns the limit off.
     */
    private int allowedMinutes = 0;

    /**
     * Asks the server for the price toward the peer and stores allowedMinutes. A failed request
     * leaves both allowedMinutes and priceError unchanged, so no limit applies.
     */
    private void fetchChatPrice() {
        HashMap<String, String> params = new HashMap<>();
        String targetId;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            targetId = conversation.getSenderUserId();
        } else {
            targetId = conversation.getTargetId();
        }
        params.put("targetId", targetId);
        MyRequest.sendPostRequest(ApiUrls.CHAT_PRICE, params, new MyResponseCallback<ChatPriceUnite>() {
            @Override
            public void onSuccess(ChatPriceUnite data) {
                super.onSuccess(data);
                try {
                    allowedMinutes = data.getBalance() / data.getVoidePrice();
                } catch (Exception e) {
                    priceError = 1;
                }
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }
        }, ChatPriceUnite.class, false);
    }

    private void stopVideoView() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Called only on the called side. Type 0 means the peer has a cover video: the ring stops and
     * the video plays in a loop in place of the cover image. Any other type shows the peer's
     * portrait in both the avatar and the cover image.
     */
    private void fetchCoverVideo() {
        HashMap<String, String> params = new HashMap<>();
        String targetId;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            targetId = conversation.getSenderUserId();
        } else {
            targetId = conversation.getTargetId();
        }
        params.put("targetUid", targetId);
        MyRequest.sendPostRequest(ApiUrls.VIDEO_PHOTO, params, new MyResponseCallback<VideoPhoto>() {
            @Override
            public void onSuccess(VideoPhoto data) {
                super.onSuccess(data);
                if (data.getType() == 0) {
                    coverVideoUrl = data.getVideoUrl();
                    VoicePlayer.stop();
                    coverImage.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    startVideoPlayback(GlideImageHelper.getVideoBaseUrl() + data.getVideoUrl());
                } else {
                    String honeyPic = conversation.getPortraitUrl() != null ? conversation.getPortraitUrl() : "";
                    GlideImageHelper.loadThumb100(context, GlideImageHelper.getBaseUrl() + honeyPic, avatarView);
                    coverImage.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(honeyPic)) {
                        com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap();
                        requestBuilder.load("");
                        ((com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop()).into(coverImage);
                    } else {
                        GlideImageHelper.loadImage(context, GlideImageHelper.getBaseUrl() + honeyPic, coverImage);
                    }
                }
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }
        }, VideoPhoto.class, false);
    }

    /**
     * Must run first in onCreate, because initView, bindConversationInfo and the isSend branches
     * read what it stores. Without the "extra" bundle, channelId, conversation and fromRecommend
     * keep their defaults and isSend stays 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getBundleExtra("extra");
        coverVideoUrl = intent.getStringExtra("coverVideo");
        durationSeconds = intent.getLongExtra("duration", 0);
        isSystemCall = intent.getIntExtra("isSystem", 0);
        if (extras != null) {
            channelId = extras.getString("channelId");
            conversation = extras.getParcelable("conversation");
            isSend = extras.getInt("isSend");
            extras.getInt("income");
            extras.getInt("unit");
            fromRecommend = extras.getBoolean("tuijian");
            Log.e("livecall", "##########################mChannel " + channelId);
        }
    }

    /**
     * Fills the ring screen from the conversation. It also picks videoDimensions by the RTC config
     * index, which onLocalVideoStats later reports. The caller sees the control panel and the
     * called side the invite panel; the gift button remains only for users whose sex field is "1",
     * until onRemoteUserJoined shows it to everyone.
     */
    private void bindConversationInfo() {
        videoDimensions = VideoConfig.VIDEO_DIMENSIONS[getRtcConfig().getVideoDimenIndex()];
        String portraitUrl = conversation.getPortraitUrl() != null ? conversation.getPortraitUrl() : "";
        GlideImageHelper.loadThumb100(context, portraitUrl, avatarView);
        if (TextUtils.isEmpty(portraitUrl)) {
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load("");
            ((com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop()).into(coverImage);
        } else {
            GlideImageHelper.loadImage(this, conversation.getPortraitUrl(), coverImage);
        }
        titleText.setText(conversation.getConversationTitle());
        if (isSend == 1) {
            controlPanel.setVisibility(View.VISIBLE);
            invitePanel.setVisibility(View.GONE);
        } else {
            controlPanel.setVisibility(View.GONE);
            invitePanel.setVisibility(View.VISIBLE);
        }
        if (!App.getLoginUser().getSex().equals("1")) {
            giftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Enables the beauty options and sets client role 1, Agora's broadcaster role, before
     * startLocalPreview adds the local surface.
     */
    private void startCall() {
        initPlaceholder();
        getIntent().getIntExtra("key_client_role", 2);
        getRtcEngine().setBeautyEffectOptions(true, VideoConfig.BEAUTY_OPTIONS);
        getRtcEngine().setClientRole(1);
        startLocalPreview();
    }

    /**
     * Configures the PLDroid player for the looping cover video: a 10000 ms timeout, mediacodec
     * from the "mediaCodec" extra, and log level 5 when "disable-log" is set or 0 otherwise.
     * Because liveStreaming stays true, the cache-dir and start-position options are never set.
     * Any exception only prints its stack trace and leaves the view as it is.
     */
    private void startVideoPlayback(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        try {
            coverImage.setVisibility(View.GONE);
            int mediaCodecHandler = getIntent().getIntExtra("mediaCodec", 0);
            AVOptions avOptions = new AVOptions();
            avOptions.setInteger("timeout", 10000);
            avOptions.setInteger("live-streaming", liveStreaming ? 1 : 0);
            avOptions.setInteger("mediacodec", mediaCodecHandler);
            boolean logDisabled = getIntent().getBooleanExtra("disable-log", false);
            avOptions.setInteger("log-level", logDisabled ? 5 : 0);
            boolean cacheEnabled = getIntent().getBooleanExtra("cache", false);
            if (!liveStreaming && cacheEnabled) {
                avOptions.setString("cache-dir", sPlayerCacheDir);
            }
            if (!liveStreaming) {
                int startPos = getIntent().getIntExtra("start-pos", 0);
                avOptions.setInteger("start-position", startPos * 1000);
            }
            videoView.setAVOptions(avOptions);
            videoView.setOnInfoListener(infoListener);
            videoView.setOnVideoSizeChangedListener(sizeChangedListener);
            videoView.setOnBufferingUpdateListener(bufferingListener);
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnErrorListener(errorListener);
            videoView.setMediaController(null);
            videoView.setLooping(true);
            videoView.setDisplayAspectRatio(2);
            videoView.setVideoPath(videoUrl);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCallFailed() {

    }

    /**
     * Idempotent through finishing. It leaves the RTC channel before super.finish() and clears the
     * stats data afterwards; sInstanceOpen is released 500 ms later on the app's main handler.
     */
    @Override
    public void finish() {
        if (finishing) {
            return;
        }
        finishing = true;
        getRtcEngine().leaveChannel();
        App.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sInstanceOpen = false;
            }
        }, 500);
        super.finish();
        getStatsManager().clearAllData();
    }

    /**
     * Starts WebSocketService again on every resume, through ActivityStarter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityStarter.startWithCompat(this, WebSocketService.class);
    }

    /**
     * The stats callbacks update a view only while the stats manager is enabled and a view exists
     * for that uid; the local view is keyed by uid 0.
     */
    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {
        if (!getStatsManager().isEnabled()) {
            return;
        }
        RemoteStatsView statsView = (RemoteStatsView) getStatsManager().getStatsData(remoteVideoStats.uid);
        if (statsView == null) {
            return;
        }

        statsView.setWidth(remoteVideoStats.width);
        statsView.setHeight(remoteVideoStats.height);
        statsView.setFramerate(remoteVideoStats.rendererOutputFrameRate);
        statsView.setVideoDelay(remoteVideoStats.delay);
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats remoteAudioStats) {
        if (!getStatsManager().isEnabled()) {
            return;
        }
        RemoteStatsView statsView = (RemoteStatsView) getStatsManager().getStatsData(remoteAudioStats.uid);
        if (statsView == null) {
            return;
        }
        statsView.setAudioNetDelay(remoteAudioStats.networkTransportDelay);
        statsView.setAudioNetJitter(remoteAudioStats.jitterBufferDelay);
        statsView.setAudioLoss(remoteAudioStats.audioLossRate);
        statsView.setAudioQuality(getStatsManager().getQualityString(remoteAudioStats.quality));
    }

    @Override
    public void onAudioVolumeIndication(int uid, int volume, int originVolume) {
        if (!getStatsManager().isEnabled()) {
            return;
        }

        StatsView statsView = getStatsManager().getStatsData(uid);
        if (statsView == null) {
            return;
        }

        statsView.setVolumeQuality(getStatsManager().getQualityString(volume));
        statsView.setOriginVolumeQuality(getStatsManager().getQualityString(originVolume));
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats localVideoStats) {
        if (!getStatsManager().isEnabled()) {
            return;
        }
        StatsView statsView = (LocalStatsView) getStatsManager().getStatsData(0);
        if (statsView == null) {
            return;
        }
        // Width and height come from the configured videoDimensions rather than from the stats, so
        // they show the requested encoder size.
        statsView.setWidth(videoDimensions.width);
        statsView.setHeight(videoDimensions.height);
        statsView.setFramerate(localVideoStats.sentFrameRate);
    }

    // True when called again within WaitTime of the previous call
    public boolean isDebounced() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastDebounceTime < WaitTime) {
            return true;
        }
        // Only a call that passes moves the window. With calls at 0, 1500 and 2100 ms, the second
        // is debounced but the third passes, because it is measured from 0, not from 1500.
        lastDebounceTime = nowTime;
        return false;
    }

    /**
     * Compares the class of the top task's activity with this screen's name string. Gift messages
     * are ignored while this is false, so no gift popups appear here while another screen is on
     * top.
     */
    public boolean isOnTopActivity() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        return !list.isEmpty() && list.get(0).topActivity.getClassName().equals("com.torletor.tc2.ui.test.LiveActivity");
    }


    public void toggleCamera() {
        getRtcEngine().switchCamera();
    }

    /**
     * Posts a stopVideo record only when a video id arrived through MsgEvent 819 during the call.
     */
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        super.onLeaveChannel(stats);
        if (!TextUtils.isEmpty(pendingVideoId)) {
            ChatRecordBean recordBean = new ChatRecordBean();
            recordBean.setMethod("stopVideo");
            recordBean.setVideoId(pendingVideoId);
            EventBus.getDefault().post(recordBean);
        }
    }

    /**
     * Posts a makeVideo record with the channel name. In both branches uid1 is the caller and uid2
     * the called user, so each side posts the same pair.
     */
    @Override
    public void onJoinChannelSuccess(String s, int i, int i1) {
        Log.e("livecall", "#######################################onJoinChannelSuccess " + s);
        if (isSend == 1) {
            String targetId = null;
            if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                targetId = conversation.getSenderUserId();
            } else {
                targetId = conversation.getTargetId();
            }
            ChatRecordBean recordBean = new ChatRecordBean();
            recordBean.setTime(System.currentTimeMillis());
            recordBean.setUid(App.getLoginUser().getuId());
            recordBean.setCname(channelId + "");
            recordBean.setUid1(App.getLoginUser().getuId() + "");
            recordBean.setUid2(targetId + "");
            recordBean.setMethod("makeVideo");
            EventBus.getDefault().post(recordBean);
        } else {
            String targetId = null;
            if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                targetId = conversation.getSenderUserId();
            } else {
                targetId = conversation.getTargetId();
            }
            ChatRecordBean recordBean = new ChatRecordBean();
            recordBean.setTime(System.currentTimeMillis());
            recordBean.setUid(App.getLoginUser().getuId());
            recordBean.setCname(channelId + "");
            recordBean.setUid1(targetId + "");
            recordBean.setUid2(App.getLoginUser().getuId() + "");
            recordBean.setMethod("makeVideo");
            EventBus.getDefault().post(recordBean);
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        Log.e("livecall", "#######################################stats.users " + stats.users);
        Log.e("livecall", "#######################################stats.users " + stats.users);
        // A called side that is not yet connected and sees only one user, itself, in the channel
        // treats the call as gone. Stats arrive repeatedly, so the toast can repeat, but the guard
        // in showRecommendDialog keeps it to one dialog.
        if (stats.users == 1 && isSend == 0 && !connected) {
            runOnUiThread(() -> {
                Toasty.normal(context, "主播不在啦，重新发起和她聊天吧").show();
                showRecommendDialog();
            });
        }
        if (!getStatsManager().isEnabled()) {
            return;
        }
        LocalStatsView statsView = (LocalStatsView) getStatsManager().getStatsData(0);
        if (statsView == null) {
            return;
        }
        statsView.setLastMileDelay(stats.lastmileDelay);
        statsView.setVideoSend(stats.txVideoKBitRate);
        statsView.setVideoRecv(stats.rxVideoKBitRate);
        statsView.setAudioSend(stats.txAudioKBitRate);
        statsView.setAudioRecv(stats.rxAudioKBitRate);
        statsView.setCpuApp(stats.cpuAppUsage);
        statsView.setCpuTotal(stats.cpuTotalUsage);
        statsView.setSendLoss(stats.txPacketLossRate);
        statsView.setRecvLoss(stats.rxPacketLossRate);
    }


    /**
     * Only binds a render view for the new uid; the connected state begins in
     * onFirstRemoteVideoDecoded.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupRemoteView(uid);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

        // On the first remote frame: stop the ring and the cover video, then enter the connected
        // layout on the UI thread.
        runOnUiThread(() -> {
            VoicePlayer.stop();
            stopVideoView();
            onRemoteUserJoined(uid);
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    /**
     * Shows one shared loading dialog with the given title, skipped while the activity is
     * finishing. Callers use it as a blocking notice when App.getDownload() is 0 and return right
     * after, so the call stays as it was.
     */
    public LoadingDialog loading(String content) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing()) {
            loadingDialog.setTitle(content);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Flips the view's activated state and applies the beauty options to match.
     */
    public void onBeautyClicked(View view) {
        view.setActivated(!view.isActivated());

        getRtcEngine().setBeautyEffectOptions(view.isActivated(), VideoConfig.BEAUTY_OPTIONS);
    }



    /**
     * Clicks pass through AspectClickGapHandler as a closure over this activity, the view and a
     * join point; handleClick holds the per-button logic.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new LiveActivityClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_layout);
        // setContentView runs before the single-instance check. A second instance calls
        // super.finish() rather than finish(), so it neither leaves the RTC channel nor schedules
        // the reset of sInstanceOpen for the call that is already open.
        if (sInstanceOpen) {
            super.finish();
            return;
        }
        sInstanceOpen = true;
        readIntentExtras();
        videoContainer = findViewById(R.id.videoContainer);
        sRunning = true;
        context = this;
        initView();
        EventBus.getDefault().register(this);
        // Caller side: a 30 s invite timeout, the channel name set and the chat deduction
        // requested. The cover video view is hidden, since only the called side plays one.
        if (isSend == 1) {
            statusText.setText("等待接受邀请");
            uiHandler.postDelayed(inviteTimeout, 30 * 1000);
            Log.e("livecall", "#########################mChannel " + channelId);
            getRtcConfig().setChannelName(channelId);
            requestChatDeduction();
            videoView.setVisibility(View.GONE);
        } else {
            statusText.setText("邀请你进行视频语音");
        }
        // Queued on both sides: the ring step at 2 s, the no-answer hint at 20 s and the notice at
        // 30 s. For an unanswered caller, the 30 s mark fires both inviteTimeout and inviteHandler
        // message 1.
        uiHandler.sendEmptyMessageDelayed(9, 2000);
        inviteHandler.sendEmptyMessageDelayed(0, 20 * 1000);
        inviteHandler.sendEmptyMessageDelayed(1, 30 * 1000);
        VoiceSession.init(context, uiHandler).start();
        if (isSystemCall == 1) {
            videoContainer.setVisibility(View.GONE);
        }
        if (isSend != 1) {
            fetchCoverVideo();
        }
        // startCall needs the views from initView, and fetchChatPrice needs the conversation from
        // readIntentExtras.
        startCall();
        bindConversationInfo();
        fetchChatPrice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rejected second screen never started anything; the running call is left alone.
        if (getRtcEngine() == null) return;
        stopVideoView();
        EventBus.getDefault().post(new MsgEvent("", 598));
        // Runnables posted to uiHandler bypass handleMessage and its finishing check, so timerTask
        // and inviteTimeout stop only when they are removed here.
        uiHandler.removeCallbacks(timerTask);
        uiHandler.removeCallbacks(inviteTimeout);
        uiHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        VoicePlayer.stop();
        try {
            // Marks the conversation as read; a failure is only printed or ignored.
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.i("LiveActivity", "aBoolean: " + aBoolean);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        GiftsWindow.closeWindow();
        inviteHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Subscriber
    public void onEventMainThread(MsgEvent msg) {
        // Service events keyed by type: 819 stores the video id for onLeaveChannel, 919 ends on a
        // network error, 115 cancels and ends, 889 and 119 end the call and open the top-up
        // screen, and 111 ends the call with the agora_banned notice.
        if (msg.getType() == 819) {
            pendingVideoId = msg.getMsg();
        } else if (msg.getType() == 919) {
            ToastUtils.showShort(context, "网络通信异常");
            finish();
        } else if (msg.getType() == 115) {
            sendCancelMessage();
            finish();
        } else if (msg.getType() == 889) {
            sendEndingMessage();
            startActivity(new Intent(context, CoinsChargeActivity.class));
            finish();
        } else if (msg.getType() == 119) {
            sendEndingMessage();
            startActivity(new Intent(context, CoinsChargeActivity.class));
            ToastUtils.showShort(context, getString(R.string.charge_now));
            finish();
        } else if (msg.getType() == 111) {
            // Same ending rule as sendEndingMessage, written out. The caller unregisters before
            // sending, so its own echo is not handled here.
            if (connected) {
                if (isSend == 1) {
                    EventBus.getDefault().unregister(this);
                    sendCallFinishedMessage();
                    finish();
                } else {
                    sendTransWithDuration();
                }
            } else {
                if (isSend == 1) {
                    EventBus.getDefault().unregister(this);
                    sendCancelMessage();
                } else {
                    sendTransCancel();
                }
            }
            ToastUtils.showShort(context, getString(R.string.agora_banned));
            finish();
        }
    }

    @Subscriber
    public void onEventMainThread(RXLiveCloseMessage event) {
        // Close request. While App.getDownload() is 0 it only shows the loading notice; otherwise
        // the ending rule runs by role and state and the screen finishes.
        if (App.getDownload() == 0) {
            loading(getString(R.string.require_download_the_tc2));
            return;
        }
        if (connected) {
            if (isSend == 1) {
                String targetId = null;
                if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                    targetId = conversation.getSenderUserId();
                } else {
                    targetId = conversation.getTargetId();
                }
                App.getVideoCount();
                EventBus.getDefault().unregister(this);
                sendCallFinishedMessage();
                Toasty.normal(context, "聊天结束").show();
            } else {
                // Called side, connected: finish() comes before the send, but finishing only
                // affects Handler messages, so the trans message still goes out.
                finish();
                sendTransWithDuration();
            }
        } else {
            if (isSend == 1) {
                EventBus.getDefault().unregister(this);
                sendCancelMessage();
                Toasty.normal(context, "聊天已取消").show();
            } else {
                sendTransCancel();
            }
        }
        finish();
    }

    @Subscriber
    public void onEventMainThread(io.rong.imlib.model.Message msg) {
        if (msg.getContent() instanceof RXLiveTransMessage) {
            int msgStatus = ((RXLiveTransMessage) msg.getContent()).getMsgStatus();
            // -2 stops the ring, the invite timeout and the no-answer notices and hides the ring
            // panel, while the call itself goes on.
            if (msgStatus == -2) {

                VoicePlayer.stop();
                uiHandler.removeCallbacks(inviteTimeout);
                ringPanel.setVisibility(View.INVISIBLE);
                uiHandler.removeMessages(9);
                inviteHandler.removeCallbacksAndMessages(null);

            } else if (msgStatus == 0) {

                // Status 0: the caller shows a toast and sends a cancel RXLiveMessage, and either
                // side opens the recommendation dialog. The called side reaches this branch
                // through the echo of its own sendTransCancel.
                if (isSend == 1) {
                    String targetId = null;
                    if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                        targetId = conversation.getSenderUserId();
                    } else {
                        targetId = conversation.getTargetId();
                    }
                    Toasty.normal(context, "已挂断，聊天结束").show();
                    sendCancelMessage();
                }
                showRecommendDialog();

            } else if (msgStatus == 1) {
                // Status 1: the caller sends its finished message and both sides finish. The echo
                // of sendTransWithDuration brings the called side here after it ends a connected
                // call.
                if (isSend == 1) {
                    String targetId = null;
                    if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                        targetId = conversation.getSenderUserId();
                    } else {
                        targetId = conversation.getTargetId();
                    }
                    Toasty.normal(context, "已挂断，聊天结束").show();
                    sendCallFinishedMessage();
                }
                finish();
            } else if (msgStatus == 2) {
                // Status 2: the caller answers with a decline RXLiveMessage. On the called side,
                // the echo of sendTransDecline from the reject button also lands here.
                if (isSend == 1) {
                    sendDeclineMessage();
                }
                Toasty.normal(context, "拒绝了通话请求").show();
                showRecommendDialog();
            } else if (msgStatus == 3) {
                // Status 3: only the caller gets a non-cancelable dialog. Confirming sends the
                // hang-up RXLiveMessage (status 3) and opens the recommendation dialog.
                if (isSend == 1) {
                    SystemHintsDialog dialog = new SystemHintsDialog(context, getString(R.string.still_talking_with_you), getString(R.string.hang_up), 0);
                    dialog.setCallback(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            sendHangUpMessage();
                            showRecommendDialog();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } else if (msg.getContent() instanceof RXLiveMessage) {
            int status = ((RXLiveMessage) msg.getContent()).getMsgStatus();
            // Any RXLiveMessage except hang-up (3) ends the screen: the recommendation dialog when
            // durationSeconds is 1, otherwise finish. This screen's own hang-up echo is therefore
            // ignored.
            if (status != 3) {
                String targetId = null;
                if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                    targetId = conversation.getSenderUserId();
                } else {
                    targetId = conversation.getTargetId();
                }
                if (durationSeconds == 1) {
                    showRecommendDialog();
                } else {
                    finish();
                }
            }
        } else if (msg.getContent() instanceof RXGiftMessage) {
            if (!isOnTopActivity()) {
                return;
            }
            // Counts how many of the message's sender and target match the current user or the
            // conversation's sender. For a gift from peer P to me M, in a conversation whose
            // sender is P, P matches the conversation sender and M matches the current user,
            // giving 2.
            String[] conversationIdArr = new String[]{msg.getSenderUserId(), msg.getTargetId()};
            int count = 0;
            for (int i = 0; i < conversationIdArr.length; i++) {
                if (RongIMClient.getInstance().getCurrentUserId().equals(conversationIdArr[i])) {
                    count++;
                }
                if (conversation.getSenderUserId().equals(conversationIdArr[i])) {
                    count++;
                }
            }
            RXGiftMessage giftMessage = ((RXGiftMessage) msg.getContent());
            // Users whose sex field is "0" see an animation only for gifts matched to this call; a
            // price of 500 or more uses the variant with a background.
            if (App.getLoginUser().getSex().equals("0")) {
                if (count == 2) {
                    if (giftMessage.getPrice() >= 500) {
                        FloatEffects.showCoinPopupDefaultAlt(giftMessage.getCount(), GlideImageHelper.getBaseUrl() + giftMessage.getAnimName(), giftContainer);
                    } else {
                        FloatEffects.showCoinPopupDefaultNoBg(giftMessage.getCount(), GlideImageHelper.getBaseUrl() + giftMessage.getAnimName(), giftContainer);
                    }
                }
            } else {
                // Other users: their own gifts float as text, and a gift from anyone else opens
                // the ask-gift dialog anchored on the gift container.
                if (RongIMClient.getInstance().getCurrentUserId().equals(giftMessage.getSendId())) {
                    FloatEffects.showFloatingText(giftMessage.getCount(), GlideImageHelper.getBaseUrl() + giftMessage.getAnimName(), null, giftContainer, null);
                } else {
                    String content = String.format(context.getString(R.string.sent_you_gift_ask_for_gift), giftMessage.getCount() + " " + giftMessage.getGiftName());
                    AskGiftDialog dialog = new AskGiftDialog(this, content, context.getString(R.string.cancel), getString(R.string.place_leave), 0, giftMessage);
                    dialog.setAnchorView(giftContainer);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves directly. It opens a confirm dialog and returns true to consume the
        // key; confirming applies the ending rule by role and state and then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SystemHintsDialog dialog = new SystemHintsDialog(context, getString(R.string.sure_to_disconnect_live), getString(R.string.cancel), getString(R.string.hang_up), 0);
            dialog.setCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (connected) {
                        if (isSend == 1) {
                            EventBus.getDefault().unregister(LiveActivity.this);
                            sendCallFinishedMessage();
                            finish();
                        } else {
                            sendTransWithDuration();
                        }
                    } else {
                        if (isSend == 1) {
                            EventBus.getDefault().unregister(LiveActivity.this);
                            sendCancelMessage();
                        } else {
                            sendTransCancel();
                        }
                    }
                    finish();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onLeaveClicked(View view) {
        finish();
    }

    public void onMuteAudioClicked(View view) {
        // Runs only while microphoneButton is activated. An activated view mutes the local audio
        // stream and is deactivated, and the next click unmutes it.
        if (!microphoneButton.isActivated()) {
            return;
        }
        getRtcEngine().muteLocalAudioStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    public void onMoreClicked(View view) {

    }

    public void onMuteVideoClicked(View view) {
        // When activated, drop to the audience role and stop the local render; otherwise restart
        // the local preview. The activated state flips after either.
        if (view.isActivated()) {
            stopLocalVideo();
        } else {
            startLocalPreview();
        }

        view.setActivated(!view.isActivated());
    }

    public void onPushStreamClicked(View view) {

    }

    /**
     * Debounce window for isDebounced, in milliseconds.
     */
    private static final long WaitTime = 2000;

    // Ticks every second while connected: updates the duration and ends the call once the balance runs out
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Returning here also ends the chain, because the reschedule at the bottom is skipped.
            if (!sRunning) {
                return;
            }
            VoicePlayer.stop();
            callDurationMs += 1000;
            // Bills at every whole minute, for users whose sex field is "1" only: at 60000 ms, 60
            // % 60 is 0, and the same holds again at 120000 ms.
            if (callDurationMs / 1000 % 60 == 0) {
                lastMinuteTick = callDurationMs;
                if (App.getLoginUser().getSex().equals("1")) {
                    reportCallBilling();
                }
            }
            if (callDurationMs / 1000 / 60 == 5) {
                long seconds = callDurationMs / 1000 % 60;
            }
            durationText.setText(DurationFormatter.formatDuration(callDurationMs));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long minutes = callDurationMs / 1000 / 60;
                    // The limit applies only after a good price reply with allowedMinutes above 0.
                    // With 3 allowed minutes, minute 4 (240000 ms) triggers the top-up toast and
                    // the ending rule.
                    if (priceError != 1 && allowedMinutes != 0) {
                        if (minutes > allowedMinutes) {
                            ToastUtils.showShort(context, getString(R.string.charge_now));
                            // While App.getDownload() is 0, each tick only shows the loading
                            // notice and the call continues.
                            if (App.getDownload() == 0) {
                                loading(getString(R.string.require_download_the_tc2));
                                return;
                            }
                            if (connected) {
                                if (isSend == 1) {
                                    String targetId = null;
                                    if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                                        targetId = conversation.getSenderUserId();
                                    } else {
                                        targetId = conversation.getTargetId();
                                    }
                                    App.getVideoCount();
                                    EventBus.getDefault().unregister(LiveActivity.this);
                                    sendCallFinishedMessage();
                                    Toasty.normal(context, "聊天结束").show();
                                    finish();
                                } else {
                                    sendTransWithDuration();
                                }
                            } else {
                                if (isSend == 1) {
                                    EventBus.getDefault().unregister(LiveActivity.this);
                                    sendCancelMessage();
                                    Toasty.normal(context, "聊天已取消").show();
                                } else {
                                    sendTransCancel();
                                }
                            }
                            finish();
                        }
                    }
                }
            });
            // Reschedules itself every 1000 ms. onRemoteUserJoined removes any pending tick before
            // the first post, so only one chain runs.
            uiHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Rebuilds the container with the local video full screen and the remote video in a 70x150 dp
     * corner, 16 dp from the right and 50 dp from the top. Clicking the corner swaps back through
     * SmallSurfaceClickListener, and clicking the big local view toggles the controls. Does
     * nothing until connected.
     */
    final void switchBigSurface(int isSend, boolean isMute) {
        if (!connected) {
            return;
        }
        videoContainer.removeAllViews();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoContainer.addView(localPreview, layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams1.rightMargin = Globals.services.viewUtils.dpToPx(16);
        layoutParams1.topMargin = Globals.services.viewUtils.dpToPx(50);
        layoutParams1.width = Globals.services.viewUtils.dpToPx(70);
        layoutParams1.height = Globals.services.viewUtils.dpToPx(150);
        videoContainer.addView(remotePreview, layoutParams1);
        remotePreview.setOnClickListener(new SmallSurfaceClickListener(this));
        localPreview.setOnClickListener(new ControlPanelClickListener(this));
        // Muted caller: the gray placeholder covers the full-size local view, and the remote
        // corner is drawn on top. Muted called side: the placeholder sits over the corner instead.
        // The SurfaceViews overlap, so setZOrderOnTop decides which one shows.
        if (isSend == 1 && isMute) {
            videoContainer.addView(placeholderSurface, layoutParams);
            localPreview.setZOrderOnTop(false);
            remotePreview.setZOrderOnTop(true);
            Log.e("livecall", "###########################switchLocalBigSurface isSend == 1 && isMute");
        } else if (isSend == 0 && isMute) {
            videoContainer.addView(placeholderSurface, layoutParams1);
            remotePreview.setZOrderOnTop(false);
            localPreview.setZOrderOnTop(false);
            placeholderSurface.setZOrderOnTop(true);
            Log.e("livecall", "###########################switchLocalBigSurface isSend == 0 && isMute");
        } else {
            remotePreview.setZOrderOnTop(true);
            localPreview.setZOrderOnTop(false);
            Log.e("livecall", "###########################switchLocalBigSurface");
        }
    }


    /**
     * The opposite arrangement: remote full screen and local in the 70x150 dp corner. Clicking the
     * corner enlarges the local view through SwitchSmallSurfaceClickListener, and clicking the big
     * remote view toggles the controls.
     */
    final void switchSmallSurface(int isSend, boolean isMute) {
        if (!connected) {
            return;
        }
        videoContainer.removeAllViews();
        RelativeLayout.LayoutParams controlLayoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams1.rightMargin = Globals.services.viewUtils.dpToPx(16);
        layoutParams1.topMargin = Globals.services.viewUtils.dpToPx(50);
        layoutParams1.width = Globals.services.viewUtils.dpToPx(70);
        layoutParams1.height = Globals.services.viewUtils.dpToPx(150);
        // Muted caller: the placeholder covers the local corner. Muted called side: the
        // placeholder covers the full remote view, with the local corner on top.
        if (isSend == 1 && isMute) {
            videoContainer.addView(remotePreview, controlLayoutParams);
            videoContainer.addView(localPreview, layoutParams1);
            videoContainer.addView(placeholderSurface, layoutParams1);

            remotePreview.setZOrderOnTop(false);
            localPreview.setZOrderOnTop(false);
            placeholderSurface.setZOrderOnTop(true);
            Log.e("livecall", "###########################switchLocalSamllSurface isSend == 1 && isMute");
        } else if (isSend == 0 && isMute) {
            videoContainer.addView(remotePreview, controlLayoutParams);
            videoContainer.addView(placeholderSurface, controlLayoutParams);
            videoContainer.addView(localPreview, layoutParams1);

            remotePreview.setZOrderOnTop(false);
            placeholderSurface.setZOrderOnTop(false);
            localPreview.setZOrderOnTop(true);
            Log.e("livecall", "###########################switchLocalSamllSurface isSend == 0 && isMute");
        } else {
            videoContainer.addView(remotePreview, controlLayoutParams);
            videoContainer.addView(localPreview, layoutParams1);
            localPreview.setZOrderOnTop(true);
            remotePreview.setZOrderOnTop(false);
            Log.e("livecall", "###########################switchLocalSamllSurface isSend == 0 && isMute");
        }
        localPreview.setOnClickListener(new SwitchSmallSurfaceClickListener(this));
        remotePreview.setOnClickListener(new SwitchControlPanelClickListener(this));
    }

    /**
     * Role 2 is Agora's audience role, so nothing is published; the local render is reset for uid
     * 0 and cameraButton is deactivated.
     */
    private void stopLocalVideo() {
        getRtcEngine().setClientRole(2);
        setupRenderView(0, true);
        cameraButton.setActivated(false);
    }

    /**
     * One-shot. It stops the ring, and when the "tuijian" module is enabled for this screen it
     * shows a recommendation dialog whose cancel and "$jietong" button both finish. With the
     * module off, the screen finishes at once.
     */
    private void showRecommendDialog() {
        if (recommendShown) {
            return;
        }
        recommendShown = true;
        VoicePlayer.stop();
        if (AppServicesHolder.appServices.isModuleEnabled("LiveActivity", "tuijian")) {
            if (recommendDialog == null) {
                recommendDialog = new DialogTuijian(this);
                recommendDialog.setTitleText(conversation.getConversationTitle());
                recommendDialog.setOnCancelListener(dialog -> finish());
                recommendDialog.setOnJSONBindingClickListener((data, btn, title) -> {
                    if ("$jietong".equals(btn.getTag())) {
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                });
                if (!isFinishing() && !recommendDialog.isShowing()) {
                    recommendDialog.show();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onNetworkQuality(int uid, int quality) {

    }

    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // video rendering started
            if (what == 3) {
                coverImage.setVisibility(View.GONE);
            }
        }
    };

    private PLOnVideoSizeChangedListener sizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
        }
    };

    /**
     * While a cover video exists, buffering progress keeps the ring sound stopped.
     */
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            if (!TextUtils.isEmpty(coverVideoUrl)) {
                VoicePlayer.stop();
            }
        }
    };
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            return errorCode != -3;
        }
    };

    /**
     * Root of external storage, read once when the class loads.
     */
    public static final String sStorageDir;

    static {
        sStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Player cache path, applied only when liveStreaming is false and the "cache" extra is set.
     */
    public static final String sPlayerCacheDir = sStorageDir + "/PLDroidPlayer";

    /**
     * Not reassigned in this class, so the cover video always plays with live-streaming set to 1.
     */
    private boolean liveStreaming = true;
    private ImageView cameraButton;

    /**
     * Publishes as broadcaster and adds the uid-0 local surface at full size to the container,
     * which stays hidden until onRemoteUserJoined shows it. The surface is a media overlay so it
     * can sit above other surfaces, and clicking it calls switchBigSurface.
     */
    private void startLocalPreview() {
        videoContainer.setVisibility(View.GONE);
        getRtcEngine().setClientRole(1);
        localPreview = createSurfaceView(0, true);
        localPreview.setZOrderMediaOverlay(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.rightMargin = Globals.services.viewUtils.dpToPx(16);
        layoutParams.topMargin = Globals.services.viewUtils.dpToPx(50);
        layoutParams.width = Globals.services.viewUtils.dpToPx(70);
        layoutParams.height = Globals.services.viewUtils.dpToPx(150);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoContainer.addView(localPreview, layoutParams1);
        localPreview.setOnClickListener(new SwitchBigSurfaceClickListener(this));
    }


    /**
     * Last state of the mute checkbox; the preview click listeners pass it on so that a swap keeps
     * the placeholder.
     */
    boolean muteState;

    /*
    根据建立通讯的类型设置不同的布局
     */
    private void initView() {
        // Gray SurfaceView placed over the local or the remote video while the mute checkbox is
        // on.
        placeholderSurface = new SurfaceView(this);
        placeholderSurface.setBackgroundColor(getResources().getColor(R.color.iosGray));

        controlLayout = (RelativeLayout) findViewById(R.id.controlLayout);
        giftContainer = findViewById(R.id.giftContainer);
        statusText = findViewById(R.id.statusText);
        secondaryText = findViewById(R.id.secondaryText);
        videoView = findViewById(R.id.videoView);
        connectedPanel = findViewById(R.id.connectedPanel);
        bottomPanel = findViewById(R.id.bottomPanel);
        ringPanel = findViewById(R.id.ringPanel);
        giftButton = findViewById(R.id.giftButton);
        giftButton.setOnClickListener(this);
        controlPanel = findViewById(R.id.controlPanel);
        invitePanel = findViewById(R.id.invitePanel);
        callButton = findViewById(R.id.callButton);
        rejectButton = findViewById(R.id.rejectButton);
        hangUpButton = findViewById(R.id.hangUpButton);
        titleText = findViewById(R.id.titleText);
        switchCameraButton = findViewById(R.id.switchCameraButton);
        muteCheckBox = findViewById(R.id.muteCheckBox);
        avatarView = findViewById(R.id.avatarView);
        coverImage = findViewById(R.id.coverImage);
        durationText = findViewById(R.id.durationText);
        switchCameraButton.setOnClickListener(this);
        muteCheckBox.setOnClickListener(this);
        callButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);
        // Hidden for calls opened from a recommendation; onRemoteUserJoined shows it again.
        if (fromRecommend) {
            hangUpButton.setVisibility(View.GONE);
        }
        // The bottom panel starts hidden for the caller, and both sides show it once connected.
        if (isSend == 1) {
            bottomPanel.setVisibility(View.GONE);
        } else {
            bottomPanel.setVisibility(View.VISIBLE);
        }
        connectedPanel.setVisibility(View.GONE);
        if (App.getLoginUser().getVipStatus("").equals("1")) {
            secondaryText.setText("");
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Sends an RXLiveTransMessage with the given status to the peer. The mute checkbox uses 999
     * and 888, which the Message subscriber has no branch for, so their echo changes nothing here.
     */
    private void sendTransMessage(int msgCode) {
        String targetId = null;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            targetId = conversation.getSenderUserId();
        } else {
            targetId = conversation.getTargetId();
        }
        RXLiveTransMessage chat = RXLiveTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000,
                targetId, RongIMClient.getInstance().getCurrentUserId(), msgCode, channelId, 0L, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName(), "");
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, chat, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (message.getContent() instanceof RXLiveTransMessage) {
                    message.setReceivedTime(System.currentTimeMillis() + 1000);
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
    }

    /**
     * Status 3 RXLiveMessage. This screen ignores its own echo, because its RXLiveMessage branch
     * skips status 3.
     */
    private void sendHangUpMessage() {
        String targetId;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            targetId = conversation.getSenderUserId();
        } else {
            targetId = conversation.getTargetId();
        }
        RXLiveMessage chat = RXLiveMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000,
                targetId, RongIMClient.getInstance().getCurrentUserId(), 3, channelId, 0L, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName());
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, chat, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (message.getContent() instanceof RXLiveMessage) {
                    message.setReceivedTime(System.currentTimeMillis() + 1000);
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
    }

    /**
     * Set after the first finished message is sent, so at most one goes out per screen even when
     * several ending paths run.
     */
    boolean messageSent;

    /**
     * Common ending rule. If connected, the caller sends "finished" and the called side sends a
     * trans message with the duration. If not connected, the caller sends "cancel" and the called
     * side sends a trans cancel. The caller unregisters first, which keeps this screen from
     * handling the echo of its own message that the send callback posts on EventBus.
     */
    private void sendEndingMessage() {
        if (isSend == 1) {
            EventBus.getDefault().unregister(this);
        }
        if (connected) {
            if (isSend == 1) {
                sendCallFinishedMessage();
            } else {
                sendTransWithDuration();
            }
        } else {
            if (isSend == 1) {
                sendCancelMessage();
            } else {
                sendTransCancel();
            }
        }
    }

    /**
     * Double-guarded: a second call within 2000 ms, or any call after one send, returns silently.
     * On send success it echoes on EventBus and posts a "chat" record of type 5 whose JSON carries
     * status 1 and the duration.
     */
    private void sendCallFinishedMessage() {
        if (isDebounced()) {
            return;
        }
        if (messageSent) {
            return;
        }
        String target = null;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            target = conversation.getSenderUserId();
        } else {
            target = conversation.getTargetId();
        }
        RXLiveMessage chat = RXLiveMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000,
                target, RongIMClient.getInstance().getCurrentUserId(), 1, channelId, callDurationMs, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName());
        String targetR = target;
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetR, chat, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                message.setReceivedTime(System.currentTimeMillis() + 1000);
                EventBus.getDefault().post(message);

                ChatRecordBean recordBean = new ChatRecordBean();
                ChatRecordBean.Data data = new ChatRecordBean.Data();
                JSONObject json = new JSONObject();
                try {
                    json.put("sendTime", System.currentTimeMillis());
                    json.put("receptTime", System.currentTimeMillis() + 1000);
                    json.put("targetId", targetR);
                    json.put("sendId", RongIMClient.getInstance().getCurrentUserId());
                    json.put("msgStatus", 1);
                    json.put("voiceId", channelId);
                    json.put("duration", callDurationMs);
                    json.put("sendHeader", App.getLoginUser().getPhoto());
                    json.put("targetHeader", conversation.getPortraitUrl());
                    json.put("sex", App.getLoginUser().getSex());
                    json.put("sendName", conversation.getConversationTitle());
                    json.put("targetName", App.getLoginUser().getNickName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                data.setContent(json.toString());
                recordBean.setData(data);
                recordBean.setTargetId(targetR);
                recordBean.setUId(App.getLoginUser().getuId());
                recordBean.setType(5);
                recordBean.setMethod("chat");
                EventBus.getDefault().post(recordBean);
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
        // Set as soon as the send has been started, whatever its result.
        messageSent = true;

    }

    /**
     * Called side's connected ending: status 1 with callDurationMs. Its echo reaches the status-1
     * branch of the Message subscriber, which finishes the screen.
     */
    private void sendTransWithDuration() {
        String target = null;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            target = conversation.getSenderUserId();
        } else {
            target = conversation.getTargetId();
        }
        RXLiveTransMessage chat = RXLiveTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000,
                target, RongIMClient.getInstance().getCurrentUserId(), 1, channelId, callDurationMs, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName(), "");
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, target, chat, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (message.getContent() instanceof RXLiveTransMessage) {
                    message.setReceivedTime(System.currentTimeMillis() + 1000);
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
    }

    /**
     * Status 0 RXLiveMessage, sent with a push text and push data JSON (msgType "8") for the
     * notification. On success it echoes and posts a type-5 chat record with status 0.
     */
    private void sendCancelMessage() {
        String target = null;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            target = conversation.getSenderUserId();
        } else {
            target = conversation.getTargetId();
        }
        RXLiveMessage chat = RXLiveMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000,
                target, RongIMClient.getInstance().getCurrentUserId(), 0, channelId, 0L, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName());
        JSONObject object = new JSONObject();
        try {
            object.put("msgType", String.valueOf(8));
            object.put("content", context.getString(R.string.video_not_answer_caption));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String targetR = target;
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetR, chat, context.getString(R.string.video_not_answer_caption), object.toString(), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (message.getContent() instanceof RXLiveMessage) {
                    message.setReceivedTime(System.currentTimeMillis() + 1000);
                    EventBus.getDefault().post(message);

                    ChatRecordBean recordBean = new ChatRecordBean();
                    ChatRecordBean.Data data = new ChatRecordBean.Data();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("sendTime", System.currentTimeMillis());
                        json.put("receptTime", System.currentTimeMillis() + 1000);
                        json.put("targetId", targetR);
                        json.put("sendId", RongIMClient.getInstance().getCurrentUserId());
                        json.put("msgStatus", 0);
                        json.put("voiceId", channelId);
                        json.put("duration", callDurationMs);
                        json.put("sendHeader", App.getLoginUser().getPhoto());
                        json.put("targetHeader", conversation.getPortraitUrl());
                        json.put("sex", App.getLoginUser().getSex());
                        json.put("sendName", conversation.getConversationTitle());
                        json.put("targetName", App.getLoginUser().getNickName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    data.setContent(json.toString());
                    recordBean.setData(data);
                    recordBean.setTargetId(targetR);
                    recordBean.setUId(App.getLoginUser().getuId());
                    recordBean.setType(5);
                    recordBean.setMethod("chat");
                    EventBus.getDefault().post(recordBean);
                }
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Log.e("livecall", "#################onAttached \n");
            }
        });
    }

    /**
     * Called side's unconnected ending: a status-0 trans message whose echo opens the
     * recommendation dialog through the subscriber.
     */
    private void sendTransCancel() {
        String target = null;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            target = conversation.getSenderUserId();
        } else {
            target = conversation.getTargetId();
        }
        RXLiveTransMessage chat = RXLiveTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000,
                target, RongIMClient.getInstance().getCurrentUserId(), 0, channelId, 0L, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName(), "");
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, target, chat, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (message.getContent() instanceof RXLiveTransMessage) {
                    message.setReceivedTime(System.currentTimeMillis() + 1000);
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
    }

    /**
     * Status-2 trans message sent by the reject button; no chat record is posted for it.
     */
    private void sendTransDecline() {
        String target = null;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            target = conversation.getSenderUserId();
        } else {
            target = conversation.getTargetId();
        }
        RXLiveTransMessage chat = RXLiveTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000,
                target, RongIMClient.getInstance().getCurrentUserId(), 2, channelId, 0L, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName(), "");
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, target, chat, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (message.getContent() instanceof RXLiveTransMessage) {
                    message.setReceivedTime(System.currentTimeMillis() + 1000);
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
    }

    /**
     * The caller's reply to a status-2 trans message: a status-2 RXLiveMessage plus a type-5 chat
     * record with status 2. Its echo ends the screen unless durationSeconds is 1.
     */
    private void sendDeclineMessage() {
        String target = null;
        if (conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            target = conversation.getSenderUserId();
        } else {
            target = conversation.getTargetId();
        }
        RXLiveMessage chat = RXLiveMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000,
                target, RongIMClient.getInstance().getCurrentUserId(), 2, channelId, 0L, App.getLoginUser().getPhoto(), conversation.getPortraitUrl(), App.getLoginUser().getSex(), conversation.getConversationTitle(), App.getLoginUser().getNickName());
        String targetR = target;
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetR, chat, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (message.getContent() instanceof RXLiveMessage) {
                    message.setReceivedTime(System.currentTimeMillis() + 1000);
                    EventBus.getDefault().post(message);

                    ChatRecordBean recordBean = new ChatRecordBean();
                    ChatRecordBean.Data data = new ChatRecordBean.Data();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("sendTime", System.currentTimeMillis());
                        json.put("receptTime", System.currentTimeMillis() + 1000);
                        json.put("targetId", targetR);
                        json.put("sendId", RongIMClient.getInstance().getCurrentUserId());
                        json.put("msgStatus", 2);
                        json.put("voiceId", channelId);
                        json.put("duration", callDurationMs);
                        json.put("sendHeader", App.getLoginUser().getPhoto());
                        json.put("targetHeader", conversation.getPortraitUrl());
                        json.put("sex", App.getLoginUser().getSex());
                        json.put("sendName", conversation.getConversationTitle());
                        json.put("targetName", App.getLoginUser().getNickName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    data.setContent(json.toString());
                    recordBean.setData(data);
                    recordBean.setTargetId(targetR);
                    recordBean.setUId(App.getLoginUser().getuId());
                    recordBean.setType(5);
                    recordBean.setMethod("chat");
                    EventBus.getDefault().post(recordBean);
                }
            }

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }
        });
    }

    /**
     * Built once from the static block; on each click, handleClick receives the join point made
     * from it.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("LiveActivity.java", LiveActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.test.LiveActivity", "android.view.View", "view", "", "void"), 2183);
    }

    // Body of onClick, run through the click aspect
    static final void handleClick(LiveActivity cs, View v, JoinPoint joinPoint) {
        switch (v.getId()) {

            // Blocks the button for 3000 ms through the click-gap handler, sends the status-2
            // trans message and finishes.
            case R.id.rejectButton:
                AspectClickGapHandler.recordViewGap(v, 3000L);
                String targetId = null;
                if (cs.conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                    targetId = cs.conversation.getSenderUserId();
                } else {
                    targetId = cs.conversation.getTargetId();
                }
                cs.sendTransDecline();
                Toasty.normal(cs.context, "已拒绝，聊天结束").show();
                cs.finish();
                break;
            // Same ending rule as sendEndingMessage, plus toasts. On the connected caller branch
            // finish() runs twice, and the second call returns early on the finishing flag.
            case R.id.hangUpButton:
                AspectClickGapHandler.recordViewGap(v, 3000L);
                if (App.getDownload() == 0) {
                    cs.loading(cs.getString(R.string.require_download_the_tc2));
                    return;
                }
                if (cs.connected) {
                    if (cs.isSend == 1) {
                        String target = null;
                        if (cs.conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                            target = cs.conversation.getSenderUserId();
                        } else {
                            target = cs.conversation.getTargetId();
                        }
                        App.getVideoCount();
                        EventBus.getDefault().unregister(cs);
                        cs.sendCallFinishedMessage();
                        Toasty.normal(cs.context, "聊天结束").show();
                        cs.finish();
                    } else {
                        cs.sendTransWithDuration();
                    }
                } else {
                    if (cs.isSend == 1) {
                        EventBus.getDefault().unregister(cs);
                        cs.sendCancelMessage();
                        Toasty.normal(cs.context, "聊天已取消").show();
                    } else {
                        cs.sendTransCancel();
                    }
                }
                cs.finish();
                break;
            case R.id.switchCameraButton:
                cs.toggleCamera();
                break;
            case R.id.giftButton:
                // Finds the peer by comparing the current user with the conversation's sender, the
                // reverse of the test most methods here use.
                String targetId1 = null;
                if (RongIMClient.getInstance().getCurrentUserId().equals(cs.conversation.getSenderUserId())) {
                    targetId1 = cs.conversation.getTargetId();
                } else {
                    targetId1 = cs.conversation.getSenderUserId();
                }
                GiftsWindow.show3(cs, cs.giftContainer, targetId1);
                GiftsWindow.setSendListener(new GiftSelectListener(cs));
                break;
            // Answer. It stops while App.getDownload() is 0. Unless durationSeconds is 1, a user
            // whose VIP status is "0" gets a cached VIP dialog instead; otherwise the price
            // request continues in CallPriceCallback.
            case R.id.callButton:
                if (App.getDownload() == 0) {
                    cs.loading(cs.getString(R.string.require_download_the_tc2));
                    return;
                }
                if (cs.durationSeconds == 1) {
                } else {
                    if (App.getLoginUser().getVipStatus("").equals("0")) {
                        if (cs.vipDialog != null) {
                            cs.vipDialog.show();
                            return;
                        }
                        cs.vipDialog = new OpenVipDialog(cs, "", "12", null);
                        cs.vipDialog.show();
                        return;
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                String targetId11 = null;
                if (cs.conversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                    targetId11 = cs.conversation.getSenderUserId();
                } else {
                    targetId11 = cs.conversation.getTargetId();
                }
                params.put("targetId", targetId11);
                MyRequest.sendPostRequest(ApiUrls.CHAT_PRICE, params, new CallPriceCallback(cs), ChatPriceUnite.class, false);
                break;
            // Tells the peer with trans status 999 or 888, then redraws the current arrangement. A
            // remote preview 70 dp wide means the remote video is the corner, so switchBigSurface
            // keeps that layout with the new placeholder. Before connecting, both switch methods
            // return early.
            case R.id.muteCheckBox:
                if (cs.muteCheckBox.isChecked()) {
                    cs.muteState = true;
                    cs.sendTransMessage(999);
                } else {
                    cs.muteState = false;
                    cs.sendTransMessage(888);
                }
                if (cs.remotePreview.getWidth() == Globals.services.viewUtils.dpToPx(70)) {
                    cs.switchBigSurface(cs.isSend, cs.muteState);
                } else {
                    cs.switchSmallSurface(cs.isSend, cs.muteState);
                }
                break;
            default:
                break;
        }
    }

    private void setupRemoteView(int uid) {
        setupRenderView(uid, false);
    }


    /**
     * Runs on each first decoded remote frame. Only the first time does it cancel the invite
     * timers, queue the connect step (message 3), start timerTask and set connected. connected
     * must be true before switchSmallSurface runs, or that method returns early.
     */
    private void onRemoteUserJoined(int uid) {
        giftButton.setVisibility(View.VISIBLE);
        hangUpButton.setVisibility(View.VISIBLE);
        if (!connected) {
            uiHandler.removeCallbacks(inviteTimeout);
            uiHandler.sendEmptyMessage(3);
            uiHandler.removeCallbacks(timerTask);
            uiHandler.post(timerTask);
            inviteHandler.removeCallbacksAndMessages(null);
            connected = true;
            connectedPanel.setVisibility(View.VISIBLE);
        }
        videoContainer.setVisibility(View.VISIBLE);
        statusText.setText("已连接");
        secondaryText.setText("");
        bottomPanel.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        // The surface added here is replaced by the full rebuild in switchSmallSurface.
        remotePreview = createSurfaceView(uid, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoContainer.addView(remotePreview, layoutParams);
        videoContainer.setVisibility(View.VISIBLE);
        switchSmallSurface(isSend, false);
        // Hides the controls 1 s after connecting: message 3 has shown them, and 999 toggles them
        // back off.
        uiHandler.sendEmptyMessageDelayed(999, 1000);
    }

    /**
     * Caller-only deduction toward the peer, with channelId and kind "2". Success continues in
     * onChatDeducted and failure does nothing; a null conversation only shows a toast.
     */
    private void requestChatDeduction() {
        if (conversation == null) {
            Toasty.normal(context, "获取会话类型失败").show();
            return;
        }
        String targetId = null;
        if (RongIMClient.getInstance().getCurrentUserId().equals(conversation.getSenderUserId())) {
            targetId = conversation.getTargetId();
        } else {
            targetId = conversation.getSenderUserId();
        }
        CommonHelper.deductChat("" + targetId, channelId, "2", new ResultCallback<ChatDeduction>() {
            @Override
            public void onSuccess(ChatDeduction entity) {
                onChatDeducted();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

}
