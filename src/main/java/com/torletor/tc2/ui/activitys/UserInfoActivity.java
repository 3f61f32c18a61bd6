/*
 * Lets the signed-in user view and edit their profile. Startup runs a chain of requests,
 * loadOccupations then loadRelationships then loadUserInfo, so both option lists are in memory
 * before the profile's occupation and relationship names are matched to codes. An avatar or cover
 * image goes from the picture selector through a square crop into avatarPath or coverPath, and the
 * pickingAvatar flag set before picking decides which. On save, uploadInformation uploads
 * whichever local images exist, adds the returned URLs to the form map and calls
 * submitInformation, which closes the screen on success.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.DismissListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.ChooseItem;
import com.torletor.tc2.models.LanguageBean;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.models.User4Edit;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.Constants;
import com.torletor.tc2.utils.ImagePicker;
import com.torletor.tc2.utils.DatePickerUtils;
import com.common.globals.Globals;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.OptionPickerUtils;
import com.torletor.tc2.utils.PermissionRequester;
import com.torletor.tc2.utils.PopupWindowUtils;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.views.ChooseTagsWindow;
import com.torletor.tc2.views.tagview.ColorFactory;
import com.torletor.tc2.views.tagview.TagContainerLayout;
import com.torletor.tc2.views.tagview.TagView;
import com.soundcloud.android.crop.Crop;
import com.yalantis.ucrop.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Clicks arrive by two routes: ButterKnife sends the language, photo-row and tag-row clicks to
 * onViewClicked, and every other registered view goes through onClick, whose per-view switch lives
 * in the static handleClick.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ChooseTagsWindow.TagsConfirmListener {
    /**
     * Request code given to the permission helper on API 23 and above; the helper's grant callback
     * here has an empty body, so a grant changes nothing on this screen.
     */
    private static final int REQUEST_PERMISSION = 101;
    private EditText etHeights;
    private EditText etWeights;
    private ImageView ivPhoto;
    private ImageView ivCover;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvConstellation;
    /**
     * Local path of the last cropped cover image; while it is empty, saving sends no coverImg key
     * at all.
     */
    private String coverPath;
    private TextView tvNickName;
    private TextView tvCountry;
    private EditText etCharacterSign;// 个性签名

    @BindView(R.id.et_facebook)
    EditText etfacebook;
    @BindView(R.id.et_ins)
    EditText etins;
    private EditText etMakeFriends;
    private EditText etLoveConcept;
    private EditText etMeetHope;
    private EditText etEngmenAddress;

    private LinearLayout llBirthday;
    private EditText etContactPhone;
    private EditText etEducation;
    /**
     * Local path of the chosen avatar; when set, it is uploaded on save and "photo" carries the
     * returned URL, otherwise "photo" is sent as an empty string.
     */
    private String avatarPath;
    private TextView tvOccupation;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private TextView tvRelationship;
    /**
     * Set by pickImage before the selector opens and read when the crop result comes back, so it
     * decides whether the cropped file becomes the avatar or the cover. Camera and album results
     * from the ImagePicker helper ignore it and always go to the avatar.
     */
    private boolean pickingAvatar;
    private EditText etWhatsApp;
    private OptionsPickerView occupationPicker;
    /**
     * Occupation name sent on save; seeded from the loaded profile, replaced by the picker, and
     * sent as "" while null.
     */
    private String occupation;
    /**
     * Turns true when the user picks a row and is never reset; while false, dismissing the picker
     * takes the first row as the value.
     */
    private boolean occupationSelected;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.tag_container)
    TagContainerLayout tagContainer;
    private OptionsPickerView relationshipPicker;
    private OptionsPickerView languagePicker;
    private String selectedLanguage;
    private boolean languageSelected;
    private PermissionRequester permissionHelper;
    private String relationship;
    private ImagePicker pictureResultHelper;
    private boolean relationshipSelected;
    /**
     * Code of the occupationItems entry whose name equals the profile's occupation, or 0 when no
     * entry matches.
     */
    private int occupationCode;

    private int relationshipCode;

    /**
     * Hex colour strings for tags, chosen by the user's sex; applyTagStyles picks one by a tag's
     * index in tagNames, wrapping round.
     */
    private String[] tagColors;
    /**
     * Sex-specific tag names in the order that indexes tagColors; left null if no user is signed
     * in when onCreate runs.
     */
    private String[] tagNames;

    /**
     * Output file of the current crop; a new file is created for each crop, and the one referenced
     * last is deleted in onDestroy.
     */
    private File cropFile;
    @BindView(R.id.tag_tip_tv)
    TextView tagTipTv;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.ll_user_photo)
    LinearLayout llUserPhoto;
    @BindView(R.id.tv_xiang_zuo)
    TextView tvXiangZuo;
    @BindView(R.id.tv_language)
    TextView tvLanguage;// 语言
    /**
     * Option lists from the server; loadUserInfo reads them to turn names into codes, and the
     * picker requests refill them.
     */
    private List<ChooseItem> occupationItems = new ArrayList<>();
    private List<ChooseItem> relationshipItems = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(true, 0.2F)
                .navigationBarColor(R.color.colorPrimary1)
                .init();
        // Keeps the soft keyboard hidden when the screen opens rather than raising it for the
        // first text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must bind before initView, which uses ButterKnife fields such as commonTitle, rightTv,
        // tagContainer and tagTipTv; they are null until this runs.
        ButterKnife.bind(this);
        // These three calls must come before initView: it shows selectedTags and calls
        // applyTagStyles, which indexes both tagNames and tagColors.
        readIntentTags();
        initTagColors();
        initTagNames();
        initPictureHelpers();
        initView();
        // Starts the startup chain with a loading dialog; the profile is requested only after both
        // option lists have been attempted.
        loadOccupations();
        // The "extra" string holds either comma-separated tags or the marker "select_photo". With
        // the marker, a throwaway View carrying the avatar's id is fed to onClick, so the avatar
        // picker opens at once as if the photo had been tapped.
        if ("select_photo".equals(getIntent().getStringExtra("extra"))) {
            View v = new View(this);
            v.setId(R.id.iv_photo);
            onClick(v);
        }
    }

    /**
     * Second step of the startup chain: it fetches the relationship options and then loads the
     * profile whether the fetch succeeds or fails. A failed fetch only dismisses the dialog and
     * shows a toast, leaving relationship codes at 0.
     */
    private void loadRelationships() {
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.RELATIONSHIP_LIST, params, new MyResponseCallback<ChooseItem>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200, false).show();
                loadUserInfo();
            }

            @Override
            public void onSuccessList(List<ChooseItem> datas) {
                super.onSuccessList(datas);
                relationshipItems.clear();
                relationshipItems.addAll(datas);
                loadUserInfo();
            }
        }, ChooseItem.class, true);
    }

    /**
     * Last step of the chain: it posts an empty parameter map and fills the form from the returned
     * User4Edit. Both callbacks dismiss the loading dialog opened by loadOccupations, and a null
     * body leaves the form untouched.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.USER_EDIT_INFO, params, new MyResponseCallback<User4Edit>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
            }

            @Override
            public void onSuccess(User4Edit data) {
                super.onSuccess(data);
                dissLoad();
                if (data != null) {
                    // Stores the profile's completeness status app-wide before any view is filled.
                    App.setPerfectStatus(data.perfectStatus);
                    if (!TextUtils.isEmpty(data.getPhoto())) {
                        GlideImageHelper.loadThumb100Placeholder(mContext, data.getPhoto(), ivPhoto);
                    }
                    if (!TextUtils.isEmpty(data.coverImg)) {
                        ImageLoader2.displayImage400(ivCover, data.coverImg);
                    }
                    if (TextUtils.isEmpty(data.getConstellation())) {// 星座
                    } else {
                    }
                    if (!TextUtils.isEmpty(data.getCity())) {// 当前城市
                        tvCurrentCity.setText(data.getCity());
                    }

                    tvNickName.setText(data.nickName);
                    // A sex value of 1 shows the female label; any other value, including 0, shows
                    // male.
                    tvSex.setText(data.sex == 1 ? getString(R.string.female) : getString(R.string.male));
                    // An empty birthday or country shows the not_uploaded placeholder, which
                    // uploadInformation turns back into "" so the placeholder text never reaches
                    // the server.
                    tvBirthday.setText(TextUtils.isEmpty(data.birthday) ? getString(R.string.not_uploaded) : data.birthday);
                    tvCountry.setText(TextUtils.isEmpty(data.country) ? getString(R.string.not_uploaded) : data.country);
                    // Placeholders are drawn in the grey bdbdbd and real values in color333; the
                    // occupation and relationship rows below follow the same rule.
                    tvCountry.setTextColor(TextUtils.isEmpty(data.country) ? getResources().getColor(R.color.bdbdbd) : getResources().getColor(R.color.color333));

                    // Exact name match against the list fetched at startup. For example, profile
                    // occupation "Doctor" with an entry named "Doctor" of code 12 gives 12; an
                    // empty list or no match leaves 0.
                    int occupationCode = 0;
                    for (int i = 0; i < occupationItems.size(); i++) {
                        if (TextUtils.equals(data.occupation, occupationItems.get(i).getName())) {
                            occupationCode = occupationItems.get(i).getCode();
                            break;
                        }
                    }
                    // The language is shown as text only; on save this view's text is what gets
                    // uploaded as "language".
                    tvLanguage.setText(data.language);
                    tvOccupation.setText(TextUtils.isEmpty(data.occupation) ? getString(R.string.not_uploaded) : data.occupation);
                    tvOccupation.setTextColor(TextUtils.isEmpty(data.occupation) ? getResources().getColor(R.color.bdbdbd) : getResources().getColor(R.color.color333));
                    // Qualified with the outer instance because the local variable of the same
                    // name shadows the field.
                    UserInfoActivity.this.occupationCode = occupationCode;
                    // Seeding the field from the profile means a save without opening the picker
                    // resends the stored occupation instead of "".
                    UserInfoActivity.this.occupation = data.occupation;

                    int relationshipCode = 0;
                    for (int i = 0; i < relationshipItems.size(); i++) {
                        if (TextUtils.equals(data.relationship, relationshipItems.get(i).getName())) {
                            relationshipCode = relationshipItems.get(i).getCode();
                            break;
                        }
                    }
                    tvRelationship.setText(TextUtils.isEmpty(data.relationship) ? getString(R.string.not_uploaded) : data.relationship);
                    tvRelationship.setTextColor(TextUtils.isEmpty(data.relationship) ? getResources().getColor(R.color.bdbdbd) : getResources().getColor(R.color.color333));
                    UserInfoActivity.this.relationshipCode = relationshipCode;
                    // Seeded for the same reason as occupation, so an untouched relationship is
                    // resent as loaded.
                    UserInfoActivity.this.relationship = data.relationship;
                    etContactPhone.setText(data.contactPhone);
                    etins.setText(data.ins);
                    etfacebook.setText(data.faceBook);
                    etWhatsApp.setText(data.whatsApp);
                    etHeights.setText(data.heights);
                    etWeights.setText(data.weights);
                }
            }
        }, User4Edit.class, false);
    }

    /**
     * Handles the Crop activity's result. On RESULT_OK, the cropped path goes to the avatar or the
     * cover according to pickingAvatar and is shown at once. The load is skipped once the activity
     * is destroyed, because its views are gone. A Crop.RESULT_ERROR shows the error message, and a
     * cancel does nothing.
     */
    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (!isDestroyed()) {
                if (pickingAvatar) {
                    avatarPath = CommonHelper.getCropPath(UserInfoActivity.this, data);
                    GlideImageHelper.loadLocalFile(UserInfoActivity.this, avatarPath, ivPhoto);
                } else {
                    coverPath = CommonHelper.getCropPath(UserInfoActivity.this, data);
                    GlideImageHelper.loadLocalFile(UserInfoActivity.this, coverPath, ivCover);
                }

            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(UserInfoActivity.this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the male name list when the signed-in user's sex string is "1" and the female list
     * otherwise; with no user the field stays null.
     */
    private void initTagNames() {
//        获取标签名
        String[] tagNames1;
        String[] tagNames1_m = getResources().getStringArray(R.array.tag_names_m);
        String[] tagNames1_f = getResources().getStringArray(R.array.tag_names_f);
        if (App.getLoginUser() != null) {
            if ("1".equals(App.getLoginUser().getSex())) {
                tagNames1 = tagNames1_m;
            } else {
                tagNames1 = tagNames1_f;
            }
            this.tagNames = tagNames1;
        }
    }

    /**
     * First step of the startup chain; it shows the loading dialog and moves on to
     * loadRelationships on success or failure. Only on failure is the dialog dismissed early, with
     * an error toast.
     */
    private void loadOccupations() {
        loading(getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.OCCUPATION_LIST, params, new MyResponseCallback<ChooseItem>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200, false).show();
                loadRelationships();// 继续请求关系和用户信息
            }

            @Override
            public void onSuccessList(List<ChooseItem> datas) {
                super.onSuccessList(datas);
                occupationItems.clear();
                occupationItems.addAll(datas);
                loadRelationships();// 加载完成后再进行用户信息与关系的加载
            }
        }, ChooseItem.class, true);
    }

    /**
     * ImagePicker processes the results forwarded from onActivityResult. The PermissionRequester
     * subclass gives both callbacks empty bodies, so the permission outcome neither closes the
     * activity nor triggers anything.
     */
    private void initPictureHelpers() {
        pictureResultHelper = new ImagePicker(this);
        permissionHelper = new PermissionRequester(this) {
            @Override
            public void finishActivity() {
            }

            @Override
            public void onPermissionGranted() {
            }
        };
        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHelper.requestPermission(REQUEST_PERMISSION);
        }
    }

    /**
     * Chooses the male palette for sex "1" and the female palette otherwise; with no user signed
     * in, tagColors stays null.
     */
    private void initTagColors() {// 设置标签颜色
        String[] tags1;

        if (App.getLoginUser() != null) {
            if ("1".equals(App.getLoginUser().getSex())) {
                tags1 = ColorFactory.MALE_COLORS;
            } else {
                tags1 = ColorFactory.FEMALE_COLORS;
            }
            this.tagColors = tags1;

        }
    }

    /**
     * Finds the views that ButterKnife does not bind, turns the title bar into a save bar, wires
     * the click listeners and shows the tags that came with the intent.
     */
    private void initView() {
        etHeights = findViewById(R.id.et_heights);
        etWeights = findViewById(R.id.et_weights);
        EditText editText = (EditText) findViewById(R.id.et_ysr);
        etEducation = findViewById(R.id.et_education);
        EditText editText2 = (EditText) findViewById(R.id.et_xingzuo);
        etMakeFriends = findViewById(R.id.et_make_friends);
        etLoveConcept = findViewById(R.id.et_love_concept);
        etMeetHope = findViewById(R.id.et_meet_hope);
        etEngmenAddress = findViewById(R.id.et_engmen_address);

        //基本信息
        etCharacterSign = (EditText) findViewById(R.id.et_character_sign);

        commonTitle.setText(getResources().getString(R.string.update_info));
        rightTv.setVisibility(View.VISIBLE);
        ivMoreOpe.setVisibility(View.GONE);
        rightTv.setTextColor(Color.parseColor("#ff67aa"));
        rightTv.setText(getString(R.string.save));
        // The cast assumes rightTv sits inside a RelativeLayout; the 8 dp right margin is
        // converted to pixels before being applied.
        RelativeLayout.LayoutParams rightTvParams = (RelativeLayout.LayoutParams) rightTv.getLayoutParams();
        rightTvParams.rightMargin = Globals.services.viewUtils.dpToPx(8.0F);
        rightTv.setLayoutParams(rightTvParams);

        // Back taps go to their own listener; every other listener registered below is this
        // activity, so those taps go through onClick.
        ivBack.setOnClickListener(new UserInfoBackClickListener(this));
        rightTv.setOnClickListener(this);
        ivPhoto = findViewById(R.id.iv_photo);
        ImageView imageView = (ImageView) findViewById(R.id.userinfo_ivadd);
        etContactPhone = findViewById(R.id.et_contactPhone);
        etWhatsApp = findViewById(R.id.et_whatsApp);
        ivCover = findViewById(R.id.iv_cover);
        tvSex = findViewById(R.id.tv_sex);
        tvNickName = findViewById(R.id.tv_nickName);
        tvCountry = findViewById(R.id.tv_country);

        tvOccupation = findViewById(R.id.tv_occupation);
        tvRelationship = findViewById(R.id.tv_relationship);
        llBirthday = findViewById(R.id.ll_birthday);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvConstellation = findViewById(R.id.tv_constellation);
        // Registers the birthday picker with tvBirthday and the yyyy-MM-dd format; tapping the
        // birthday row later shows it through DatePickerUtils.showPicker. Its dismiss callback
        // does nothing.
        DatePickerUtils.showBirthdayPicker(this, "yyyy-MM-dd", tvBirthday, new DismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        tvCountry.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        tvConstellation.setOnClickListener(this);
        ivCover.setOnClickListener(this);
        llBirthday.setOnClickListener(this);
        tvOccupation.setOnClickListener(this);
        tvRelationship.setOnClickListener(this);
        // With no tags, the container is hidden and the tip shows the placeholder; onConfirm
        // applies the same rule after each edit.
        tagContainer.setTags(selectedTags);
        if (selectedTags.size() == 0) {
            tagContainer.setVisibility(View.GONE);
            tagTipTv.setText(getString(R.string.not_uploaded));
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            tagTipTv.setText("");
        }
        applyTagStyles();
    }

    //开启发动裁剪界面
    private void startCrop(Uri source) {
        // Naming the file by the current time in milliseconds gives each crop a new file in the
        // cache directory. asSquare forces a 1:1 crop, and the result comes back to
        // onActivityResult under Crop.REQUEST_CROP.
        cropFile = new File(getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg");
        Crop builder = Crop.of(source, Uri.fromFile(cropFile));
        builder.asSquare();
        builder.start(UserInfoActivity.this);
    }

    /**
     * Receives the single picked image and hands it to startCrop; any exception is only printed,
     * so a bad path means no crop starts and nothing changes.
     */
    private PictureConfig.OnSelectResultCallback pictureListener = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // 跳转裁剪界面
            try {
                File imgFile = new File(media.getPath());
                // Creates the parent directory if it is missing before the file is turned into a
                // URI.
                if (!imgFile.getParentFile().exists()) imgFile.getParentFile().mkdirs();
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(UserInfoActivity.this, Constants.FILE_PROVIDER_AUTHORITY, imgFile);
                } else {
                    uri = Uri.fromFile(imgFile);
                }
                startCrop(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

        }
    };

    /**
     * Configures the shared PictureConfig singleton for a single compressed image, with quality 80
     * and the built-in crop off, because cropping is done afterwards by startCrop. Since the
     * configuration is global, init has to run before every start.
     */
    private void openPictureSelector() {
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setCompress(true)
                .setEnablePixelCompress(true)
                .setEnableQualityCompress(true)
                .setMaxSelectNum(1)
                .setSelectMode(2)
                .setShowCamera(true)
                .setEnablePreview(true)
                .setEnableCrop(false)
                .setCropMode(11)
                .setCheckNumMode(false)
                .setCompressQuality(80)
                .setGrade(3)
                .setCompressFlag(1)
                .setCompressW(0)
                .setCompressH(0)
                .setCropW(400)
                .setCropH(400)
                .create();
        PictureConfig.getInstance().init(options);
        PictureConfig.getInstance().startOpenCamera(this, pictureListener);
    }

    /**
     * Records the target first, so the crop result that arrives later lands in the right image.
     */
    private void pickImage(boolean isAvatar) {
        pickingAvatar = isAvatar;
        openPictureSelector();
    }

    /**
     * Builds a fresh list of name-only items from the sex-specific tag names each time it runs. It
     * passes selectedTagItems as the current selection and this activity as the listener, so the
     * confirmed choice comes back through onConfirm. Nothing opens when no user is signed in.
     */
    private void openTagChooser() {
        List<ChooseItem> items = new ArrayList<>();
        String[] tags1;
        String[] tagNames = getResources().getStringArray(R.array.tag_names_m);
        String[] tagNames1 = getResources().getStringArray(R.array.tag_names_f);

        if (App.getLoginUser() != null) {
            if ("1".equals(App.getLoginUser().getSex())) {
                tags1 = tagNames;
            } else {
                tags1 = tagNames1;
            }
            if (tags1 != null)
                for (String tag : tags1) {
                    ChooseItem item = new ChooseItem();
                    item.setName(tag);
                    items.add(item);
                }
            PopupWindowUtils.showChooseTagsWindow(this, llTags, items, selectedTagItems, this);
        }
    }

    /**
     * ButterKnife-bound taps; the photo row opens the avatar picker just as tapping the avatar
     * image does.
     */
    @OnClick({R.id.tv_language, R.id.ll_user_photo, R.id.ll_tags})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_language:
                loadLanguages();
                break;
            case R.id.ll_user_photo:
                pickImage(true);
                break;
            case R.id.ll_tags:
                openTagChooser();
                break;
        }
    }

    /**
     * Fetches the language list on every tap of the language row and then shows the picker,
     * creating it only when no usable one exists.
     */
    private void loadLanguages() {
        loading(getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.LANGUAGE_LIST, params, new MyResponseCallback<LanguageBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // The response can arrive after the screen has closed, so the dialog and toast are
                // touched only while the activity is still alive.
                if (!isFinishing() && !isDestroyed()) {
                    dissLoad();
                    Toasty.error(mContext, e.getMsg(), 200, false).show();
                }
            }

            @Override
            public void onSuccessList(List<LanguageBean> datas) {
                super.onSuccessList(datas);
                if (!isFinishing() && !isDestroyed()) {
                    dissLoad();
                    languageItems.clear();
                    languageItems.addAll(datas);
                    // The picker and its listeners are built only once. They keep the datas list
                    // from that first response, so later refreshes update languageItems but not
                    // the rows the picker indexes.
                    if (!OptionPickerUtils.isPickerAvailable(languagePicker)) {
                        languagePicker = OptionPickerUtils.showLanguagePicker(mContext, tvLanguage, datas, new picker.listener.option.OptionSelectListener() {
                            @Override
                            public void onOptionSelected(int options1) {
                                selectedLanguage = datas.get(options1).getLanguage();
                                languageSelected = true;
                                tvLanguage.setTextColor(getResources().getColor(R.color.color333));
                            }
                        }, new DismissListener() {
                            @Override
                            public void onDismiss() {
                                // Closing the picker untouched takes the first entry: for
                                // [English, French], English is stored and shown. An empty list
                                // leaves the field as it is.
                                if (!languageSelected && datas.size() > 0) {
                                    selectedLanguage = datas.get(0).getLanguage();
                                    if (!TextUtils.isEmpty(selectedLanguage)) {
                                        tvLanguage.setText(selectedLanguage);
                                        tvLanguage.setTextColor(getResources().getColor(R.color.color333));
                                    }
                                }
                            }
                        });
                    }
                    // Shows the picker whether it was just built or reused.
                    OptionPickerUtils.showExistingPicker(languagePicker);
                }
            }
        }, LanguageBean.class, true);
    }

    /**
     * Used by handleClick only when no usable occupation picker exists. It refetches the list,
     * refreshes occupationItems, builds the picker if the field is still null and shows it.
     */
    private void showOccupationPicker() {
        loading(getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.OCCUPATION_LIST, params, new MyResponseCallback<ChooseItem>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (!isFinishing() && !isDestroyed()) {
                    dissLoad();
                    Toasty.error(mContext, e.getMsg(), 200, false).show();
                }
            }

            @Override
            public void onSuccessList(List<ChooseItem> datas) {
                super.onSuccessList(datas);
                if (!isFinishing() && !isDestroyed()) {
                    dissLoad();
                    occupationItems.clear();
                    occupationItems.addAll(datas);
                    if (occupationPicker == null) {
                        occupationPicker = OptionPickerUtils.showChooseItemPicker(mContext, tvOccupation, datas, new picker.listener.option.OptionSelectListener() {
                            @Override
                            public void onOptionSelected(int options1) {
                                occupation = datas.get(options1).getName();
                                occupationSelected = true;
                                tvOccupation.setTextColor(getResources().getColor(R.color.color333));
                            }
                        }, new DismissListener() {
                            @Override
                            public void onDismiss() {
                                // Dismissing without a choice takes the first occupation, in the
                                // same way as the language picker.
                                if (!occupationSelected && datas.size() > 0) {
                                    occupation = datas.get(0).getName();
                                    if (!TextUtils.isEmpty(occupation)) {
                                        tvOccupation.setText(occupation);
                                        tvOccupation.setTextColor(getResources().getColor(R.color.color333));
                                    }
                                }
                            }
                        });
                    }
                    OptionPickerUtils.showExistingPicker(occupationPicker);
                }
            }
        }, ChooseItem.class, true);
    }

    /**
     * Used by handleClick only when no usable relationship picker exists. It refetches the list,
     * rebuilds the picker if needed and shows it, and dismissing without a choice takes the first
     * entry.
     */
    private void showRelationshipPicker() {
        loading(getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.RELATIONSHIP_LIST, params, new MyResponseCallback<ChooseItem>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (!isFinishing() && !isDestroyed()) {
                    dissLoad();
                    Toasty.error(mContext, e.getMsg(), 200, false).show();
                }
            }

            @Override
            public void onSuccessList(List<ChooseItem> datas) {
                super.onSuccessList(datas);
                if (!isFinishing() && !isDestroyed()) {
                    dissLoad();
                    relationshipItems.clear();
                    relationshipItems.addAll(datas);
                    if (!OptionPickerUtils.isPickerAvailable(relationshipPicker)) {
                        relationshipPicker = OptionPickerUtils.showChooseItemPicker(mContext, tvRelationship, datas, new picker.listener.option.OptionSelectListener() {
                            @Override
                            public void onOptionSelected(int options1) {
                                relationship = datas.get(options1).getName();
                                relationshipSelected = true;
                                tvRelationship.setTextColor(getResources().getColor(R.color.color333));
                            }
                        }, new DismissListener() {
                            @Override
                            public void onDismiss() {
                                if (!relationshipSelected && datas.size() > 0) {
                                    relationship = datas.get(0).getName();
                                    if (!TextUtils.isEmpty(relationship)) {
                                        tvRelationship.setText(relationship);
                                        tvRelationship.setTextColor(getResources().getColor(R.color.color333));
                                    }
                                }
                            }
                        });
                    }
                    OptionPickerUtils.showExistingPicker(relationshipPicker);
                }
            }
        }, ChooseItem.class, true);
    }

    /**
     * Each result is checked against the country request, the crop request and, in every case, the
     * ImagePicker helper, which decides for itself whether the result is one of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9011 is the country screen opened from handleClick; a result code of 103 carries
        // the chosen name under "countryname_key".
        if (requestCode == 9011 && resultCode == 103) {
            tvCountry.setText(data.getStringExtra("countryname_key"));
        }
        if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, data);
        }
        pictureResultHelper.handleActivityResult(this, requestCode, resultCode, data, new ImagePicker.ImagePickerCallback() {

            // Camera and album results always replace the avatar, whatever pickingAvatar holds.
            @Override
            public void onCameraResult(String path) {
                avatarPath = path;
                GlideImageHelper.loadLocalFile(UserInfoActivity.this, avatarPath, ivPhoto);
            }

            @Override
            public void onAlbumResult(String path) {
                avatarPath = path;
                GlideImageHelper.loadLocalFile(UserInfoActivity.this, avatarPath, ivPhoto);
            }

            @Override
            public void onCropResult(String path) {
                // Crop results from the helper follow pickingAvatar, like handleCropResult, and
                // are ignored once the activity is destroyed.
                if (!isDestroyed()) {
                    if (pickingAvatar) {
                        avatarPath = path;
                        GlideImageHelper.loadLocalFile(UserInfoActivity.this, avatarPath, ivPhoto);
                    } else {
                        coverPath = path;
                        GlideImageHelper.loadLocalFile(UserInfoActivity.this, coverPath, ivCover);
                    }
                }
            }
        });
    }

    /**
     * Tag names shown in tagContainer and uploaded as "tags"; selectedTagItems holds the same
     * selection as ChooseItem objects for the chooser's preselection. readIntentTags and onConfirm
     * keep the two lists in step.
     */
    private List<String> selectedTags = new ArrayList<>();
    private List<ChooseItem> selectedTagItems = new ArrayList<>();
    private List<LanguageBean> languageItems = new ArrayList<>();

    /**
     * Splits a comma-separated intent extra into both tag lists; for example, "fun,kind" gives two
     * entries in each. A missing extra, an empty one or the "select_photo" marker leaves both
     * lists empty.
     */
    private void readIntentTags() {
        String tags = this.getIntent().getStringExtra("extra");
        if (!TextUtils.isEmpty(tags) && !"select_photo".equals(tags)) {
            selectedTags.clear();
            String[] intentTags = tags.split(",");
            if (intentTags != null && intentTags.length > 0) {
                for (int i = 0; i < intentTags.length; i++) {
                    selectedTags.add(intentTags[i]);
                    // 同时保存 ChooseItem
                    ChooseItem ci = new ChooseItem();
                    ci.setName(intentTags[i]);
                    selectedTagItems.add(ci);
                }
            }
        }
    }

    @Override
    public void onConfirm(List<ChooseItem> items) {
        selectedTags.clear();
        for (ChooseItem item : items) {
            selectedTags.add(item.getName());
        }
        // 保存选中的 ChooseItem
        selectedTagItems.clear();
        selectedTagItems.addAll(items);
        tagContainer.setTags(selectedTags);
        if (selectedTags.size() == 0) {
            tagContainer.setVisibility(View.GONE);
            tagTipTv.setText(getString(R.string.not_uploaded));
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            tagTipTv.setText("");
        }
        applyTagStyles();
    }

    /**
     * Must run after setTags, because getTagView(i) returns views in selectedTags order. Each
     * selected tag found in tagNames at index j gets colour tagColors[j % length] with an opaque
     * FF alpha and white text. For example, j = 7 with 5 colours uses colour 2. Tags not in the
     * list keep their default look.
     */
    private void applyTagStyles() {
        for (int i = 0; i < selectedTags.size(); i++) {
            for (int j = 0; j < tagNames.length; j++) {
                String tagName = tagNames[j];
                if (selectedTags.get(i).equals(tagName)) {
                    TagView tagView = tagContainer.getTagView(i);
                    tagView.setTagBackgroundColor(Color.parseColor("#FF" + tagColors[j % tagColors.length]));
                    tagView.setTagTextColor(Color.parseColor("#FFFFFFFF"));
                    // Marks the styled view with a true value under the all_images_adapter key.
                    tagView.setTag(R.id.all_images_adapter, true);
                    break;
                }
            }
        }
    }

    /*基本信息上传 */
    private void uploadInformation() {
        // A nickname is required: if it is empty, an error toast is shown and nothing is sent or
        // uploaded.
        if (TextUtils.isEmpty(tvNickName.getText().toString())) {
            Toasty.error(mContext, getString(R.string.enter_nick_name), 200, false).show();
        } else {
            // The dialog stays up until the submit callback runs or uploadFailed dismisses it.
            loading(getString(R.string.data_submitd));
            final Map<String, String> submitData = new HashMap<>();
            // Placeholder text means no value, so it is sent as an empty string; country follows
            // the same rule.
            if (getString(R.string.not_uploaded).equals(tvBirthday.getText().toString())) {
                submitData.put("birthday", "");
            } else {
                submitData.put("birthday", tvBirthday.getText().toString());
            }
            submitData.put("country", getString(R.string.not_uploaded).equals(tvCountry.getText().toString()) ? "" : tvCountry.getText().toString());
            submitData.put("nickName", tvNickName.getText().toString());
            // Occupation and relationship come from the fields kept by the pickers, not from the
            // view text, and null becomes "".
            submitData.put("occupation", occupation == null ? "" : occupation);
            submitData.put("contactPhone", etContactPhone.getText().toString());
            submitData.put("faceBook", etfacebook.getText().toString());
            submitData.put("ins", etins.getText().toString());
            submitData.put("relationship", relationship == null ? "" : relationship);
            submitData.put("whatsApp", etWhatsApp.getText().toString());
            submitData.put("language", tvLanguage.getText().toString());
            submitData.put("heights", etHeights.getText().toString());
            submitData.put("weights", etWeights.getText().toString());

            submitData.put("characterSign", etCharacterSign.getText().toString());//个性签名
            submitData.put("education", etEducation.getText().toString());
            submitData.put("makeFriends", etMakeFriends.getText().toString());
            submitData.put("loveConcept", etLoveConcept.getText().toString());
            submitData.put("meetHope", etMeetHope.getText().toString());
            submitData.put("engmenAddress", etEngmenAddress.getText().toString());
            // Joins the tags with commas and drops the trailing one: ["fun","kind"] builds
            // "fun,kind," and becomes "fun,kind". No tags gives "".
            StringBuilder tagBuilder = new StringBuilder();
            if (selectedTags != null) {
                for (String s : selectedTags) {
                    tagBuilder.append(s).append(",");
                }
            }
            if (tagBuilder.length() > 0) tagBuilder.deleteCharAt(tagBuilder.length() - 1);
            Log.d("UserInfoActivity", "uploadImfomation: tagBuilder " + tagBuilder.toString());
            submitData.put("tags",tagBuilder.toString());
            // Four cases, by which local images exist. With none, the map is submitted directly
            // with photo "". With a cover only, the cover is uploaded into coverImg and photo
            // stays "". With an avatar only, the avatar is uploaded into photo. With both, a
            // single uploadFiles call uploads the two.
            if (TextUtils.isEmpty(avatarPath)) {
                if (TextUtils.isEmpty(coverPath)) {
                    submitData.put("photo", "");
                    submitInformation(submitData);
                } else {
                    submitData.put("photo", "");
                    // submit pic
                    UploadUtils.uploadFile(this, coverPath, System.currentTimeMillis() + "", new ResultCallback<String>() {
                        @Override
                        public void onFailure(String msg) {
                            uploadFailed(msg);
                        }//失败

                        @Override
                        public void onSuccess(String result) {
                            submitData.put("coverImg", result);
                            submitInformation(submitData);
                        }
                    });

                }
            } else {
                if (TextUtils.isEmpty(coverPath)) {
                    UploadUtils.uploadFile(this, avatarPath, System.currentTimeMillis() + "", new ResultCallback<String>() {

                        @Override
                        public void onFailure(String msg) {
                            uploadFailed(msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            submitData.put("photo", result);
                            submitInformation(submitData);
                            // The local avatar file is deleted right after the submit request is
                            // started, and any error is ignored.
                            try {
                                File imgFile = new File(avatarPath);
                                if (imgFile.exists() && imgFile.isFile()) {
                                    imgFile.delete();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    // The array order fixes the result order: index 0 is the avatar and goes to
                    // photo, index 1 is the cover and goes to coverImg. With null results, the
                    // form is submitted without a photo key.
                    UploadUtils.uploadFiles(this, new String[]{avatarPath, coverPath}, new ResultCallback<List<String>>() {

                        @Override
                        public void onFailure(String msg) {
                            uploadFailed(msg);
                        }

                        @Override
                        public void onSuccess(List<String> results) {
                            if (results != null) {
                                submitData.put("photo", results.get(0));
                                if (results.size() > 1) {
                                    submitData.put("coverImg", results.get(1));
                                }
                            }
                            submitInformation(submitData);
                        }
                    });
                }
            }
        }
    }

    /**
     * An upload failure is handled on the UI thread, where the dialog is dismissed and a toast is
     * shown.
     */
    private void uploadFailed(final String msg) {
        // Upload callbacks may run on any thread, so the dialog and toast are touched on the main
        // thread; the form stays open afterwards.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dissLoad();
                Toasty.error(mContext, msg, 200).show();
            }
        });
    }

    /**
     * Posts the finished map. A failure dismisses the dialog and shows a toast, leaving the form
     * open for another try. Success stores the new completeness status, shows a success toast and
     * closes the screen.
     */
    private void submitInformation(Map<String, String> map) {
        MyRequest.sendPostRequest(ApiUrls.UPDATE_USER_INFO, map, new MyResponseCallback<OtherData>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData data) {
                super.onSuccess(data);
                App.setPerfectStatus(data.getPerfectStatus());
                Toasty.success(mContext, "更新信息成功", 200).show();
                finish();
            }
        }, OtherData.class, false);
    }

    /**
     * Per-view dispatch for taps that go through onClick. Because it is static, it reaches every
     * field and method through the activity parameter; the join point is not read here.
     */
    static final void handleClick(UserInfoActivity userInfoActivity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.right_tv:
                Log.d("UserInfoActivity", "onClick: ");
                userInfoActivity.uploadInformation();
                break;
            case R.id.iv_cover:
                userInfoActivity.pickImage(false);
                break;
            case R.id.iv_photo:
                userInfoActivity.pickImage(true);
                break;


            case R.id.tv_country:
                // Request 9011 is matched in onActivityResult, together with result code 103.
                userInfoActivity.jumpActivityForResult(CountrySelectActivity.class, 9011);
                break;
            case R.id.ll_birthday:
                // A birthday still showing the placeholder is replaced with a fixed date before
                // the picker opens, so the bound field always holds a date string.
                if (userInfoActivity.getString(R.string.not_uploaded).equals(userInfoActivity.tvBirthday.getText().toString())) {
                    userInfoActivity.tvBirthday.setText("1990-06-15");
                }
                DatePickerUtils.showPicker();
                break;
            case R.id.tv_occupation:
                // An existing usable picker is shown at once; otherwise the list is fetched and
                // the picker is built first. Relationship below works the same way.
                if (OptionPickerUtils.isPickerAvailable(userInfoActivity.occupationPicker)) {
                    OptionPickerUtils.showExistingPicker(userInfoActivity.occupationPicker);
                } else {
                    userInfoActivity.showOccupationPicker();
                }
                break;

            case R.id.tv_relationship:
                if (OptionPickerUtils.isPickerAvailable(userInfoActivity.relationshipPicker)) {
                    OptionPickerUtils.showExistingPicker(userInfoActivity.relationshipPicker);
                } else {
                    userInfoActivity.showRelationshipPicker();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Builds a join point from the static onClickJoinPoint, with this activity as both this
        // and target and the view as argument. It wraps the activity, view and join point in a
        // closure for AspectClickGapHandler, so this method does no dispatch itself.
        JoinPoint p = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new UserInfoActivityClickClosure(
                new Object[] {this, v, p}
        ).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set once in the static block when the class loads, before any instance can receive a click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    @Override
    protected void onDestroy() {
        // Dismisses any pickers still held by the utility classes so none outlives the activity,
        // then deletes the last crop file.
        super.onDestroy();
        OptionPickerUtils.dismissPicker();
        DatePickerUtils.dismissPicker();
        if (cropFile != null) cropFile.delete();
    }

    static {
        // Describes onClick, taking one View named v and returning void, as a method-execution
        // join point; it is created once and reused for every click.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("UserInfoActivity.java", UserInfoActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.UserInfoActivity", "android.view.View", "v", "", "void"), 519);
    }
}
