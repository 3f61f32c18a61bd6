/*
 * Collects a real name, an ID number and three photos (front, back and hand), uploads the photos
 * and posts everything to the real-name authentication endpoint. Tapping one of the three photo
 * layouts opens the picker. Its callback stores that photo's compressed local path in frontUrl,
 * backUrl or handUrl and shows it in the matching preview. Submit checks the five inputs in order,
 * then uploadImages uploads the three paths and hands the returned URLs to submitInfo, which adds
 * the text fields and sends the request. On success the screen posts a "finish" event on EventBus
 * and closes itself.
 */
package com.torletor.tc2.ui.activitys;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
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

import org.simple.eventbus.EventBus;

/**
 * Acts as its own click listener: initView registers it on the three photo layouts, the close view
 * and the submit view, and onClick dispatches by view id.
 */
public class SFRZActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText idNumberEdit;
    private RelativeLayout handLayout;
    private RelativeLayout frontLayout;
    private RelativeLayout backLayout;
    private TextView submitView;
    private ImageView handImage;
    private ImageView frontImage;
    private ImageView backImage;

    /**
     * Compressed local paths of the picked photos; each stays null until its picker callback
     * succeeds, and onClick refuses to submit while any of them is empty.
     */
    private String handUrl;
    private String frontUrl;
    private String backUrl;
    private ImageView closeView;
    private ImmersionBar immersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose findViewById calls look up views in this layout.
        setContentView(R.layout.activity_sfcrz_layout);

        initView();

        immersionBar = ImmersionBar.with(this);
        // Dark status-bar text is requested on every API level; on 19 and below the overload with
        // an extra 0.2f value is used instead.
        if (Build.VERSION.SDK_INT > 19) {
            immersionBar.statusBarDarkFont(true);
        } else {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar.statusBarColor(R.color.color_a);
        immersionBar.navigationBarColor(R.color.color_m);
        immersionBar.flymeOSStatusBarFontColor(R.color.color_m);
        // Applies the font and color settings chained above.
        immersionBar.init();

    }
    

    /**
     * Configures the shared PictureConfig instance and opens the camera for the back photo. init
     * runs before startOpenCamera so that the options built here are the ones in effect. The
     * options match openFrontPicker and openHandPicker exactly; only the callback differs, and the
     * callback decides which field and preview receive the photo.
     */
    private void openBackPicker() {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        // One item per open, so each new pick overwrites that side's stored path.
        builder.setMaxSelectNum(1);
        builder.setSelectMode(2);
        builder.setShowCamera(false);
        builder.setEnablePreview(false);
        builder.setEnableCrop(false);
        builder.setCheckNumMode(false);
        builder.setCompressQuality(100);
        builder.setGrade(3);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);
        builder.setCropW(800);
        builder.setCropH(600);
        FunctionOptions options = builder.create();
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().startOpenCamera(this, backPhotoListener);
    }

    /**
     * Same options as openBackPicker; the result goes to frontPhotoListener.
     */
    private void openFrontPicker() {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMaxSelectNum(1);
        builder.setSelectMode(2);
        builder.setShowCamera(false);
        builder.setEnablePreview(false);
        builder.setEnableCrop(false);
        builder.setCheckNumMode(false);
        builder.setCompressQuality(100);
        builder.setGrade(3);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);
        builder.setCropW(800);
        builder.setCropH(600);
        FunctionOptions options = builder.create();
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().startOpenCamera(this, frontPhotoListener);
    }

    /**
     * Same options again; the result goes to handPhotoListener.
     */
    private void openHandPicker() {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMaxSelectNum(1);
        builder.setSelectMode(2);
        builder.setShowCamera(false);
        builder.setEnablePreview(false);
        builder.setEnableCrop(false);
        builder.setCheckNumMode(false);
        builder.setCompressQuality(100);
        builder.setGrade(3);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);
        builder.setCropW(800);
        builder.setCropH(600);
        FunctionOptions options = builder.create();
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().startOpenCamera(this, handPhotoListener);
    }

    /**
     * Receives the front photo: the list overload only logs, while the single-item overload stores
     * the path and shows the preview.
     */
    private PictureConfig.OnSelectResultCallback frontPhotoListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            Log.e("tester","onSelectSuccess(List<LocalMedia> resultList) ");
            Log.e("tester","onSelectSuccess(List<LocalMedia> resultList) ");
            Log.e("tester","onSelectSuccess(List<LocalMedia> resultList) ");
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            Log.e("tester","onSelectSuccess(LocalMedia media) ");
            Log.e("tester","onSelectSuccess(LocalMedia media) ");
            Log.e("tester","onSelectSuccess(LocalMedia media) ");
            try {
                // new File throws if getPath returns null, and getParentFile is null for a bare
                // file name. Either exception lands in the catch below and leaves frontUrl as it
                // was.
                File file = new File(media.getPath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    FileProvider.getUriForFile(SFRZActivity.this, Constants.FILE_PROVIDER_AUTHORITY, file);
                } else {
                    Uri.fromFile(file);
                }

                // The compressed path, not getPath, is what gets uploaded; a null here makes the
                // submit check reject the front photo.
                frontUrl = media.getCompressPath();

                GlideImageHelper.loadLocalFile(SFRZActivity.this, frontUrl, frontImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Back-photo callback: same steps as frontPhotoListener, but it writes backUrl and backImage,
     * and its list overload does nothing.
     */
    private PictureConfig.OnSelectResultCallback backPhotoListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            try {
                File file = new File(media.getPath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    FileProvider.getUriForFile(SFRZActivity.this, Constants.FILE_PROVIDER_AUTHORITY, file);
                } else {
                    Uri.fromFile(file);
                }

                backUrl = media.getCompressPath();

                GlideImageHelper.loadLocalFile(SFRZActivity.this, backUrl, backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Hand-photo callback: same steps, writing handUrl and handImage.
     */
    private PictureConfig.OnSelectResultCallback handPhotoListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            try {
                File file = new File(media.getPath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    FileProvider.getUriForFile(SFRZActivity.this, Constants.FILE_PROVIDER_AUTHORITY, file);
                } else {
                    Uri.fromFile(file);
                }

                handUrl = media.getCompressPath();

                GlideImageHelper.loadLocalFile(SFRZActivity.this, handUrl, handImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The loading indicator shown here is dismissed on upload failure or inside submitInfo's callbacks.
     */
    private void uploadImages() {
        loading(getString(R.string.label_waitting));
        // Created outside the callback so onSuccess can fill it and pass it to submitInfo, which
        // adds the text fields to the same map.
        Map<String, String> params = new HashMap<>();
        // The array order fixes the result indexes: 0 is front, 1 is back and 2 is hand, matching
        // the keys put below.
        UploadUtils.uploadFiles(this, new String[]{frontUrl, backUrl, handUrl}, new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // With a null result or fewer than three URLs no image keys are added, yet
                // submitInfo still runs and sends only the text fields.
                if (result != null && result.size() >= 3) {
                    params.put("frontUrl", result.get(0));
                    params.put("backUrl", result.get(1));
                    params.put("handUrl", result.get(2));
                }

                submitInfo(params);
            }

            @Override
            public void onFailure(String msg) {
                dissLoad();
                // Any exception from showing the toast is ignored, so the failure path ends after
                // the loader is dismissed.
                try {
                    Toasty.error(mContext, msg, 200).show();
                } catch (Exception e) {
                }
            }
        });
    }

    private void submitInfo(Map<String, String> params) {
        // Text is sent untrimmed even though onClick trims it for the empty check; for example "
        // abc " passes validation and is sent with its spaces.
        params.put("realName", nameEdit.getText().toString());
        params.put("idNmber", idNumberEdit.getText().toString());
        params.put("method", "2");
        // Both callbacks dismiss the loader that uploadImages showed.
        MyRequest.sendPostRequest(ApiUrls.REAL_NAME_AUTH, params, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData data) {
                super.onSuccess(data);
                dissLoad();

                Toasty.success(mContext, "更新信息成功", 200).show();

                // The "finish" string event is posted before this activity closes, so EventBus
                // subscribers to that string receive it first.
                EventBus.getDefault().post("finish");
                finish();
            }
        }, OtherData.class, false);
    }


    /**
     * Views are looked up here, and this activity is registered as the click listener for the
     * three photo layouts, the close view and the submit view.
     */
    private void initView() {

        idNumberEdit = findViewById(R.id.idNumberEdit);
        frontImage = findViewById(R.id.frontImage);
        backImage = findViewById(R.id.backImage);
        handImage = findViewById(R.id.handImage);
        nameEdit = findViewById(R.id.nameEdit);

        submitView = findViewById(R.id.submitView);
        handLayout = findViewById(R.id.handLayout);
        frontLayout = findViewById(R.id.frontLayout);
        backLayout = findViewById(R.id.backLayout);

        handLayout.setOnClickListener(this);
        frontLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        closeView = findViewById(R.id.closeView);
        closeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.handLayout:
                openHandPicker();
                break;
            case R.id.frontLayout:
                openFrontPicker();
                break;
            case R.id.backLayout:
                openBackPicker();
                break;
            case R.id.submitView:
                // Checks run in this order and stop at the first failure, so only one message
                // shows: ID number, name, then the front, back and hand photos. Text fields are
                // trimmed for the check, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(idNumberEdit.getText().toString().trim())) {
                    Toasty.normal(mContext, "身份证号码不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    Toasty.normal(mContext, "姓名不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(frontUrl)) {
                    Toasty.normal(mContext, "正面照不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(backUrl)) {
                    Toasty.normal(mContext, "反面找不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(handUrl)) {
                    Toasty.normal(mContext, "手持找不能为空").show();
                    return;
                }

                // Reached only when all five inputs are present.
                uploadImages();
                break;
            case R.id.closeView:
                // Closes without uploading or sending anything.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
