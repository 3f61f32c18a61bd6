/*
 * Edit screen for a recorded clip, with a progress bar driven by a timed handler rather than a
 * player. The status moves between Idle, Playing and Paused. onResume starts playback and onPause
 * resets to Idle. While Playing, progressHandler adds 100 to the position every 100 ms and wraps
 * it past the clip duration. Back navigation either returns RESULT_CANCELED to a recording caller
 * or opens VideoRecActivity, first fetching config when WebUrlModel.shortVideo is null and, on API
 * 23+, requesting permissions. Request 1110 can replace the cover path.
 */
package com.torletor.tc2.ui.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.ConfigModel;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.ActivityStarter;
import com.torletor.tc2.utils.ConfigUtils;
import com.torletor.tc2.utils.PermissionRequester;
import com.torletor.tc2.utils.StatusBarUtils;
import com.torletor.tc2.views.ProcessingDialog;

import org.simple.eventbus.EventBus;

public class VideoEditActivity extends BaseActivity {

    /**
     * Idle means the next startPlayback resets the position to 0; Paused resumes from the stored
     * position.
     */
    private PLShortVideoEditorStatus playerStatus = PLShortVideoEditorStatus.Idle;
    private int firstMode = 1;
    private int secondMode = 2;
    private String videoPath;
    private String coverPath;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSetCover)
    ImageView ivSetCover;
    @BindView(R.id.tvNext)
    TextView nextTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    /**
     * When true, back and the back icon return RESULT_CANCELED to the caller instead of opening
     * the recorder.
     */
    boolean isFromRecord;

    /**
     * Advanced by 100 per tick, and ticks are 100 ms apart, so it roughly tracks milliseconds
     * against the millisecond metadata duration.
     */
    private long playbackPosition = 0;
    /**
     * Stays 0 if the metadata read fails. updateProgress then resets the position to 0 on every
     * tick, because 100 already exceeds 0.
     */
    private long videoDuration = 0;

    private ProcessingDialog waitDialog;

    /**
     * On success it dismisses loading and starts VideoRecActivity but does not finish this
     * activity, unlike the cached-config path. On failure it dismisses loading and shows a toast.
     */
    private void fetchConfigThenRecord() {
        ConfigUtils.fetchConfig(new MyResponseCallback<ConfigModel>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toast.makeText(VideoEditActivity.this, getString(R.string.get_config_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ConfigModel configModel) {
                super.onSuccess(configModel);
                dissLoad();
                ActivityStarter.start(VideoEditActivity.this, VideoRecActivity.class);
            }
        });
    }

    private void readIntentExtras() {
        videoPath = getIntent().getStringExtra("extra");
        coverPath=getIntent().getStringExtra("cover_path");
        isFromRecord = getIntent().getBooleanExtra("extra2", false);
        // The progress runs over the clip's length, which its metadata gives.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // extractMetadata can return null, and Long.parseLong then throws; the catch leaves
            // videoDuration at 0. A null videoPath also lands in the catch.
            videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPermissionThenRecord() {
        // Asks for permissions with request code 101. Once they are granted, recording opens
        // directly if the config is cached, otherwise after a fetch. The finishActivity override
        // only shows a toast.
        new PermissionRequester(this) {
            @Override
            public void finishActivity() {
                Toast.makeText(VideoEditActivity.this, "please grant permission first", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionGranted() {
                if (WebUrlModel.shortVideo == null) {
                    loading(getString(R.string.loading));
                    fetchConfigThenRecord();
                } else {
                    ActivityStarter.start(VideoEditActivity.this, VideoRecActivity.class);
                    finish();
                }
            }
        }.requestPermission(101);
    }

    /**
     * Created on the thread that builds the activity and bound to that thread's looper. Each
     * MSG_TIME_UPDATE advances progress and posts the next one 100 ms later, so the loop runs
     * until its messages are removed.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME_UPDATE) {

                updateProgress();
                sendEmptyMessageDelayed(MSG_TIME_UPDATE, 100);
            }

        }
    };

    private void initGlView() {
        GLSurfaceView preview = (GLSurfaceView) findViewById(R.id.edit_preview_view);
    }

    private void initListeners() {
    }

    private void initWaitDialog() {
        waitDialog = new ProcessingDialog(this);
        waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private void pausePlayback() {

        playerStatus = PLShortVideoEditorStatus.Paused;
        // Removing the pending tick stops the loop while keeping playbackPosition for a later
        // resume.
        progressHandler.removeMessages(MSG_TIME_UPDATE);

    }

    private void startPlayback() {
        Log.d("VideoEditActivity", "startPlayback: mShortVideoEditorStatus " + playerStatus);
        // From Idle the position restarts at 0; from Paused it continues; if already Playing the
        // state is left unchanged.
        if (playerStatus == PLShortVideoEditorStatus.Idle) {
            playbackPosition = 0;
            playerStatus = PLShortVideoEditorStatus.Playing;

        } else if (playerStatus == PLShortVideoEditorStatus.Paused) {

            playerStatus = PLShortVideoEditorStatus.Playing;

        }
        // Clearing first keeps a single tick chain. Two chains would advance the bar twice as
        // fast.
        progressHandler.removeMessages(MSG_TIME_UPDATE);
        progressHandler.sendEmptyMessage(MSG_TIME_UPDATE);
    }


    private void setIdleStatus() {
        playerStatus = PLShortVideoEditorStatus.Idle;
    }

    public void onSaveEdit(View v) {
    }

    public void onClickTogglePlayback(View v) {

        // Playing pauses; Idle or Paused starts.
        if (playerStatus == PLShortVideoEditorStatus.Playing) {

            pausePlayback();
        } else {

            startPlayback();
        }

    }

    /**
     * For example, with a duration of 5000 and a position of 4950, the tick makes 5050, which is
     * past 5000, so it wraps to 0. setMax runs every tick with the duration cast to int.
     */
    private void updateProgress() {
        playbackPosition += 100;
        progressBar.setMax((int) videoDuration);

        if (playbackPosition < 0 || playbackPosition > videoDuration) {
            playbackPosition = 0;
        }


        progressBar.setProgress((int) playbackPosition);
    }

    /**
     * Message id shared by the handler, start, pause and onPause; it only has to be distinct
     * within progressHandler.
     */
    private static final int MSG_TIME_UPDATE = 8228;

    private void initView() {
        initGlView();
        initWaitDialog();
        initListeners();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1110 with RESULT_OK replaces coverPath with the returned "cover_path" extra.
        if(requestCode==1110){
            if(resultCode==RESULT_OK){
                String path=data.getStringExtra("cover_path");
                coverPath=path;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // A recording caller gets RESULT_CANCELED and this screen closes without opening the
        // recorder.
        if (isFromRecord) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Uses the cached short-video config when present; otherwise it shows loading and fetches
        // it before starting VideoRecActivity.
        if (WebUrlModel.shortVideo == null) {
            loading(getString(R.string.loading));
            fetchConfigThenRecord();
        } else {
            ActivityStarter.start(VideoEditActivity.this, VideoRecActivity.class);
            finish();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        fullScreen();
        if (StatusBarUtils.needsPadding(this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }
        // Binding happens here, before onResume calls startPlayback, whose first tick reads
        // progressBar.
        ButterKnife.bind(this);
        readIntentExtras();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Setting Idle instead of Paused makes the next onResume restart the bar from 0.
        setIdleStatus();
        progressHandler.removeMessages(MSG_TIME_UPDATE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        startPlayback();
    }


    @OnClick({R.id.ivBack, R.id.ivSetCover, R.id.iv_filter, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (isFromRecord) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }

                // On API 23 and up, the permission callback handles navigation, so this branch
                // returns early.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    checkPermissionThenRecord();
                    return;


                } else {


                    // Without a cached config this returns early; the fetch callback later starts
                    // the recorder.
                    if (WebUrlModel.shortVideo == null) {
                        loading(getString(R.string.loading));
                        fetchConfigThenRecord();
                        return;
                    } else {
                        ActivityStarter.start(VideoEditActivity.this, VideoRecActivity.class);
                    }


                }

                // Reached only below API 23; on API 23 and up the permission callback starts
                // recording.
                finish();
                break;
            case R.id.ivSetCover:
                // The cover icon and Next both go to onSaveEdit.
                onSaveEdit(view);
                break;
            case R.id.iv_filter:
                Log.d("VideoEditActivity", "onViewClicked: iv_filter");
                break;
            case R.id.tvNext:
                onSaveEdit(view);
                break;
        }
    }

    /**
     * Playback states read by startPlayback and onClickTogglePlayback; only startPlayback moves
     * the state to Playing.
     */
    private enum PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused
    }
}
