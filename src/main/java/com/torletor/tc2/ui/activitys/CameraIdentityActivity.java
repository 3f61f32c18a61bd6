/*
 * Captures a camera photo and a short camera video, previews both, then uploads the two files and
 * submits the returned URLs as an identity check. Each capture area sets up the shared picture
 * library and opens its camera, and the result callbacks store the file paths that the submit
 * button requires. Submitting uploads the photo and then the video, sends the two URLs with a
 * fixed method value, and on success posts a finish message on the event bus and closes. Clicks
 * pass from onClick through a click aspect to the static handleClick, which dispatches them.
 */
package com.torletor.tc2.ui.activitys;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.Constants;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.UploadUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;

public class CameraIdentityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Describes the onClick execution point. ajc$preClinit builds it once in the static
     * initializer, and it is reused for every click's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private ImmersionBar statusBar;
    private ImageView closeButton;
    private RelativeLayout pictureLayout;
    private RelativeLayout videoLayout;
    private ImageView imagePreview;
    private ImageView videoPreview;
    private TextView submitButton;
    /**
     * Compressed photo path. It stays null until a capture succeeds, and submit will not proceed
     * while it is empty.
     */
    private String imagePath;
    /**
     * Original path of the accepted video; it is set only when the clip's duration is below 7 *
     * 1000.
     */
    private String videoPath;
    /**
     * Single-result callback for the photo camera. It creates the file's parent directory if that
     * is missing, then keeps the compressed path and shows it. Any exception is printed and
     * swallowed, so imagePath keeps its previous value.
     */
    private PictureConfig.OnSelectResultCallback pictureCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            try {
                File file = new File(media.getPath());
                if (!file.getParentFile()
                    .exists()) {
                    file.getParentFile()
                        .mkdirs();
                }
                Uri mPictureUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mPictureUri = FileProvider.getUriForFile(CameraIdentityActivity.this, Constants.FILE_PROVIDER_AUTHORITY, file);
                } else {
                    mPictureUri = Uri.fromFile(file);
                }
                // Both the preview and the later upload use the compressed file, not
                // media.getPath().
                imagePath = media.getCompressPath();
                GlideImageHelper.loadImage(CameraIdentityActivity.this, imagePath, imagePreview);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> selectList) {

        }
    };
    private PictureConfig.OnSelectResultCallback videoCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            try {
                File file = new File(media.getPath());
                if (!file.getParentFile()
                    .exists()) {
                    file.getParentFile()
                        .mkdirs();
                }
                Uri mVideoUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mVideoUri = FileProvider.getUriForFile(CameraIdentityActivity.this, Constants.FILE_PROVIDER_AUTHORITY, file);
                } else {
                    mVideoUri = Uri.fromFile(file);
                }
                // Keeps a clip only when its duration is below 7 * 1000. For example, 6500 is kept
                // and previewed, while 7000 or more only raises a toast and leaves videoPath
                // unchanged.
                if (media.getDuration() < 7 * 1000) {
                    videoPath = media.getPath();
                    GlideImageHelper.loadImage(CameraIdentityActivity.this, media.getPath(), videoPreview);
                } else {
                    Toasty.success(mContext, "上传视频过大", 200)
                        .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> selectList) {

        }
    };

    static {
        ajc$preClinit();
    }

    /**
     * Sets up the library for a single photo with compression and no crop or preview, then opens
     * its camera with pictureCallback.
     */
    private void choosePictures() {
        FunctionOptions.Builder optionsBuilder = new FunctionOptions.Builder();
        optionsBuilder.setType(1);
        optionsBuilder.setCompress(true);
        optionsBuilder.setEnablePixelCompress(true);
        optionsBuilder.setEnableQualityCompress(true);
        optionsBuilder.setMaxSelectNum(1);
        optionsBuilder.setSelectMode(2);
        optionsBuilder.setShowCamera(false);
        optionsBuilder.setEnablePreview(false);
        optionsBuilder.setEnableCrop(false);
        optionsBuilder.setCheckNumMode(false);
        optionsBuilder.setCompressQuality(100);
        optionsBuilder.setGrade(3);
        optionsBuilder.setCompressFlag(1);
        optionsBuilder.setCompressW(0);
        optionsBuilder.setCompressH(0);
        optionsBuilder.setCropW(800);
        optionsBuilder.setCropH(600);
        FunctionOptions options = optionsBuilder.create();
        // init must run before startOpenCamera, because the options live on the shared
        // PictureConfig instance. Whichever init ran last, photo or video, decides the settings
        // used.
        PictureConfig.getInstance()
            .init(options);

        PictureConfig.getInstance()
            .startOpenCamera(this, pictureCallback);
    }

    /**
     * Uses the same settings as choosePictures except setType(2), and the result goes to
     * videoCallback.
     */
    private void chooseVideos() {
        FunctionOptions.Builder optionsBuilder = new FunctionOptions.Builder();
        optionsBuilder.setType(2);
        optionsBuilder.setCompress(true);
        optionsBuilder.setEnablePixelCompress(true);
        optionsBuilder.setEnableQualityCompress(true);
        optionsBuilder.setMaxSelectNum(1);
        optionsBuilder.setSelectMode(2);
        optionsBuilder.setShowCamera(false);
        optionsBuilder.setEnablePreview(false);
        optionsBuilder.setEnableCrop(false);
        optionsBuilder.setCheckNumMode(false);
        optionsBuilder.setCompressQuality(100);
        optionsBuilder.setGrade(3);
        optionsBuilder.setCompressFlag(1);
        optionsBuilder.setCompressW(0);
        optionsBuilder.setCompressH(0);
        optionsBuilder.setCropW(800);
        optionsBuilder.setCropH(600);
        FunctionOptions options = optionsBuilder.create();
        PictureConfig.getInstance()
            .init(options);

        PictureConfig.getInstance()
            .startOpenCamera(this, videoCallback);
    }

    /**
     * Uploads the photo and video paths in that order, and the result list is read as photo URL
     * first and video URL second. The loading dialog stays up through submitIdentity and is hidden
     * only by an upload failure or by submitIdentity's callbacks.
     */
    private void uploadFiles() {
        loading(getString(R.string.tip_loading));
        Map<String, String> params = new HashMap<>();
        UploadUtils.uploadFiles(this, new String[]{imagePath, videoPath}, new ResultCallback<List<String>>() {
            @Override
            public void onFailure(String msg) {
                dissLoad();
                try {
                    Toasty.error(mContext, msg, 200)
                        .show();
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onSuccess(List<String> list) {
                // URLs are added only when at least two come back. With fewer, submitIdentity
                // still runs, without frontUrl and backUrl.
                if (list != null && list.size() >= 2) {
                    params.put("frontUrl",
                        list.get(0));
                    params.put("backUrl",
                        list.get(1));
                }
                submitIdentity(params);
            }
        });
    }

    private void submitIdentity(Map<String, String> params) {
        // Adds a fixed method value of 3 to whatever URL params arrived from the upload.
        params.put("method",
            3 + "");
        MyRequest.sendPostRequest(ApiUrls.SUBMIT_AUTH_INFO, params, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200)
                    .show();
            }

            @Override
            public void onSuccess(OtherData user) {
                super.onSuccess(user);
                dissLoad();
                Toasty.success(mContext, "更新信息成功", 200)
                    .show();
                // Posts the plain string finish to the default event bus before this screen
                // closes.
                EventBus.getDefault()
                    .post("finish");
                finish();
            }
        }, OtherData.class, false);
    }

    private void initView() {
        closeButton = findViewById(R.id.close_iv);
        closeButton.setOnClickListener(this);
    }

    /**
     * Listener for the close button, both capture areas and submit. It builds a JoinPoint for this
     * call and hands the activity, the view and the JoinPoint, together with the constant 69648,
     * to the click aspect handler.
     */
    @Override
    public void onClick(View v) {
        // The click is passed through the click aspect, which runs handleClick
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        AspectClickGapHandler.getInstance()
            .handleClick(new CameraIdentityClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_identity);
        initView();
        videoPreview = findViewById(R.id.video_iv);
        imagePreview = findViewById(R.id.picture_iv);
        submitButton = findViewById(R.id.submit_tv);
        videoLayout = findViewById(R.id.record_video_rl);
        pictureLayout = findViewById(R.id.take_photo_rl);
        pictureLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        statusBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= 19) {
            statusBar.statusBarDarkFont(true,
                0.2f);
        } else {
            statusBar.statusBarDarkFont(true);
        }
        statusBar.statusBarColor(R.color.photo_mask_color);
        statusBar.navigationBarColor(R.color.white);
        statusBar.flymeOSStatusBarFontColor(R.color.white);
        statusBar.init();
        submitButton.setOnClickListener(this);

    }

    /**
     * Dispatches by view id. Close finishes the screen, and the two capture areas open the photo
     * or video camera. Submit uploads only when both paths are non-empty; otherwise a toast
     * reports the first missing item, checking the photo before the video.
     */
    static final void handleClick(CameraIdentityActivity cameraIdentityActivity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.close_iv:
                cameraIdentityActivity.finish();
                break;
            case R.id.record_video_rl:
                cameraIdentityActivity.chooseVideos();
                break;
            case R.id.submit_tv:
                if (TextUtils.isEmpty(cameraIdentityActivity.imagePath)) {
                    Toasty.normal(cameraIdentityActivity.mContext, "图片不能为空")
                        .show();
                } else if (TextUtils.isEmpty(cameraIdentityActivity.videoPath)) {
                    Toasty.normal(cameraIdentityActivity.mContext, "视频不能为空")
                        .show();
                } else {
                    cameraIdentityActivity.uploadFiles();
                }
                break;
            case R.id.take_photo_rl:
                cameraIdentityActivity.choosePictures();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Runs once when the class loads and builds the static part from a method-execution signature
     * for the public void onClick(View v) of this class.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraIdentityActivity.java", CameraIdentityActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1",
            "onClick",
            "com.torletor.tc2.ui.activitys.CameraIdentityActivity",
            "android.view.View",
            "v",
            "",
            "void"), 269);
    }


}
