/*
 * Full-screen video screen. onCreate binds the views, builds the video URL and registers every
 * player listener, then creates a handler that refreshes the time label and seek bar on message
 * 0x201. Player callbacks drive the UI: info code 3 sets the aspect ratio and starts a one-second
 * Timer that posts 0x201, while completion and most errors reset the controls to a "stop" state.
 * The ivPlay tag ("start", "pause" or "stop") is shared state that PlayClickListener reads to
 * decide between start and pause. onPause pauses the video and onResume starts it; onDestroy stops
 * playback and cancels the timer and any pending messages.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带播放控制的播放页面
 *
 */
public class PlaybackActivityWithControl extends BaseActivity{
    @BindView(R.id.videoView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.iv_video_close)
    ImageView ivVideoClose;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_duration_progress)
    TextView tvDurationProgress;
    @BindView(R.id.current_pb_loading)
    CircleProgressBar currentPbLoading;
    @BindView(R.id.mSeekBar)
    SeekBar mSeekBar;

    /**
     * Formats millisecond positions. With the UTC zone set in onCreate, 83000 ms formats as
     * "01:23". Hours are not shown, so 3,661,000 ms also formats as "01:01".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Created on the main thread in onCreate, so 0x201 messages posted from the Timer thread are
     * handled on the main thread, where the views can be touched.
     */
    private Handler progressHandler;
    /**
     * Null until startProgressTimer first runs; each call replaces it with a new Timer.
     */
    private Timer progressTimer;
    private String videoPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_palyer);
        // Binding must happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        // UTC keeps the formatter from adding the device's zone offset to plain millisecond
        // counts.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        //全屏时隐藏statusbar
        fullScreen();
        if (StatusBarUtils.needsPadding(this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }

        // progressHandler is assigned after initView; the listeners registered there use it only
        // when they fire.
        initView();
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0x201:
                        // Skipped while paused, so the label and the bar keep their last values.
                        if (mVideoView.isPlaying()) {
                            tvDurationProgress.setText(timeFormat.format(mVideoView.getCurrentPosition()) +
                                    "/" + timeFormat.format(mVideoView.getDuration()));
                            // Max and progress are both in milliseconds, so the bar position maps
                            // directly to a seekTo value.
                            mSeekBar.setMax((int) mVideoView.getDuration());
                            mSeekBar.setProgress((int) mVideoView.getCurrentPosition());
                        }

                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before its messages are removed, so a message posted by a last
        // tick is also dropped.
        mVideoView.stopPlayback();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressHandler.removeMessages(0x201);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so start is requested on first display as well.
        mVideoView.start();
    }

    private void initView() {
        // The "extra" string is appended to the base URL; a missing extra is appended as the text
        // "null".
        videoPath = GlideImageHelper.getBaseUrl()+getIntent().getStringExtra("extra");

        AVOptions options = new AVOptions();

        mVideoView.setAVOptions(options);
        mVideoView.setVideoPath(videoPath);

        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnInfoListener(infoListener);
        mVideoView.setOnVideoSizeChangedListener(videoSizeListener);
        mVideoView.setOnBufferingUpdateListener(bufferingListener);
        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setOnErrorListener(errorListener);
        mVideoView.setOnVideoFrameListener(videoFrameListener);
        mVideoView.setOnAudioFrameListener(audioFrameListener);

        // Both click listeners hold a reference to this activity to reach its views.
        ivVideoClose.setOnClickListener(new PlaybackCloseClickListener(PlaybackActivityWithControl.this));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because the handler sets max to the duration.
                long progress = seekBar.getProgress();
                Log.d("PlaybackActivityWithControl", "onStopTrackingTouch: progress "+progress);
                if (mVideoView.isPlaying()) {
                    mVideoView.seekTo(progress);
                } else {
                    mVideoView.start();
                    mVideoView.seekTo(progress);
                }
            }
        });

        ivPlay.setOnClickListener(new PlayClickListener(PlaybackActivityWithControl.this));

    }

    /**
     * Cancels any earlier timer and clears queued 0x201 messages, so repeated info code 3 events
     * leave only one timer ticking.
     */
    private void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressHandler.removeMessages(0x201);

        progressTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread and only posts a message; the UI work
                // happens in progressHandler.
                progressHandler.sendEmptyMessage(0x201);
            }
        };
        // First tick fires at once, then every 1000 ms.
        progressTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * The frame listeners only log the frame metadata.
     */
    private PLOnVideoFrameListener videoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long pts) {
            Log.i("PlaybackActivityWithControl","onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + pts);
        }
    };
    private PLOnAudioFrameListener audioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int format, long pts) {
            Log.i("PlaybackActivityWithControl","onAudioFrameAvailable: " + size + ", " + sampleRate + ", " + channels + ", " + format + ", " + pts);
        }
    };
    /**
     * Sets the tag to "start" so the first tap on ivPlay pauses.
     */
    private PLOnPreparedListener preparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            ivPlay.setTag("start");
            ivPlay.setImageResource(R.mipmap.video_play_start);
        }
    };
    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case 701:  // 网络卡顿
                    currentPbLoading.setVisibility(View.VISIBLE);

                    break;

                // Codes 702, 802 and 1 hide the loading spinner.
                case 702:
                    currentPbLoading.setVisibility(View.GONE);

                    break;

                case 802:
                    currentPbLoading.setVisibility(View.GONE);

                    break;

                // Compares the view's size, not the video's: a 1080×1920 view is taller than wide
                // and gets ratio 2, a 1920×1080 view gets 1. The progress timer starts only here.
                case 3:
                    if (mVideoView.getWidth() > mVideoView.getHeight()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVideoView.setDisplayAspectRatio(1);

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVideoView.setDisplayAspectRatio(2);

                            }
                        });
                    }
                    startProgressTimer();
                    break;

                case 1:
                    currentPbLoading.setVisibility(View.GONE);

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The listed codes hide the spinner; other codes leave it as it is. Returning true is passed
     * back to the player for every code.
     */
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                case -9527:
                    currentPbLoading.setVisibility(View.GONE);

                    break;
                case -4410:
                    currentPbLoading.setVisibility(View.GONE);

                    break;
                case -2008:
                    currentPbLoading.setVisibility(View.GONE);

                    break;

                case -2003:
                    currentPbLoading.setVisibility(View.GONE);

                    break;
                case -5:
                    currentPbLoading.setVisibility(View.GONE);

                    break;

                case -4:
                    currentPbLoading.setVisibility(View.GONE);

                    break;
                case -3:
                    currentPbLoading.setVisibility(View.GONE);

                    break;
                case -2:
                    currentPbLoading.setVisibility(View.GONE);

                    break;
                case -1:
                    currentPbLoading.setVisibility(View.GONE);

                    break;

                default:
                    break;
            }
            Log.d("PlaybackActivityWithControl", "onError: ");
            // Every code except -3 resets the controls; with -3 the tag, icon, label and bar stay
            // unchanged.
            if(errorCode!=-3){
                ivPlay.setImageResource(R.mipmap.video_play_stop);
                ivPlay.setTag("stop");

                // Label becomes "00:00/" plus the formatted duration.
                tvDurationProgress.setText(timeFormat.format(0) +
                        "/" + timeFormat.format(mVideoView.getDuration()));
                mSeekBar.setMax((int) mVideoView.getDuration());
                mSeekBar.setProgress(0);
            }

            return true;
        }
    };

    /**
     * Sets the "stop" tag so the next tap calls start(), and rewinds the bar to 0.
     */
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.d("PlaybackActivityWithControl", "onCompletion: "+mVideoView.isPlaying());
            ivPlay.setImageResource(R.mipmap.video_play_stop);
            ivPlay.setTag("stop");

            tvDurationProgress.setText(timeFormat.format(0) +
                    "/" + timeFormat.format(mVideoView.getDuration()));
            mSeekBar.setMax((int) mVideoView.getDuration());
            mSeekBar.setProgress(0);
        }
    };

    /**
     * The buffering and size listeners only log.
     */
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i("PlaybackActivityWithControl","onBufferingUpdate: " + percent);
        }
    };

    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i("PlaybackActivityWithControl","onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };
}
