/*
 * Lets the user pick a trim range on a video before moving on. onCreate inflates the layout, binds
 * views, reads the extras and gives the trimmer the video URI. It then goes full screen and sets
 * the maximum clip length from the returnResult flag. The Next button rejects ranges under 3000
 * trimmer units, shows a cropping dialog and checks external storage. A result arriving for
 * request code 18296 is forwarded to this activity's own caller.
 */
package com.torletor.tc2.ui.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.cropvideo.VideoCropConfig;
import com.torletor.tc2.cropvideo.VideoTrimmerView;
import com.torletor.tc2.utils.StatusBarUtils;
import com.torletor.tc2.views.LoadingDialog;

public class VideoCropActivity extends BaseActivity {
    /**
     * True when the caller waits for a result. Back then reports RESULT_CANCELED, and the maximum
     * duration is 30 instead of 15.
     */
    private boolean returnResult;

    private String extraPath;
    private String videoPath;

    @BindView(R.id.trimmerView)
    VideoTrimmerView trimmerView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNext)
    TextView tvNext;

    LoadingDialog loadingDialog;

    private void logProgressPositions() {
        Log.d("VideoCropActivity", "cropVideo: getLeftProgressPos " + trimmerView.getLeftProgressPos() + ",getRightProgressPos " + trimmerView.getRightProgressPos());
    }

    private void readIntentExtras() {
        // Extras use the keys "extra", "extra1" and "extra2"; the boolean defaults to false when
        // absent. readIntentExtras must run before initView, which parses videoPath.
        videoPath = getIntent().getStringExtra("extra");
        extraPath = getIntent().getStringExtra("extra1");
        returnResult = getIntent().getBooleanExtra("extra2", false);
    }

    private void initView() {
        trimmerView.setVideoUri(Uri.parse(videoPath));
    }

    public void showCroppingDialog() {
        // Stores the dialog returned by loading so it can be dismissed later. The cancel listener
        // is empty, so cancelling only closes the dialog.
        loadingDialog = loading("copping");
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("VideoCropActivity", "onActivityResult: " + requestCode);
        // On RESULT_OK for request 18296, the "result" string from the returned intent is copied
        // into a new intent, and the activity finishes with RESULT_OK. data is read without a null
        // check on that path.
        if (requestCode == 18296) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                String coverPath = data.getStringExtra("result");
                intent.putExtra("result", coverPath);
                setResult(RESULT_OK,intent);
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set only when a caller expects a result; super then finishes as
        // usual.
        if (returnResult) {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_trimer);
        // Binding must come before initView, which calls into trimmerView.
        ButterKnife.bind(this);
        readIntentExtras();
        initView();
        fullScreen();
        if (StatusBarUtils.needsPadding(this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }
        // The limit is written to the static VideoCropConfig after the trimmer has already been
        // given its URI.
        if (returnResult) {
            VideoCropConfig.setMaxDuration(30);
        } else {
            VideoCropConfig.setMaxDuration(15);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open loading dialog so it does not outlive the window, and releases the
        // trimmer when binding produced one.
        dissLoad();
        if (trimmerView != null) {
            trimmerView.release();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Both branches finish; only the result-expecting case sets RESULT_CANCELED first.
                if (returnResult) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tvNext:
                Log.d("VideoCropActivity", "onViewClicked: ");

                // For example, left 1000 and right 3500 give 2500, which is below 3000, so a toast
                // is shown and no dialog opens.
                if(trimmerView.getRightProgressPos()-trimmerView.getLeftProgressPos()<3000){
                    Toast.makeText(mContext, getString(R.string.video_too_short), Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.d("VideoCropActivity", "onStartTrim: ");
                showCroppingDialog();
                // When external storage exists, the trim positions are logged and the dialog stays
                // open. Otherwise a toast asks for a card and the dialog is dismissed.
                if (Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().exists()) {
                    Log.d("VideoCropActivity", "cropVideo: ");
                    logProgressPositions();
                } else {
                    Toast.makeText(mContext, "please insert external sd card to crop video", Toast.LENGTH_SHORT).show();
                    dissLoad();
                }

                break;
        }
    }
}
