/*
 * Collects a nickname, birthday and avatar for a user who has just logged in, then submits them
 * and moves on to the main screen. onCreate reads the cached login user's sex, binds views and
 * listeners, then fetches the server profile to prefill the form. Each click goes through onClick,
 * which hands a closure to the click-gap handler; when run, the closure calls onClick_aroundBody2,
 * which dispatches by view id. A picked avatar is cropped square and shown locally, and it is
 * uploaded only on submit while photoPicked is set; after the profile upload succeeds the activity
 * opens MainActivity and finishes.
 */
package com.module.login_ms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.module.login_ms.model.NameAndCode;
import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.Constants;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.manager.AppServicesHolder;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * 登录补全信息
 *
 */
public class ActivityMobileLoginSetUserInfo extends BaseActivity implements View.OnClickListener {

    /**
     * Static join point describing onClick, built once by ajc$preClinit and paired with each
     * click's target and view inside onClick.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Runs in the static initializer so that onClickJoinPoint is set before any instance can
        // receive a click.
        ajc$preClinit();
    }

    private View avatarContainer;
    private ImageView avatarImage;
    private View avatarPlaceholder;
    private EditText nickNameInput;
    private View genderButton;
    private TextView genderText;
    private View genderArrow;
    private View birthdayButton;
    private TextView birthdayText;

    /**
     * Gender code: setGender shows 0 as 女 and 1 as 男. It starts from the cached login user and is
     * replaced by the server profile value.
     */
    private int sex;
    /**
     * Birthday as yyyy-MM-dd. It is both shown in birthdayText and sent on submit, and setBirthday
     * keeps the two in step.
     */
    private String birthday;
    /**
     * Holds either a server-relative photo path from the profile, which is prefixed with the Glide
     * base URL when loading, or a local crop file after cropping; a successful upload replaces the
     * local path with the returned server path.
     */
    private String photoPath;
    private View nickNameButton;
    private View submitButton;
    private boolean photoPicked=false;//是否是重新上传了图片

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: initView must run before initListener, which attaches to the views it
        // finds. initExtraData must also run before initListener, which reads sex.
        super.onCreate(savedInstanceState);
        setContentView(R2.layout.activity_mobile_login_set_user_info);
        initExtraData();
        initView();
        initListener();
        initWidget();
        initViewData();
    }

    private void initExtraData() {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric sex string,
        // which would abort onCreate.
        sex = Integer.parseInt(App.getLoginUser().getSex());
    }

    private void initListener() {
        avatarContainer.setOnClickListener(this);
        nickNameButton.setOnClickListener(this);
        // Only when the cached sex is 1 does the gender row get a listener; otherwise its arrow is
        // hidden. The later server value does not revisit this choice.
        if (sex == 1) {
            genderButton.setOnClickListener(this);
        } else {
            genderArrow.setVisibility(View.GONE);
        }
        birthdayButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    private void initView() {
        avatarContainer = findViewById(R2.id.avatar_container);
        avatarImage = findViewById(R2.id.avatar_image);
        avatarPlaceholder = findViewById(R2.id.avatar_placeholder);
        nickNameInput = findViewById(R2.id.nick_name_input);
        nickNameButton = findViewById(R2.id.nick_name_container);
        genderButton = findViewById(R2.id.gender_container);
        genderText = findViewById(R2.id.gender_text);
        genderArrow = findViewById(R2.id.arrow_gender_icon);
        birthdayButton = findViewById(R2.id.birthday_container);
        birthdayText = findViewById(R2.id.birthday_text);
        submitButton = findViewById(R2.id.submit_btn);
        View closeButton = findViewById(R2.id.iv_close);
    }


    private void initViewData() {
        // Asynchronous prefill: the callback runs after onCreate has returned, and it changes
        // nothing when the returned data is null.
        AppServicesHolder.appServices.userApi.getUserInfo(this, new MyResponseCallback<LoginUser>() {
            @Override
            public void onSuccess(LoginUser data) {
                if (data != null) {
                   if(StringUtils.isNotEmpty(data.getPhoto())){
                       photoPath=data.getPhoto();
                       com.bumptech.glide.Glide.with(AppContext.context).load(GlideImageHelper.getBaseUrl() + photoPath).dontAnimate()
                               .transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
                       avatarPlaceholder.setVisibility(View.GONE);
                   }
                   setNickName(data.getNickName());
                    // Replaces the cached sex with the server value. This drives the gender label
                    // and the picker's preselected index.
                    sex =Integer.parseInt(data. getSex());
                   setGender(sex);
                   if(StringUtils.isNotEmpty(data.getBirthday())){
                       setBirthday(data.getBirthday());
                   }else{
                       // With no stored birthday, the default is 25 years before today, with month
                       // and day unchanged: a current year N gives year N-25.
                       Calendar calendar = Calendar.getInstance();
                       calendar.add(Calendar.YEAR, -25);
                       SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                       String birthday = dateFormat.format(calendar.getTime());
                      setBirthday(birthday);
                   }
                }
            }

        });

    }

    private void initWidget() {
        String newFileProviderName =  Constants.FILE_PROVIDER_AUTHORITY;
    }


    /**
     * Each crop writes to a new cache file named by the current milliseconds. asSquare forces a
     * 1:1 result, which returns through onActivityResult under Crop.REQUEST_CROP.
     */
    private void startCrop(Uri source) {
        com.soundcloud.android.crop.Crop mCropIntentBuilder = com.soundcloud.android.crop.Crop.of(
                source, Uri.fromFile(new File(getCacheDir() + "/" + System.currentTimeMillis() + ".jpg")));
        mCropIntentBuilder.asSquare();
        mCropIntentBuilder.start(ActivityMobileLoginSetUserInfo.this);
    }

    /**
     * Only the single-item callback does work. The selector is limited to one item, so the list
     * variant is left empty.
     */
    private PictureConfig.OnSelectResultCallback pictureSelectListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> result) {

        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // Any exception here, such as a path with no parent directory, is printed, and no crop
            // starts.
            try {
                File file = new File(media.getPath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(ActivityMobileLoginSetUserInfo.this, Constants.FILE_PROVIDER_AUTHORITY, file);
                } else {
                    uri = Uri.fromFile(file);
                }
                startCrop(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sets up the library's selector for one item, with camera, preview and compression at quality
     * 80. The selector's own crop is off, because cropping is done afterwards by startCrop.
     */
    private void openPictureSelector() {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMaxSelectNum(1);
        builder.setSelectMode(2);
        builder.setShowCamera(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setCropMode(11);
        builder.setCheckNumMode(false);
        builder.setCompressQuality(80);
        builder.setGrade(3);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);
        builder.setCropW(400);
        builder.setCropH(400);
        FunctionOptions options = builder.create();
        // Options must be set before startOpenCamera() opens the selector; a single picked item
        // arrives in pictureSelectListener.onSelectSuccess(LocalMedia).
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().startOpenCamera(this, pictureSelectListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled here; every other request code goes just to the
        // superclass.
        if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_CROP) {
            onCropResult(resultCode, data);
        }
    }

    /**
     * A successful crop stores the local crop path and sets photoPicked so that submit uploads it.
     * Crop.RESULT_ERROR shows the error message in a toast, and any other result code leaves
     * everything unchanged.
     */
    private void onCropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Stops before touching views or Glide if the result arrives after the activity has
            // been destroyed.
            if (isDestroyed()) {
                return;
            }
            photoPath = CommonHelper.getCropPath(this, data);
            // 更新图片url
            photoPicked=true;
            // Loads the local path as it is, with no base URL prefix, unlike the server photo in
            // initViewData.
            com.bumptech.glide.Glide.with(AppContext.context).load(photoPath).dontAnimate()
                    .transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
            avatarPlaceholder.setVisibility(View.GONE);
        } else if (resultCode == com.soundcloud.android.crop.Crop.RESULT_ERROR) {
            Throwable throwable = com.soundcloud.android.crop.Crop.getError(data);
            Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Click handling is routed through the click aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, v);
        // The state order {this, v, joinPoint} must match the casts in
        // SetUserInfoClickClosure.run. The real dispatch happens only if the handler runs the
        // closure.
        AspectClickGapHandler.getInstance().handleClick(new SetUserInfoClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    final void setNickName(String nickName) {
        this.nickNameInput.setText(nickName);
        // Puts the cursor at the end so that further typing appends to the prefilled name.
        this.nickNameInput.setSelection(nickNameInput.length());
    }

    /**
     * Codes other than 0 and 1 leave the label as it is.
     */
    private void setGender(Integer sex) {
        switch (sex) {
            case 0:
                genderText.setText("女");
                break;
            case 1:
                genderText.setText("男");
                break;
            default:
                break;
        }
    }

    /**
     * Every birthday change should go through here so that the label and the submitted field never
     * differ.
     */
    private void setBirthday(String birthday) {
        birthdayText.setText(birthday);
        this.birthday = birthday;
    }

    private void showGenderPicker() {
        // List index equals code (0 at 0, 1 at 1), which is why setSelectOptions(sex) can use sex as the selected
        // index.
        final List<NameAndCode> mOptions1Items = new ArrayList<>();
        mOptions1Items.add(new NameAndCode("女", 0));
        mOptions1Items.add(new NameAndCode("男", 1));

        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) ->
        {
            // Picking 男 (code 1) updates the label and sex. Picking 女 changes nothing and instead
            // shows a notice whose confirm button opens customer service, so the picker can only
            // switch the gender to 1.
            int curSex = mOptions1Items.get(options1).getCode();
            if (curSex == 1) {
                genderText.setText(mOptions1Items.get(options1).getName());
                sex = curSex;
            } else {
                // The dialog settings are a JSON string built by concatenation, so the content
                // text must not contain an unescaped double quote or backslash.
                AppServicesHolder.appServices.dialogManager.showConfirmDialog(ActivityMobileLoginSetUserInfo.this
                        , "{\"titleText\":\"温馨提示\",\"okText\":\"联系客服\",\"cancelText\":\"取消\",\"contentText\":\""
                                +( "性别暂时无法修改，如果你是女性用户，请联系客服获取帮助。")
                                +"\"}"
                        , new ServiceDialogListener(ActivityMobileLoginSetUserInfo.this));

            }
        });
        builder.setSubmitText("确定");
        builder.setCancelText("取消");
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(mOptions1Items);
        // Preselects the current sex as the list index; this relies on the code-equals-index
        // layout above.
        pickerView.setSelectOptions(sex);
        pickerView.show();
    }

    /**
     * The picker opens on the stored birthday. If parsing fails, for example because the value is
     * null or in another format, the exception is ignored and today is preselected.
     */
    private void showBirthdayPicker() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        try {
            selectedDate.setTime(dateFormat.parse(birthday));
        } catch (Exception ignore) {
        }
        // The selectable range runs from 100 years ago to 18 years ago, so any picked date makes
        // the user at least 18.
        startDate.add(Calendar.YEAR, -100);
        endDate.add(Calendar.YEAR, -18);

        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the date part of the selection is kept, formatted as yyyy-MM-dd to match
                // the stored value.
                String time = dateFormat.format(date);
                setBirthday(time);
            }
        });

        pvTime.setRangDate(startDate, endDate);
        pvTime.setDate(selectedDate);
        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.setSubmitText("确定");
        pvTime.setCancelText("取消");
        pvTime.build().show();

    }

    private void submitInfo() {
        // An empty nickname shows an error toast and sends nothing.
        if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
            Toasty.error(mContext, getString(R.string.checkNickName), 200, false).show();
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("nickName", nickNameInput.getText().toString());
        params.put("birthday", birthday);

        if (!TextUtils.isEmpty(photoPath)) {
            // A newly cropped local photo must be uploaded first, and its server path then goes
            // into the profile request. A photo that is already a server path is sent directly.
            if (photoPicked) {
                loading(getString(R.string.loading_upload_image));
                // The upload name is the current milliseconds as a string.
                UploadUtils.uploadFile(this, photoPath, System.currentTimeMillis() + "", new ResultCallback<String>() {
                    @Override
                    public void onFailure(final String e) {
                        // The failure path posts back to the UI thread to dismiss the loading view
                        // and show the toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dissLoad();
                                Toasty.error(mContext, e, 200).show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        params.put("photo", filePath);
                        String localPath = photoPath;
                        photoPath = filePath;
                        photoPicked = false;
                        uploadUserInfo(params);
                        try {
                            File localFile= new File(localPath);
                            if(localFile.exists()&&localFile.isFile()){
                                localFile.delete();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                params.put("photo", photoPath);
                uploadUserInfo(params);
            }

        }
    }

    /**
     * On success this clears newCompleteStatus in the login prefs, opens MainActivity with tourist
     * set to 1, dismisses the loading view and finishes this screen.
     */
    private void uploadUserInfo(Map<String, String> params) {
        AppServicesHolder.appServices.userApi.uploadInformation(this, params, new MyResponseCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                App.getLoginPrefs().putInt("newCompleteStatus", 0);
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("tourist", 1);
                startActivity(intent);
                dissLoad();
                finish();
            }
        });
    }

    /**
     * Builds the join point for the public onClick(View) method; the result is kept in
     * onClickJoinPoint for every later click.
     */
    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ActivityMobileLoginSetUserInfo.java", ActivityMobileLoginSetUserInfo.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.login_ms.ActivityMobileLoginSetUserInfo", "android.view.View", "view", "", "void"), 204);
    }

    /**
     * The click body run by the closure. The nickname row reloads the server nickname, which
     * discards any edits typed into the field. The gender row reaches here only when a listener
     * was attached in initListener.
     */
    static final void onClick_aroundBody2(ActivityMobileLoginSetUserInfo ajc$this, View view, JoinPoint joinPoint) {
        if (view.getId() == R2.id.avatar_container) {
            ajc$this.openPictureSelector();
        } else if (view.getId() == R2.id.nick_name_container) {
            AppServicesHolder.appServices.userApi.getUserInfo(ajc$this, new MyResponseCallback<LoginUser>() {
                @Override
                public void onSuccess(LoginUser data) {
                    if (data!= null) {
                        ajc$this.setNickName(data.getNickName());
                    }
                }
            });
        } else if (view.getId() == R2.id.gender_container) {
            ajc$this.showGenderPicker();
        } else if (view.getId() == R2.id.birthday_container) {
            ajc$this.showBirthdayPicker();
        } else if (view.getId() == R.id.submit_btn) {
            ajc$this.submitInfo();
        }
    }
}
