/*
 * Collects a real name and a set of certificate photos, uploads the photos, then posts the
 * returned URLs as an authentication request. certType selects the layout: 0 shows the three Sfz
 * image slots and 1 shows the two Hz slots. Tapping a slot makes showImageSourcePopup store the
 * slot number in pickTarget before it opens the camera or gallery through ImagePicker.
 * onActivityResult passes the returned path to setPickedImage, which fills the matching path
 * field. Each change to the name or to a path calls updateSubmitButton. The confirm button shows a
 * loading dialog, and submitAuthentication and postAuthentication call dissLoad on each failure
 * branch and after the post.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ChoosePicListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ImagePicker;
import com.torletor.tc2.utils.PermissionRequester;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.utils.UploadUtils;
import com.torletor.tc2.views.ChoosePicWindow;
import com.torletor.tc2.views.CommonWhiteTitle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static AspectJ join point that describes onClick(View). It is built once when the class
     * loads and used on every click to make the per-call JoinPoint.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    /**
     * Uses AspectJ's Factory to describe the method: its name, declaring class, View parameter and
     * void return. clickJoinPoint stays null until this runs.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AuthenticationActivity.java", AuthenticationActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.AuthenticationActivity", "android.view.View", "v", "", "void"), 219);
    }

    /**
     * Order matters here. The layout must be set before ButterKnife binds the fields. initHelpers
     * must create imagePicker before initView attaches the listeners that lead to it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        initHelpers();
        initView();
    }

    /**
     * Current certificate type: 0 for the Sfz layout and 1 for the Hz layout. updateSubmitButton
     * checks only these two values and leaves the button unchanged for any other.
     */
    int certType = 0;

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.myTitle)
    CommonWhiteTitle commonTitle;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.rbSfz)
    RadioButton rbSfz;
    @BindView(R.id.rbHz)
    RadioButton rbHz;
    @BindView(R.id.llSFZ)
    LinearLayout llSFZ;
    @BindView(R.id.llHz)
    LinearLayout llHz;
    @BindView(R.id.llSelSFZ)
    LinearLayout llSelSFZ;
    @BindView(R.id.llSelHz)
    LinearLayout llSelHz;
    @BindView(R.id.ivSfzFront)
    ImageView ivSfzFront;
    @BindView(R.id.ivSfzBack)
    ImageView ivSfzBack;
    @BindView(R.id.ivSfzHand)
    ImageView ivSfzHand;
    @BindView(R.id.ivHzFront)
    ImageView ivHzFront;
    @BindView(R.id.ivHzHand)
    ImageView ivHzHand;


    /**
     * Local file paths of the picked images, one per slot. Each stays null until setPickedImage
     * fills it, and TextUtils.isEmpty in submitAuthentication treats null as missing.
     */
    private String sfzFrontPath;
    private String sfzBackPath;
    private String sfzHandPath;
    private String hzFrontPath;
    private String hzHandPath;
    /**
     * Slot 1 to 5 from the last showImageSourcePopup call, and 0 until the first one. If a second
     * popup opens before the first result arrives, the image goes to the newer slot.
     */
    private int pickTarget;
    private ImagePicker imagePicker;
    /**
     * Stores the slot before showing the popup, because the ImagePicker callback returns only a
     * path and not a slot. Cancelling leaves pickTarget as it was.
     */
    private void showImageSourcePopup(int pickTarget) {
        this.pickTarget = pickTarget;
        ChoosePicWindow.showPopWindow(AuthenticationActivity.this, findViewById(R.id.llLayout), new ChoosePicListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onTakePhoto() {
                imagePicker.takePhoto();
            }

            @Override
            public void onPickPhoto() {
                imagePicker.pickPhoto();
            }
        });
    }

    /**
     * The permission requester has empty callbacks. Request code 101 is sent only on API 23 (M)
     * and later, where runtime permissions exist.
     */
    private void initHelpers() {
        imagePicker = new ImagePicker(this);
        permissionHelper = new PermissionRequester(this)
        {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void finishActivity() {
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHelper.requestPermission(101);
        }
    }

    private PermissionRequester permissionHelper;
    /**
     * Passes every activity result to ImagePicker. Album and camera paths both end in
     * setPickedImage, which puts them into the slot recorded in pickTarget.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.handleActivityResult(this, requestCode, resultCode, data, new ImagePicker.ImagePickerCallback() {
            @Override
            public void onAlbumResult(String imagePath) {
                setPickedImage(imagePath);
            }

            @Override
            public void onCameraResult(String cameraPicturePath) {
                setPickedImage(cameraPicturePath);
            }

            @Override
            public void onCropResult(String cameraPicturePath) {

            }
        });
    }

    /**
     * Saves the path in the field for pickTarget, loads it into the matching ImageView through
     * Glide, then re-checks the button. For example, pickTarget 4 fills hzFrontPath and ivHzFront.
     * Any other value, such as the initial 0, drops the path.
     */
    private void setPickedImage(String filePath){
        switch (pickTarget){
            case 1:
                sfzFrontPath = filePath;
                GlideImageHelper.loadLocalFile(this, filePath, ivSfzFront);
                updateSubmitButton();
                break;
            case 2:
                sfzBackPath = filePath;
                GlideImageHelper.loadLocalFile(this, filePath, ivSfzBack);
                updateSubmitButton();
                break;
            case 3:
                sfzHandPath = filePath;
                GlideImageHelper.loadLocalFile(this, filePath, ivSfzHand);
                updateSubmitButton();
                break;
            case 4:
                hzFrontPath = filePath;
                GlideImageHelper.loadLocalFile(this, filePath, ivHzFront);
                updateSubmitButton();
                break;
            case 5:
                hzHandPath = filePath;
                GlideImageHelper.loadLocalFile(this, filePath, ivHzHand);
                updateSubmitButton();
                break;
            default:
                break;
        }
    }

    /**
     * Set by findViewById at the end of initView instead of by ButterKnife. updateSubmitButton
     * dereferences it, so it must not run before this field is assigned.
     */
    private TextView submitButton;

    /**
     * The two type selectors use separate listener classes that hold this activity. The five image
     * views and the confirm button share this activity's onClick.
     */
    private void initView() {
        commonTitle.setTitleText(getResources().getString(R.string.authentication_title));
        commonTitle.setActivity(this);
        etRealName.addTextChangedListener(realNameWatcher);
        llSelSFZ.setOnClickListener(new SfzSelectListener(this));
        llSelHz.setOnClickListener(new HzSelectListener(this));

        ivSfzFront.setOnClickListener(this);
        ivSfzBack.setOnClickListener(this);
        ivSfzHand.setOnClickListener(this);
        ivHzFront.setOnClickListener(this);
        ivHzHand.setOnClickListener(this);

        submitButton = (TextView) findViewById(R.id.tvConfirm);
        submitButton.setOnClickListener(this);
    }

    /**
     * 表单变化监控
     */
    TextWatcher realNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        // Re-checks the submit state after every edit to the name.
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    /**
     * Makes the button grey and unclickable unless the name is set and every slot of the current
     * type has a path. For example, with a name, certType 1, hzFrontPath set and hzHandPath null,
     * the button stays grey. When the name is empty it returns before looking at any path. It is
     * package-private so the select listeners can call it after changing certType.
     */
    final void updateSubmitButton() {
        if(StringUtils.isEmpty(etRealName.getText().toString())){
            submitButton.setClickable(false);
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_gray));
            return;
        }

        if(certType == 0){
            if(StringUtils.isEmpty(sfzFrontPath)
                || StringUtils.isEmpty(sfzBackPath)
                || StringUtils.isEmpty(sfzHandPath)){
                submitButton.setClickable(false);
                submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_gray));
            } else {
                submitButton.setClickable(true);
                submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background));
            }
        } else if(certType == 1){
            if(StringUtils.isEmpty(hzFrontPath)
                || StringUtils.isEmpty(hzHandPath)){
                submitButton.setClickable(false);
                submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_gray));
            } else {
                submitButton.setClickable(true);
                submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background));
            }
        }

    }

    // The click is routed through the click aspect, which ends up in handleViewClick.
    @Override
    public void onClick(View v) {
        JoinPoint pjp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectClickGapHandler clickAspect = AspectClickGapHandler.getInstance();
        // The closure arguments are packed as activity, clicked view, join point, the same order
        // as handleViewClick's parameters.
        Object[] closureArgs = {this, v, pjp};
        clickAspect.handleClick(new AuthenticationClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Takes the activity as an explicit parameter because the method is static. Each image view
     * maps to slot 1 to 5. The confirm view shows the loading dialog first, and
     * submitAuthentication must dismiss that dialog.
     */
    static final void handleViewClick(final AuthenticationActivity activity, View v, JoinPoint pjp) {
        switch (v.getId()) {
            case R.id.ivSFZFront:
                activity.showImageSourcePopup(1);
                break;
            case R.id.ivSFZBack:
                activity.showImageSourcePopup(2);
                break;
            case R.id.ivSFZHand:
                activity.showImageSourcePopup(3);
                break;
            case R.id.ivHuZFront:
                activity.showImageSourcePopup(4);
                break;
            case R.id.ivHuZHand:
                activity.showImageSourcePopup(5);
                break;
            case R.id.tvConfirm:
                activity.loading(activity.getString(R.string.authentication_posting));
                activity.submitAuthentication();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form again, because setOnClickListener makes the button clickable until
     * updateSubmitButton first runs. rbSfz.isChecked() chooses the branch, and the select
     * listeners set it together with certType.
     */
    private void submitAuthentication(){
        if(TextUtils.isEmpty(etRealName.getText().toString())){
            dissLoad();
            return;
        }

        // Declared final so the upload callbacks can add the URLs to it before it is posted.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("realName", etRealName.getText().toString());
        if(rbSfz.isChecked()) {
            if(TextUtils.isEmpty(sfzFrontPath)
                || TextUtils.isEmpty(sfzBackPath)
                || TextUtils.isEmpty(sfzHandPath)){
                ToastUtils.showShort(mContext, getString(R.string.authentication_hint_upload_pic));
                dissLoad();
                return;
            }

            // Uploads in the order front, back, hand. onSuccess maps the returned list by
            // position: 0 to frontUrl, 1 to backUrl, 2 to handUrl. A shorter list leaves out the
            // later keys.
            String[] files = new String[]{sfzFrontPath, sfzBackPath, sfzHandPath};
            // Sends certType as the method field, as text.
            params.put("method", ""+certType);
            UploadUtils.uploadFiles(this, files, new ResultCallback<List<String>>() {

                @Override
                public void onSuccess(List<String> url) {
                    if(url != null) {
                        params.put("frontUrl", url.get(0));
                        if (url.size() > 1) {
                            params.put("backUrl", url.get(1));
                        }
                        if (url.size() > 2) {
                            params.put("handUrl", url.get(2));
                        }
                    }
                    postAuthentication(params);
                }

                @Override
                public void onFailure(String error) {
                    try {
                        dissLoad();
                        ToastUtils.showShort(mContext, error);
                    }
                    catch (Exception e){
                    }
                }
            });
        } else {
            if(TextUtils.isEmpty(hzFrontPath)
                    || TextUtils.isEmpty(hzHandPath)){
                ToastUtils.showShort(mContext, getString(R.string.authentication_hint_upload_pic));
                dissLoad();
                return;
            }

            // Only two files are sent here, so onSuccess gets index 0 as frontUrl and index 1 as
            // backUrl. handUrl is preset to an empty string.
            String[] files = new String[]{hzFrontPath, hzHandPath};
            params.put("method", "1");
            params.put("handUrl", "");

            UploadUtils.uploadFiles(this, files, new ResultCallback<List<String>>() {

                @Override
                public void onSuccess(List<String> url) {
                    if(url != null) {
                        params.put("frontUrl", url.get(0));
                        if (url.size() > 1) {
                            params.put("backUrl", url.get(1));
                        }
                    }
                    postAuthentication(params);
                }

                @Override
                public void onFailure(String error) {
                    try {
                        dissLoad();
                        ToastUtils.showShort(mContext, error);
                    }
                    catch (Exception e){
                    }
                }
            });
        }
    }

    /**
     * On success it dismisses the dialog, shows a toast, sets result code 131 with an empty Intent
     * and finishes, so a caller can check that code. On failure it shows the server message and
     * keeps the screen open for another try.
     */
    private void postAuthentication(Map<String, String> params){
        MyRequest.sendPostRequest(ApiUrls.SUBMIT_AUTHENTICATION, params,
        new MyResponseCallback<HttpResult>() {

            @Override
            public void onSuccess(HttpResult object) {
                super.onSuccess(object);
                dissLoad();
                ToastUtils.showShort(mContext,
                        getString(R.string.authentication_hint_upload_success));
                Intent intent = new Intent();
                setResult(131, intent);
                finish();
            }

            @Override
            public void onFailure(MyException exception) {
                super.onFailure(exception);
                dissLoad();
                ToastUtils.showShort(mContext, exception.getMsg());
            }
        }, HttpResult.class, false);
    }
}
