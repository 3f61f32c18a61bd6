/*
 * Plays one video, looping, from the path in the intent's "extra" string, and closes on the first
 * touch. onCreate reads the extra, sets up the PLVideoTextureView and then calls fullScreen.
 * Playback starts in onResume, pauses in onPause and stops in onDestroy.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;

//视频播放
public class PlaybackActivity extends BaseActivity {

    private PLVideoTextureView videoView;
    private String videoPath;
    private String extra;

    /**
     * Restarts playback when it completes, on top of the setLooping(true) call made in initView.
     */
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            videoView.start();
        }
    };


    private void readIntentExtra() {
        extra = getIntent().getStringExtra("extra");
    }

    private void initView() {
        videoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        // The path is read from the intent again instead of from extra; both hold the same value.
        videoPath = getIntent().getStringExtra("extra");
        AVOptions options = new AVOptions();
        videoView.setLooping(true);
        videoView.setAVOptions(options);
        videoView.setVideoPath(videoPath);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Any touch-down finishes the activity. Returning false leaves the event
                    // unconsumed.
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);
        readIntentExtra();
        // initView must follow setContentView so that findViewById can find the video view.
        initView();
        fullScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

}
