/*
 * Lets the user pick one image, crop it square, and then submit the profile collected so far.
 * Tapping the cover image opens the picker. Its single-item callback turns the chosen path into a
 * Uri and starts the crop screen. The crop result comes back through onActivityResult, which sets
 * photoPath, shows the preview and switches the continue button. Tapping continue uploads the file
 * at photoPath first. Only on upload success does it post the profile, with the returned value as
 * "photo" plus the launching Intent's date, nickname and gender extras.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.Constants;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.UploadUtils;
import com.soundcloud.android.crop.Crop;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfectCoverActivity extends BaseActivity {
    @BindView(R.id.perfectcover_back)
    ImageView perfectcoverBack;
    @BindView(R.id.perfectcover_ivcover)
    ImageView perfectcoverIvcover;
    @BindView(R.id.perfectcover_tvcontinue)
    TextView perfectcoverTvcontinue;

    /**
     * Local path of the latest cropped image; it stays null until a crop returns RESULT_OK, and
     * submitProfile uploads the file it names.
     */
    private String photoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_cover);
        ButterKnife.bind(this);
    }

    /**
     * Starts the crop screen for result with a square aspect; the output always goes to the same
     * "cropped" file in the cache directory, so each new crop overwrites the previous one, and the
     * result arrives in onActivityResult under Crop.REQUEST_CROP.
     */
    private void cropPhoto(Uri uri) {
        Crop cropIntent = Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped")));
        cropIntent.asSquare();
        cropIntent.start(this);
    }

    private void openPicker() {
        // configure the picker, then open it with mediaCallback
        FunctionOptions.Builder functionBuilder = new FunctionOptions.Builder();
        functionBuilder.setType(1);
        functionBuilder.setCompress(true);
        functionBuilder.setEnablePixelCompress(true);
        functionBuilder.setEnableQualityCompress(true);
        // At most one item can be chosen, which matches the single-item onSelectSuccess in
        // mediaCallback, the only variant with a body.
        functionBuilder.setMaxSelectNum(1);
        functionBuilder.setSelectMode(2);
        functionBuilder.setShowCamera(true);
        functionBuilder.setEnablePreview(true);
        // Picker cropping is off because the square crop is applied afterwards by cropPhoto.
        functionBuilder.setEnableCrop(false);
        functionBuilder.setCheckNumMode(false);
        functionBuilder.setCompressQuality(100);
        functionBuilder.setGrade(3);
        functionBuilder.setCompressFlag(1);
        functionBuilder.setCompressW(0);
        functionBuilder.setCompressH(0);
        FunctionOptions functionOptions = functionBuilder.create();
        // init runs before startOpenCamera so the picker opened on the shared instance from
        // getInstance uses these options.
        PictureConfig.getInstance().init(functionOptions);
        PictureConfig.getInstance().startOpenCamera(PerfectCoverActivity.this, mediaCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the crop screen
        if (requestCode == Crop.REQUEST_CROP) {
            applyPickedResult(resultCode, data);
        }
    }

    /**
     * A cancelled or failed crop (resultCode not RESULT_OK) changes nothing, so an earlier
     * photoPath and preview stay in place.
     */
    private void applyPickedResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            photoPath = CommonHelper.getCropPath(this, data);
            GlideImageHelper.loadLocalFile(this, photoPath, perfectcoverIvcover);

            // CommonHelper.getCropPath can give null; continue is then disabled with the icon_k8
            // background, otherwise enabled with icon_k2, the background PerfectGenderActivity
            // also uses for its ready state.
            if (photoPath == null) {
                perfectcoverTvcontinue.setEnabled(false);
                perfectcoverTvcontinue.setBackgroundResource(R.mipmap.icon_k8);
            } else {
                perfectcoverTvcontinue.setEnabled(true);
                perfectcoverTvcontinue.setBackgroundResource(R.mipmap.icon_k2);
            }
        }
    }

    @OnClick({R.id.perfectcover_back, R.id.perfectcover_ivcover, R.id.perfectcover_tvcontinue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfectcover_back:
                finish();
                break;
            case R.id.perfectcover_ivcover:
                openPicker();
                break;
            case R.id.perfectcover_tvcontinue:
                submitProfile();
                break;
        }
    }

    /**
     * Chains two network calls: the upload result becomes the "photo" parameter of the profile
     * post, so the post is never sent when the upload fails.
     */
    private void submitProfile() {
        loading(getResources().getString(R.string.Signingin));

        Map params = new HashMap<>();
        params.put("birthday", getIntent().getStringExtra("date"));
        params.put("nickName", getIntent().getStringExtra("nickname"));
        params.put("sex", getIntent().getStringExtra("gender"));
        params.put("longitude", App.deviceId);
        params.put("latitude", App.pushToken);

        // The third argument is the current time in milliseconds as text, so submits made in
        // different milliseconds pass different values.
        UploadUtils.uploadFile(this, photoPath, System.currentTimeMillis() + "", new ResultCallback<String>() {
            @Override
            public void onFailure(final String urls) {
                // Both upload outcomes switch to the UI thread before showing a toast or calling
                // dissLoad, which undoes the loading(...) call at the top.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(mContext, urls, 200, false).show();
                        dissLoad();
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dissLoad();
                    }
                });
                // dissLoad is only queued above, and the post starts from the upload callback's
                // own thread; a failed post just shows a toast.
                params.put("photo", result);
                MyRequest.sendPostRequest(ApiUrls.PERFECT_USER_INFO, params, new MyResponseCallback<LoginUser>() {
                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        Toasty.error(mContext, e.getMsg(), 200, false).show();
                    }

                    @Override
                    public void onSuccess(LoginUser result) {
                        super.onSuccess(result);
                        // The returned user is stored through App.saveLoginUser before
                        // MainActivity is opened with its popStatus and reward values.
                        App.saveLoginUser(result);
                        jumpActivity2Extra(MainActivity.class, result.getPopStatus(), result.getReward());
                    }
                }, LoginUser.class, false);
            }
        });
    }

    /**
     * Receives the picker's choice and hands it to the crop step; the isDestroyed guard stops a
     * crop being started for an activity that is already gone.
     */
    private PictureConfig.OnSelectResultCallback mediaCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia mediaData) {
            if (isDestroyed()) return;
            try {
                File file = new File(mediaData.getPath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri selectorUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    selectorUri = FileProvider.getUriForFile(PerfectCoverActivity.this, Constants.FILE_PROVIDER_AUTHORITY, file);
                } else {
                    selectorUri = Uri.fromFile(file);
                }
                cropPhoto(selectorUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list variant is empty, so a selection delivered this way leaves the screen
        // unchanged.
        @Override
        public void onSelectSuccess(List<LocalMedia> mediaData) {
        }
    };
}
