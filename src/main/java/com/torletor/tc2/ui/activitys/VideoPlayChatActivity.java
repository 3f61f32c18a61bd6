/*
 * Plays the video attached to an RXPostVideoMessage in a loop and lets the viewer accept or
 * decline the chat request that came with it, closing itself 20 seconds after creation unless
 * something closes it sooner. onCreate reads the message from the "extra" intent extra, binds
 * views, starts playback and schedules the auto-finish. Accept and reject taps pass through
 * AspectClickGapHandler before reaching onClick_aroundBody0, which posts to the server. A
 * successful accept either shows ChatTimePopWindow or starts a call through ChatToolBarUtils and
 * sets chatStarted, after which the next onResume finishes the activity. Low-balance results
 * arrive as events that open a shared CoinsChargeDialog, and a 20 ms loop keeps the progress bar
 * in step with the player once it reports info code 3.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.cusmsg.RXPostVideoMessage;
import com.torletor.tc2.models.ChargeEvent;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.utils.ChatToolBarUtils;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.callbacks.ConfirmListener;

import es.dmoral.toasty.Toasty;

import org.aspectj.runtime.reflect.Factory;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoPlayChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static description of onClick's execution, built once in ajc$preClinit; onClick hands it to
     * Factory.makeJP on every tap.
     */
    private static JoinPoint.StaticPart pointcut = null;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so pointcut is set before any instance exists; the
     * signature describes onClick(View v) returning void in this class.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VideoPlayChatActivity.java", VideoPlayChatActivity.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoPlayChatActivity", "android.view.View", "v", "", "void"), 623);
    }

    @BindView(R.id.pb_loading)
    CircleProgressBar pbLoading;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_foolow)
    ImageView ivFoolow;
    @BindView(R.id.tv_foolow_count)
    TextView tvFoolowCount;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.videoView)
    PLVideoTextureView videoView;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    private String videoUrl;
    private CoinsChargeDialog chargeDialog;
    private ShapedImageView ivAvatar;
    private ImmersionBar immersionBar;
    private ImageView ivAccept;
    private ImageView ivReject;

    /**
     * Parcelable read from the "extra" intent extra. It supplies the sender id, name, avatar, user
     * count, video price and video path, and setupVideoPlayer dereferences it without a null
     * check, so the extra must be present.
     */
    private RXPostVideoMessage videoInfo;

    private TextView tvSenderName;

    /**
     * Set only after a successful accept that goes through ChatToolBarUtils; while it is true,
     * onResume finishes the activity instead of restarting the video.
     */
    boolean    chatStarted =false;

    /**
     * Auto-close timer: onCreate posts what=0 with a 20000 ms delay, onDestroy removes it, and any
     * other what value is ignored.
     */
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                finish();
            }
        }
    };

    private void initState() {

    }

    /**
     * Only the back button is wired here; accept and reject get this activity as their listener in
     * onCreate.
     */
    private void initView() {
        ivBack.setOnClickListener(new VideoPlayChatBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // No dispatch happens here: the static join point, the activity and the view are packed
        // into a VideoPlayChatClickInvoker and passed to the shared AspectClickGapHandler, while
        // the per-view handling lives in onClick_aroundBody0.
        JoinPoint makeJP = Factory.makeJP(pointcut, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] args = {this, v, makeJP};
        handler.handleClick(new VideoPlayChatClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so the invoker can call it with the activity passed in; ids other than accept and
     * reject fall through and do nothing.
     */
    static final void onClick_aroundBody0(VideoPlayChatActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.iv_accept_request:
                activity.sendChatRequest();
                break;
            case R.id.iv_reject_request:
                activity.sendRejectRequest();
                break;
        }
    }

    /**
     * Posts count (videoInfo's user count as text) and targetUid (the sender id) to the
     * chat-request endpoint. The result branches on the error code on failure, and on the
     * chat-time setting and the user's sex on success.
     */
    private void sendChatRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("count", "" + videoInfo.getUserCount());
        params.put("targetUid", videoInfo.getSendId());
        MyRequest.sendPostRequest(ApiUrls.VIDEO_CHAT_REQUEST, params, new MyResponseCallback<Object>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Code 10074 becomes MsgEvent type 212, the type that onEventMainThreadSub answers
                // with the top-up dialog; any other error is shown as a toast with the server
                // message.
                if (e.getCode() == 10074) {
                    EventBus.getDefault().post(new MsgEvent("", 212));
                } else {
                    Toasty.error(mContext, e.getMsg(), 200, false).show();
                }
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // The pop-window route needs chatTimeList equal to 1, a logged-in user whose sex
                // is "1", and at least one entry in ActivityStack. If the stack is empty nothing
                // happens, and this route never sets chatStarted, so onResume restarts the video.
                if (WebUrlModel.chatTimeList==1&&App.getLoginUser().getSex().equals("1")){
                    if (ActivityStack.activities.size() >= 1) {
                        Conversation conversation = new Conversation();
                        conversation.setTargetId(videoInfo.getSendId());
                        conversation.setSenderUserId(App.getLoginUser().getuId());//设置消息的发送者的.
                        conversation.setPortraitUrl(videoInfo.getSendHeader());
                        //设置会话的名称....
                        conversation.setConversationTitle(videoInfo.getSendName());
                        conversation.setConversationType(Conversation.ConversationType.PRIVATE);//设置会话的类型为单聊
                        ChatTimePopWindow.show(VideoPlayChatActivity.this,rootView,videoInfo.getVideoPrice(),2,conversation);
                    }
                }else {
                    Conversation conversation = new Conversation();
                    conversation.setTargetId(videoInfo.getSendId());
                    conversation.setSenderUserId(App.getLoginUser().getuId());//设置消息的发送者的.
                    conversation.setPortraitUrl(videoInfo.getSendHeader());
                    //设置会话的名称....
                    conversation.setConversationTitle(videoInfo.getSendName());
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);//设置会话的类型为单聊
                    ChatToolBarUtils chatToolbarUtils = new ChatToolBarUtils(mContext, 0);
                    // The success payload is taken as the video price and cast to Integer, so it
                    // must arrive as an Integer here.
                    chatToolbarUtils.setVideoPrice((Integer) response);
                    chatToolbarUtils.setConversation(conversation);
                    chatToolbarUtils.requestVideoChat(conversation.getTargetId() + "");
                    // Marks the call as started so that returning to this activity closes it
                    // instead of replaying the video.
                    chatStarted =true ;
                }
            }
        }, Object.class, false);
    }

    /**
     * Sends only the user count. On success the activity closes at once; on failure it stays open
     * until the 20-second timer from onCreate fires.
     */
    private void sendRejectRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("count", "" + videoInfo.getUserCount());
        MyRequest.sendPostRequest(ApiUrls.VIDEO_CHAT_REJECT, params, new MyResponseCallback<Object>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                finish();
            }
        }, Object.class, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ImmersionBar, findViewById and ButterKnife.bind, all of
        // which read the inflated views.
        setContentView(R.layout.activity_video_play);
        immersionBar = ImmersionBar.with(this);
        ivAvatar = findViewById(R.id.iv_avatar);
        // On KitKat and older, the dark status-bar font is applied with a 0.2 alpha; newer
        // versions get the plain dark font.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            //android4.4
            immersionBar.statusBarDarkFont(true, 0.2f);

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //5.0以上版本
            immersionBar.statusBarDarkFont(true);
        }
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarColor(R.color.bg_transparent);
        immersionBar.flymeOSStatusBarFontColor(R.color.bg_transparent);
        immersionBar.init();
        // Binding must come before initView, setupVideoPlayer and setupPlayerListeners, which use
        // ivBack, ivCover, videoView and pbLoading.
        ButterKnife.bind(this);
        fullScreen();
        // The accept and reject buttons are not part of the ButterKnife binding, so they are
        // looked up by id and given this activity as click listener.
        ivReject = (ImageView) findViewById(R.id.iv_reject_request);
        ivAccept = (ImageView) findViewById(R.id.iv_accept_request);
        ivAccept.setOnClickListener(this);
        ivReject.setOnClickListener(this);
        videoUrl = getIntent().getStringExtra("videourl");
        videoInfo = getIntent().getParcelableExtra("extra");
        initState();
        initView();

        // Playback starts at the end of setupPlayerListeners, so the error, info and prepared
        // listeners are attached before the first start call.
        setupVideoPlayer();
        setupPlayerListeners();
        // Registration depends on isContinueRegisterEventBus; the ChargeEvent subscriber below
        // only receives events while registered.
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }

        tvSenderName = findViewById(R.id.tv_user_name);

        // The avatar and sender name are filled only when videoInfo is present.
        if (videoInfo != null) {
            GlideImageHelper.loadThumb100Placeholder(mContext,videoInfo.getSendHeader(), ivAvatar);
            tvSenderName.setText(videoInfo.getSendName());

        }
        // Closes the activity 20 seconds after creation unless it is destroyed first.
        finishHandler.sendEmptyMessageDelayed(0, 20000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 20 ms progress loop and the pending auto-finish before playback is released,
        // so neither fires after teardown.
        progressHandler.removeCallbacks(progressRunnable);
        finishHandler.removeMessages(0);
        releaseVideo();
        dissLoad();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void onEventMainThread(ChargeEvent event) {
        // Type 144 opens the top-up dialog; if one already exists, it is shown again instead of a
        // second one being built.
        if (event.getType() == 144) {
            if (chargeDialog != null) {
                chargeDialog.show();
                return;
            }
            chargeDialog = new CoinsChargeDialog(mContext, "钻石不足，请充值后再视频或语音哦", "取消 ", "去充值", 0, "12");
            chargeDialog.onEventReceived(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    chargeDialog.dismiss();
                    // Clearing the field on confirm or cancel lets the next low-balance event
                    // build a fresh dialog; confirm also opens CoinsChargeActivity.
                    chargeDialog = null;
                    Intent intent = new Intent(mContext, CoinsChargeActivity.class);
                    startActivity(intent);
                }

                @Override
                public void cancel() {
                    chargeDialog.dismiss();
                    chargeDialog = null;
                }
            });
            chargeDialog.show();
        }
    }
    @Override
    public void onEventMainThreadSub(MsgEvent event) {
        // Same dialog flow as the ChargeEvent handler, here for MsgEvent type 212, such as the one
        // sendChatRequest posts on error 10074; both handlers share chargeDialog.
        if (event.getType() == 212) {
            if (chargeDialog != null) {
                chargeDialog.show();
                return;
            }
            chargeDialog = new CoinsChargeDialog(mContext, "钻石不足，请充值后再视频或语音哦", "取消 ", "去充值", 0, "12");
            chargeDialog.onEventReceived(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    chargeDialog.dismiss();
                    chargeDialog = null;
                    Intent intent = new Intent(mContext, CoinsChargeActivity.class);
                    startActivity(intent);
                }

                @Override
                public void cancel() {
                    chargeDialog.dismiss();
                    chargeDialog = null;
                }
            });
            chargeDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a call has been started, the activity closes on return; otherwise the video resumes
        // after the pause in onPause.
        if (chatStarted) {
            finish();
        } else {
            videoView.start();
        }
    }

    private void setupVideoPlayer() {
        // The cover image and the stream use the same address: the video base URL joined to
        // videoInfo's video path.
        ImageLoader2.displayImage(GlideImageHelper.getVideoBaseUrl() + videoInfo.getVideoUrl(), ivCover);
        videoView.setLooping(true);
        AVOptions options = new AVOptions();
        // The player's cache directory is the app's private files directory.
        options.setString("cache-dir", getFilesDir().getAbsolutePath());
        videoView.setDisplayAspectRatio(2);
        videoView.setAVOptions(options);
        videoView.j(GlideImageHelper.getVideoBaseUrl() + videoInfo.getVideoUrl());
        videoView.setVideoPath(GlideImageHelper.getVideoBaseUrl() + videoInfo.getVideoUrl());
    }

    private void pauseVideo() {
        videoView.pause();
    }

    private void releaseVideo() {
        videoView.stopPlayback();
    }

    /**
     * Every error code listed hides the loading spinner, and some also show a toast; unlisted
     * codes leave the spinner as it is.
     */
    private void setupPlayerListeners() {
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                switch (errorCode) {
                    case -4410:
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case -2003:
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case -5:
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case -4:
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case -3:
                        pbLoading.setVisibility(View.GONE);
                        Toasty.error(VideoPlayChatActivity.this, "network error").show();
                        break;
                    case -2:
                        pbLoading.setVisibility(View.GONE);
                        Toasty.error(VideoPlayChatActivity.this, "video info error").show();

                        break;
                    case -1:
                        pbLoading.setVisibility(View.GONE);
                        Toasty.error(VideoPlayChatActivity.this, "video info error").show();
                        break;
                    case -2008:
                        pbLoading.setVisibility(View.GONE);
                        Toasty.error(VideoPlayChatActivity.this, "video player has destroy").show();
                        break;
                    case -9527:
                        pbLoading.setVisibility(View.GONE);
                        Toasty.error(VideoPlayChatActivity.this, "player version  error").show();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {

                // 701 shows the spinner and 702, 1 and 802 hide it; any other code apart from 3 is
                // ignored.
                switch (what) {
                    case 701:
                        pbLoading.setVisibility(View.VISIBLE);
                        break;
                    case 702:
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case 1:
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case 802:
                        pbLoading.setVisibility(View.GONE);
                        break;
                    case 3:
                        //消除背景图的显示
                        ivCover.animate().alpha(0.0f).setDuration(1).start();
                        progressHandler.post(progressRunnable);
                        break;
                }

            }
        });
        videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                Log.i("VideoPlayActivity", "onPrepared: ");

            }
        });
        // Starts playback as soon as the listeners are set; onResume calls start again each time
        // the activity returns to the foreground.
        videoView.start();
    }

    /**
     * Self-rescheduling loop: each run updates the bar and posts itself again 20 ms later, until
     * onDestroy removes it.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            progressHandler.postDelayed(progressRunnable, 20);
        }
    };

    /**
     * Used to post progressRunnable; a message sent to it also triggers a single progress update.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
        }
    };

    /**
     * Reads the duration and position from the player on each tick and narrows both to int for the
     * bar.
     */
    private void updateProgress() {
        long duration = videoView.getDuration();
        long currentPosition = videoView.getCurrentPosition();
        progressBar.setMax((int) duration);
        // A zero position leaves the previous progress in place. For example, duration 15000 and
        // position 3000 set max 15000 and progress 3000, one fifth of the bar.
        if (currentPosition > 0L) {
            progressBar.setProgress((int) currentPosition);
        }
    }



}
