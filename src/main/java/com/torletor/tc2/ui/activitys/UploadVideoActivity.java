/*
 * Shows a picked video's cover with a description field, and on upload hands the video, cover and
 * description to the shared UploadManager and closes at once. The paths arrive as the "extra" and
 * "extra1" intent extras. While resumed, the activity is registered as an upload listener:
 * progress shows in the loading dialog, and the outcome of the upload whose key matches this
 * video's path shows a toast, with success also closing the screen.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.upload.UploadManager;
import com.torletor.tc2.utils.ActivityStarter;
import com.torletor.tc2.utils.FileKeys;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.IpFetcher;

import org.simple.eventbus.EventBus;

public class UploadVideoActivity extends BaseActivity implements UploadManager.UploadListener {

    private String videoPath;
    private String coverPath;
    
    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.et_upload_desc)
    EditText etUploadDesc;
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        ButterKnife.bind(this);
        readIntentExtras();
        initView();
    }

    private void readIntentExtras() {
        videoPath = getIntent().getStringExtra("extra");
        coverPath = getIntent().getStringExtra("extra1");
    }

    private void initView() {
        pictureTvTitle.setText(getString(R.string.add_video));
        ivMoreOpe.setVisibility(View.INVISIBLE);
        // The cover is loaded only when a path was passed; without one, the image view keeps its
        // layout default.
        if (!TextUtils.isEmpty(coverPath)) {
            GlideImageHelper.loadLocalFileNoCache(this, coverPath, ivCover);
        }
    }

    @Override
    public void onProgress(String videoFileKey, int progress) {
        // For example, progress 45 shows "45%".
        loading(progress + "%");
    }

    @Override
    public void onComplete(String videoFileKey, String url) {
        // Events for other uploads reach the same listener, so only the one whose key equals
        // FileKeys.getKey of this video path is handled; the toast and finish are posted to the UI
        // thread so they run there whatever thread reports.
        if (videoFileKey.equals(FileKeys.getKey(videoPath))) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, getString(R.string.upload_video_success), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    @Override
    public void onFail(String videoFileKey, String error) {
        if (videoFileKey.equals(FileKeys.getKey(videoPath))) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, getString(R.string.upload_video_failed), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog left by onProgress so it does not outlive the screen.
        dissLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration is limited to the resumed period, and each onResume registers again.
        UploadManager.getInstance().unregisterUploadListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UploadManager.getInstance().registerUploadListener(this);
    }

    @OnClick({R.id.picture_left_back, R.id.iv_play, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picture_left_back:
                finish();
                break;
            case R.id.iv_play:
                ActivityStarter.startWithExtra(this, PlaybackActivity.class, videoPath);
                break;
            case R.id.tv_upload:
                // A MsgEvent with code 700 is posted before the upload starts, and the names sent
                // are the last path segments of the two paths. The screen finishes right away, so
                // it unregisters in onPause and does not itself receive this upload's completion.
                EventBus.getDefault().post(new MsgEvent("", 700));
                UploadManager uploadManager = UploadManager.getInstance();
                String videoName = IpFetcher.getLastPathSegment(videoPath);
                String coverName = IpFetcher.getLastPathSegment(coverPath);
                uploadManager.uploadVideo(videoPath, videoName, coverPath, coverName, etUploadDesc.getText().toString());
                finish();
                break;
        }
    }
}
