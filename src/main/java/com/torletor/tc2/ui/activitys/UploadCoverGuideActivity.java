/*
 * Lets the user pick a picture, crops it to a square, uploads the crop and saves the returned URL
 * as the user's cover image. The upload button opens the picker, and pickerListener turns the
 * chosen file into a Uri and starts the crop. The crop result arrives in onActivityResult, which
 * passes it to onCropResult for the file upload. On success, uploadCover posts the URL to the
 * server, and once that succeeds it updates the logged-in user and closes the screen.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.Constants;
import com.torletor.tc2.utils.UploadUtils;
import com.soundcloud.android.crop.Crop;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadCoverGuideActivity extends BaseActivity {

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
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    /**
     * Set when a picture is chosen; cleared when either request fails or the cover update
     * succeeds, while a cancelled or failed crop leaves it as it was.
     */
    private boolean isUploading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_cover_guide);
        ButterKnife.bind(this);
        initView();
    }

    private void startCrop(Uri uri) {
        // The crop always writes to the same "cropped" file in the cache directory, so each crop
        // replaces the previous one.
        Crop intentBuilder = Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped")));
        intentBuilder.asSquare();

        intentBuilder.start(this);
    }

    /**
     * Only the single-item callback acts on a selection; the list variant has an empty body.
     */
    private PictureConfig.OnSelectResultCallback pickerListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> localMediaList) {

        }

        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            isUploading = true;
            if (!isFinishing() && !isDestroyed()) {
                try {
                    File file = new File(localMedia.getPath());
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(
                                UploadCoverGuideActivity.this,
                                Constants.FILE_PROVIDER_AUTHORITY, file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    startCrop(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Configures the picture library and opens it with pickerListener as the receiver of the
     * selection; cropping in the library is turned off because Crop does the cropping afterwards.
     */
    private void openPicker() {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMaxSelectNum(9);
        builder.setSelectMode(2);
        builder.setShowCamera(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setCheckNumMode(false);
        builder.setCompressQuality(100);
        builder.setGrade(3);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);
        FunctionOptions options = builder.create();

        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().startOpenCamera(UploadCoverGuideActivity.this, pickerListener);
    }

    /**
     * Only RESULT_OK leads to an upload; a crop error shows its message, and any other result,
     * such as a cancel, does nothing.
     */
    private void onCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            loading(getString(R.string.cropping));
            // The crop is uploaded under the current time in milliseconds as its name, so
            // successive uploads get distinct names; the loading dialog stays up until uploadFile
            // fails or uploadCover reports back.
            UploadUtils.uploadFile(this, CommonHelper.getCropPath(this, data), "" + System.currentTimeMillis(), new ResultCallback<String>() {
                @Override
                public void onFailure(String errorMsg) {
                    isUploading = false;
                    dissLoad();
                    Toasty.error(UploadCoverGuideActivity.this, errorMsg, 200, false).show();
                }

                @Override
                public void onSuccess(String info) {
                    Log.i("http-info", info);
                    // info is used as the uploaded file's URL and becomes coverImg in uploadCover.
                    uploadCover(info);
                    try {
                        // The cropped file is removed right after uploadCover has been called, and
                        // any error from the removal is ignored.
                        File file = new File(CommonHelper.getCropPath(UploadCoverGuideActivity.this, data));
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the URL as "coverImg"; on success the same URL is stored on the logged-in user so the
     * local copy matches the server, then a success toast shows and the screen closes.
     */
    private void uploadCover(final String url) {
        Map<String, String> params = new HashMap<>();
        params.put("coverImg", url);
        MyRequest.sendPostRequest(ApiUrls.UPDATE_COVER_IMG, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                isUploading = false;
                dissLoad();
                Toasty.error(UploadCoverGuideActivity.this, e.getMsg(), 200, false).show();
            }

            @Override
            public void onSuccess(HttpResult data) {
                super.onSuccess(data);
                isUploading = false;
                dissLoad();
                App.getLoginUser().setCoverImg(url);
                Toasty.success(UploadCoverGuideActivity.this, getString(R.string.upload_cover_success) + ","
                        + getString(R.string.continue_finish_task_tips), 200, false).show();
                finish();
            }
        }, HttpResult.class, false);
    }

    private void initView() {
        pictureTvTitle.setText(R.string.upload_cover);
        ivMoreOpe.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results are handled, and all others are ignored
        // here.
        if (requestCode == Crop.REQUEST_CROP) {
            onCropResult(resultCode, data);
        }
    }

    @OnClick({R.id.picture_left_back, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picture_left_back:
                finish();
                break;
            case R.id.tv_upload:
                openPicker();
                break;
        }
    }
}
