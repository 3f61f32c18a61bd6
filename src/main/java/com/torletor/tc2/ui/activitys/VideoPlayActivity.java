/*
 * Plays one video handed over in the launching intent's extras as a looping, full-screen stream,
 * and shows a follow state for the id returned by getGoddessId. onCreate binds views and reads the
 * HotVideo, then sets up the player, registers its listeners and starts playback, and finally asks
 * the server for the follow state. The cover image stays on top until the player reports info 3;
 * that fades it out and starts a progress loop, which onDestroy stops. Separate click handler
 * classes reach back into isPlaying, videoView, ivPlay and toggleFollow, so those members are not
 * private.
 */
package com.torletor.tc2.ui.activitys;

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

import com.alibaba.fastjson.JSON;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ImageLoader2;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放详情
 */

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.pbLoading)
    CircleProgressBar pbLoading;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivFoolow)
    ImageView ivFoolow;
    @BindView(R.id.tvFoolowCount)
    TextView tvFoolowCount;
    @BindView(R.id.ivZan)
    ImageView ivZan;
    @BindView(R.id.tvZanCount)
    TextView tvZanCount;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.video_play_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.videoView)
    PLVideoTextureView videoView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;


    /**
     * Starts true because setupVideoListeners begins playback at once. pauseVideo and the toggle
     * and cover handlers flip it, and those handlers read it to choose between pause and start.
     */
    boolean isPlaying = true;

    private HotVideo hotVideo;
    /**
     * The last isFollow value from the server: 0 means not followed and shows icon_unfav, and any
     * other value counts as followed. toggleFollow reads it to pick the flag it sends.
     */
    private int followState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Must come before any use of the @BindView fields below, which stay null until this runs.
        ButterKnife.bind(this);
        fullScreen();


        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry a Serializable HotVideo under "obj"; if the
        // intent has no extras, bundle is null and this line throws.
        hotVideo = (HotVideo) bundle.getSerializable("obj");
        Log.i("VideoPlayActivity", JSON.toJSONString(hotVideo));


        // The order matters: initVideoPlayer gives the player its path before setupVideoListeners
        // calls start, and loadFollowStatus needs hotVideo.
        initView();
        initVideoPlayer();
        setupVideoListeners();
        loadFollowStatus();
    }

    private void initView() {

        ivBack.setOnClickListener(new VideoPlayBackClickHandler(this));

    }

    private void initVideoPlayer() {
        // 初始化播放器
        ImageLoader2.displayImage400(ivCover, GlideImageHelper.getBaseUrl() + hotVideo.getCover());

        videoView.setLooping(true);
        videoView.setDisplayAspectRatio(2);
        videoView.setAVOptions(new AVOptions());
        // The full address is the video base URL joined directly to the model's relative url, with
        // no separator added.
        videoView.setVideoPath(GlideImageHelper.getVideoBaseUrl() + hotVideo.getUrl());

        tvTitle.setText(hotVideo.getNickName());
        tvContent.setText(hotVideo.getContent());

    }

    private void setupVideoListeners() {
        // Every listed code hides the loading spinner, and only some also show a toast. A code not
        // listed leaves the spinner as it was. The listener returns false in every case.
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {

                switch (errorCode) {
                    case -9527:
                        pbLoading.setVisibility(View.GONE);

                        Toasty.error(VideoPlayActivity.this, "player version  error").show();
                        break;
                    case -4:
                        pbLoading.setVisibility(View.GONE);

                        break;
                    case -5:
                        pbLoading.setVisibility(View.GONE);

                        break;
                    case -2:
                        pbLoading.setVisibility(View.GONE);

                        Toasty.error(VideoPlayActivity.this, "video info error").show();
                        break;
                    case -1:
                        pbLoading.setVisibility(View.GONE);

                        Toasty.error(VideoPlayActivity.this, "video info error").show();
                        break;
                    case -2008:
                        pbLoading.setVisibility(View.GONE);

                        Toasty.error(VideoPlayActivity.this, "video player has destroy").show();
                        break;
                    case -2003:
                        pbLoading.setVisibility(View.GONE);

                        break;
                    case -3:
                        pbLoading.setVisibility(View.GONE);

                        Toasty.error(VideoPlayActivity.this, "network error").show();
                        break;
                    case -4410:
                        pbLoading.setVisibility(View.GONE);

                        break;
                }
                return false;
            }
        });

        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Case 701 shows the spinner, 702, 1 and 802 hide it, and 3 reveals the video; any
                // other value is ignored.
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
                    case 3:
                        // Fades the cover to alpha 0 over 1 ms, so it vanishes almost at once. It
                        // stays in the layout and still receives taps, which
                        // VideoPlayCoverClickHandler uses to toggle playback.
                        ivCover.animate().alpha(0).setDuration(1).start();
                        // Starts the self-reposting 20 ms progress loop on the main thread.
                        progressHandler.post(progressRunnable);
                        break;
                    case 802:
                        pbLoading.setVisibility(View.GONE);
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

        // Playback starts before onPrepared fires. isPlaying and the hidden ivPlay overlay are set
        // to match, so the first tap on either view pauses.
        videoView.start();
        isPlaying = true;
        ivPlay.setVisibility(View.GONE);
        ivPlay.setOnClickListener(new VideoPlayToggleClickHandler(this));
        ivCover.setOnClickListener(new VideoPlayCoverClickHandler(this));
    }



    /**
     * 请求关注状态
     */
    private void loadFollowStatus() {
        // The numeric id goes into the request body as its decimal string.
        queryFollowStatus(String.valueOf(hotVideo.getGoddessId()));
    }


    private void queryFollowStatus(String followId) {
        Map<String, String> body = new HashMap<>();
        body.put("followId", followId);
        MyRequest.sendPostRequest(ApiUrls.CHECK_FOLLOW, body, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // On failure, applyFollowState never runs, so the icon keeps its layout default
                // and no follow click listener is attached.
                dissLoad();
            }

            @Override
            public void onSuccess(OtherData data) {
                super.onSuccess(data);
                applyFollowState(data, false);
            }
        }, OtherData.class, false);
    }

    /**
     * Stores the server's isFollow, picks the icon from it and attaches a fresh follow handler on
     * each call, replacing the previous one. For example, isFollow 0 gives icon_unfav, and the
     * next tap sends flag "1". fromToggle only tells which request produced data.
     */
    public void applyFollowState(OtherData data, boolean fromToggle) {
        int isFollow = data.getIsFollow();

        followState = isFollow;
        ivFoolow.setImageResource(isFollow == 0 ? R.mipmap.icon_unfav : R.mipmap.icon_fav);

        ivFoolow.setOnClickListener(new VideoPlayFollowClickHandler(this));
    }



    final void toggleFollow() {
        Map<String, String> body = new HashMap<>();
        body.put("followId", String.valueOf(hotVideo.getGoddessId()));

        // flag "1" is sent when followState is 0, and "0" for any other value, so followState 2
        // also sends "0".
        if (followState == 0) {
            body.put("flag", "1");
        } else {
            body.put("flag", "0");
        }

        MyRequest.sendPostRequest(ApiUrls.SET_FOLLOW, body, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Shows the exception's message as an error toast; followState and the icon stay
                // unchanged.
                Toasty.error(mContext, e.getMsg(), 200, false).show();
            }

            @Override
            public void onSuccess(OtherData data) {
                super.onSuccess(data);
                // State comes from the server's reply rather than a local flip, so the icon always
                // reflects what the server returned.
                applyFollowState(data, true);
            }
        }, OtherData.class, false);
    }

    /**
     * Leaves the progress loop running; only onDestroy removes it.
     */
    private void pauseVideo() {
        videoView.pause();
        isPlaying = false;
        ivPlay.setVisibility(View.VISIBLE);
    }

    private void releaseVideo() {
        videoView.stopPlayback();
    }

    /**
     * Each run refreshes the bar and then posts itself again 20 ms later, so it keeps going until
     * onDestroy removes it from progressHandler.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            progressHandler.postDelayed(progressRunnable, 20);
        }
    };

    /**
     * The bar's max is reset to the duration on every tick, and both long millisecond values are
     * cast to int. Example: duration 15000 and position 4200 give max 15000 and progress 4200,
     * about 28 %. A position of 0 or less leaves the bar where it was.
     */
    private void updateProgress() {
        long duration = videoView.getDuration();//毫秒
        long currentPosition = videoView.getCurrentPosition();//毫秒
        progressBar.setMax((int) duration);
        if (currentPosition > 0) {
            progressBar.setProgress((int) currentPosition);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * thread's looper and progress updates touch views on that thread. handleMessage refreshes
     * progress once for a message, without rescheduling.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing sets isPlaying false and shows ivPlay. On return, playback stays paused until
        // ivPlay or the cover is tapped.
        pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the loop first keeps it from reposting itself forever and querying a stopped
        // player after release.
        progressHandler.removeCallbacks(progressRunnable);
        releaseVideo();
        dissLoad();
    }

}
