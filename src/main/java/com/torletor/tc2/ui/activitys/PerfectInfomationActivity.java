/*
 * Collects a user's profile (avatar photo, nickname, sex and birthday) and submits it. Every input
 * route writes into photoPath, sex, nickNameInput or birthdayText and then calls
 * updateSubmitState. These routes are the picker callback, the activity result, the gender taps,
 * the nickname text watcher and the date-picker dismissal. updateSubmitState enables the submit
 * button only when all four values are present. Submitting first uploads the photo, then posts the
 * form with the upload's returned string as photo, saves the returned LoginUser and opens
 * MainActivity. onCreate runs readIntentExtras before initView because initView reads
 * thirdLoginUser to prefill the nickname.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.DismissListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.models.ThirdLoginUserData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.ImagePicker;
import com.torletor.tc2.utils.DatePickerUtils;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.LayoutParamsUtils;
import com.torletor.tc2.utils.PermissionRequester;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.views.ActionBar;
import com.torletor.tc2.views.RippleUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfectInfomationActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Data passed in by the caller under "third_login_user". It is null when that extra is absent,
     * and then the nickname starts empty.
     */
    private ThirdLoginUserData thirdLoginUser;
    private EditText nickNameInput;
    private ImageView photoPreview;
    private ImageView avatarImage;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private TextView maleLabel;
    private TextView femaleLabel;
    private RelativeLayout avatarLayout;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private TextView errorText;
    private TextView birthdayText;
    private LinearLayout birthdayLayout;
    private TextView submitButton;
    /**
     * "1" for male and "0" for female. It stays null until a gender control is tapped, which keeps
     * submit disabled.
     */
    private String sex;
    /**
     * Local path of the chosen image, set by either picker route. It stays null until one
     * succeeds, and submit needs it non-null.
     */
    private String photoPath;
    private PermissionRequester permissionHelper;
    private ImagePicker mediaPickHandler;

    /**
     * Callback for the PictureConfig picker started by openImagePicker. Only the single-item
     * overload acts, which matches the max-select count of one set there.
     */
    private PictureConfig.OnSelectResultCallback mediaCallback = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // Skips the update if the activity was destroyed while the picker was open, so no
            // image is loaded into a dead screen's views.
            if (isDestroyed()) {
                return;
            }
            photoPath = media.getPath();
            // This route shows the image in avatarImage, while the onActivityResult route uses
            // photoPreview.
            GlideImageHelper.loadLocalFile(PerfectInfomationActivity.this, photoPath, avatarImage);
            updateSubmitState();
        }
    };

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitState() {
        // Recomputed from scratch on every change, so the order in which inputs are filled does
        // not matter. Birthday counts as set once the label differs from the select-birthday
        // placeholder, for example after onClick writes its fixed date.
        boolean hasPhoto = photoPath != null;
        boolean hasNickName = !TextUtils.isEmpty(nickNameInput.getText().toString());
        boolean hasSex = sex != null;
        boolean hasBirthday = !birthdayText.getText().equals(getString(R.string.text_select_birthday));

        // A disabled view receives no clicks, so submitProfile can only run once photo, nickname,
        // sex and birthday are all present.
        if (hasPhoto && hasNickName && hasSex && hasBirthday) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.corner_button_enabled);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.corner_button_cancel);
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // Builds options for picking a single image with camera and preview, compression on and
        // cropping off. The numeric mode and grade values are interpreted by the picker library.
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
        builder.setCheckNumMode(false);
        builder.setCompressQuality(100);
        builder.setGrade(3);
        builder.setCompressFlag(1);
        builder.setCompressW(0);
        builder.setCompressH(0);
        FunctionOptions options = builder.create();
        // The options go into the shared PictureConfig instance, so init must precede openPhoto
        // for this pick to use them.
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().openPhoto(this, mediaCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the birthday picker set up in initView when the screen is destroyed.
        DatePickerUtils.dismissPicker();
    }

    /**
     * 读取页面传入的第三方信息
     */
    private void readIntentExtras() {
        thirdLoginUser = (ThirdLoginUserData) getIntent().getSerializableExtra("third_login_user");
    }

    /**
     * 初始化功能辅助类
     */
    private void initHelpers() {
        mediaPickHandler = new ImagePicker(this);
        permissionHelper = new PermissionRequester(this) {
            public void onPermissionsDenied() {
            }

            @Override
            public void onPermissionGranted() {
            }
        };
        // Runtime permission requests exist only from API 23, so older devices skip the request.
        // Both result callbacks above are empty, so the outcome changes nothing on this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHelper.requestPermission(101);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionBar);
        actionBar.setBackgroundColor(Color.WHITE);
        actionBar.setBackgroundColor(Color.WHITE);
        actionBar.setBackButtonImage(R.mipmap.forgetpwd_return);

        TextView titleTextView = new TextView(mContext);
        titleTextView.setText(mContext.getString(R.string.text_reg));
        titleTextView.setTypeface(RippleUtils.typeface);
        titleTextView.setTextSize(17f);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        // The title view is added to the bar and placed bottom-centre.
        actionBar.addView(titleTextView, LayoutParamsUtils.create(-2, 56, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // The bar's back button finishes this screen and then ends the whole process.
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hardware back behaves like the bar's back button: after the default handling, the
        // process is terminated.
        super.onBackPressed();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 选择图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker decides whether the result is its own. Each of the three outcomes (album,
        // camera, crop) stores the path, shows it in photoPreview and re-checks submit.
        mediaPickHandler.handleActivityResult(this, requestCode, resultCode, data, new ImagePicker.ImagePickerCallback() {
            @Override
            public void onAlbumResult(String selectedPhotoPath) {
                photoPath = selectedPhotoPath;
                GlideImageHelper.loadLocalFile(PerfectInfomationActivity.this, photoPath, photoPreview);
                updateSubmitState();
            }

            @Override
            public void onCameraResult(String selectedPhotoPath) {
                photoPath = selectedPhotoPath;
                GlideImageHelper.loadLocalFile(PerfectInfomationActivity.this, photoPath, photoPreview);
                updateSubmitState();
            }

            @Override
            public void onCropResult(String selectedPhotoPath) {
                photoPath = selectedPhotoPath;
                GlideImageHelper.loadLocalFile(PerfectInfomationActivity.this, photoPath, photoPreview);
                updateSubmitState();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MatchConstants.defaultDistance) {
            // Only a denial of the first permission shows the photo-permission toast. An empty
            // result array is ignored.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toasty.error(this, mContext.getString(R.string.text_permission_photo), Toast.LENGTH_LONG, false).show();
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initActionBar();
        avatarImage = (ImageView) findViewById(R.id.img_main_letter);
        photoPreview = (ImageView) findViewById(R.id.photo_preview);
        submitButton = (TextView) findViewById(R.id.btnSubmit);
        ImageView clearNameButton = (ImageView) findViewById(R.id.nickname_clear_icon);
        nickNameInput = (EditText) findViewById(R.id.txt_edit);
        RadioGroup genderGroup = (RadioGroup) findViewById(R.id.rgSex);
        maleRadio = (RadioButton) findViewById(R.id.rbMale);
        femaleRadio = (RadioButton) findViewById(R.id.rbFemale);
        birthdayText = (TextView) findViewById(R.id.text_display_birthday);
        maleLabel = (TextView) findViewById(R.id.rbMaleText);
        femaleLabel = (TextView) findViewById(R.id.rbFemaleText);
        errorText = (TextView) findViewById(R.id.txtHint1);
        birthdayLayout = (LinearLayout) findViewById(R.id.txt_layout2);
        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        maleIcon = (ImageView) findViewById(R.id.icon_male);
        femaleIcon = (ImageView) findViewById(R.id.icon_female);

        maleIcon.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);

        // The prefill triggers no submit check, because the text watcher is attached only at the
        // end of this method.
        if (thirdLoginUser != null) {
            nickNameInput.setText(thirdLoginUser.getNickName());
        }

        // Registers the picker for birthdayText in yyyy-MM-dd format. Dismissal re-checks submit
        // since the label may now hold a date.
        DatePickerUtils.showBirthdayPicker(this, "yyyy-MM-dd", birthdayText, new DismissListener() {
            @Override
            public void onDismiss() {
                updateSubmitState();
            }
        });
        avatarImage.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        maleLabel.setOnClickListener(this);
        femaleLabel.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        nickNameInput.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text labels and the icons set sex. The rbMale/rbFemale case only reveals errorText
        // and leaves sex unchanged. Every gender branch makes errorText visible if it was
        // invisible.
        switch (v.getId()) {
            case R.id.rbMaleText:
                if (errorText.getVisibility() == View.INVISIBLE) {
                    errorText.setVisibility(View.VISIBLE);
                }
                // Both radios are set by hand, so exactly one stays checked even though the labels
                // sit outside the RadioGroup's own handling.
                sex = "1";
                femaleRadio.setChecked(false);
                maleRadio.setChecked(true);
                updateSubmitState();
                break;
            case R.id.rbFemaleText:
                if (errorText.getVisibility() == View.INVISIBLE) {
                    errorText.setVisibility(View.VISIBLE);
                }
                sex = "0";
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
                updateSubmitState();
                break;
            case R.id.rbMale:
            case R.id.rbFemale:
                if (errorText.getVisibility() == View.INVISIBLE) {
                    errorText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.icon_male:
                if (errorText.getVisibility() == View.INVISIBLE) {
                    errorText.setVisibility(View.VISIBLE);
                }
                sex = "1";
                femaleRadio.setChecked(false);
                maleRadio.setChecked(true);
                updateSubmitState();
                break;
            case R.id.icon_female:
                if (errorText.getVisibility() == View.INVISIBLE) {
                    errorText.setVisibility(View.VISIBLE);
                }
                sex = "0";
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
                updateSubmitState();
                break;
            case R.id.text_display_birthday:
                // When the label still shows the placeholder, a fixed date is written first.
                // hasBirthday is then true on the next check even if no other date is picked.
                if (getString(R.string.text_select_birthday).equals(birthdayText.getText().toString())) {
                    birthdayText.setText("1990-06-15");
                }
                DatePickerUtils.showPicker();
                break;
            case R.id.btnSubmit:
                submitProfile();
                break;
            case R.id.img_main_letter:
                openImagePicker();
                break;
            case R.id.avatar_layout:
                onAvatarClick();
                break;
            default:
                break;
        }
    }

    /**
     * 头像点击事件
     */
    private void onAvatarClick() {
        // Same action as tapping the avatar image.
        openImagePicker();
    }

    /**
     * 提交资料
     */
    private void submitProfile() {
        loading(getResources().getString(R.string.btn_perfect));
        // Filled before the upload and captured by its callbacks. photo is added only once the
        // upload returns its string.
        final Map<String, String> params = new HashMap<>();
        params.put("birthday", birthdayText.getText().toString());
        params.put("nickName", nickNameInput.getText().toString());
        params.put("sex", sex);
        params.put("longitude", App.deviceId);
        params.put("latitude", App.pushToken);

        UploadUtils.uploadFile(this, photoPath, System.currentTimeMillis() + "", new ResultCallback<String>() {

            @Override
            public void onFailure(final String str) {
                // The toast and the dismissal of the loading dialog go through runOnUiThread, so
                // they run on the main thread whatever thread the upload reports on.
                PerfectInfomationActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toasty.error(mContext, str, 200, false).show();
                        dissLoad();
                    }

                });
            }

            @Override
            public void onSuccess(String str) {
                // The loading dialog closes as soon as the upload succeeds, before the profile
                // post is sent, so no indicator shows during the post.
                PerfectInfomationActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dissLoad();
                    }
                });
                params.put("photo", str);

                // On success the returned user is stored as the logged-in user, and MainActivity
                // opens with its pop status and reward as extras.
                MyRequest.sendPostRequest(ApiUrls.PERFECT_INFORMATION, params, new MyResponseCallback<LoginUser>() {

                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        Toasty.error(mContext, e.getMsg(), 200, false).show();
                    }

                    @Override
                    public void onSuccess(LoginUser loginUser) {
                        super.onSuccess(loginUser);
                        App.saveLoginUser(loginUser);
                        jumpActivity2Extra(MainActivity.class, loginUser.getPopStatus(), loginUser.getReward());
                    }

                }, LoginUser.class, false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById, and readIntentExtras before initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_more_information);
        initHelpers();
        readIntentExtras();
        initView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every nickname edit, including clearing it, re-checks the submit state.
        updateSubmitState();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
