/*
 * Despite the class name, this screen uploads a single contact detail to the signed-in user's
 * profile. The "flag" extra picks the kind: "wx", "qq" or "mobile". It sets the title and hint,
 * chooses the validation message and sets the request key. On submit, empty input gets a toast,
 * and a user whose VIP status is "0" sees an OpenVipDialog instead of an upload. Otherwise one
 * field is POSTed to ApiUrls.UPDATE_INFO, with a shared loading dialog shown until either callback
 * dismisses it. A successful upload closes the screen.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.views.LoadingDialog;
import com.torletor.tc2.views.OpenVipDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout submitLayout;
    private ImageView backImageView;
    private TextView username, titleTv;
    /**
     * A single dialog is created lazily by loading and reused for every request.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    private String loginType;
    /**
     * This is built on the first non-VIP submit and shown again on later taps. Its message is
     * fixed at creation, which matches because one activity instance serves only one flag.
     */
    private OpenVipDialog openVipDialog;

    private void readFlagFromIntent() {
        loginType = getIntent().getStringExtra("flag");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        initView();
        // The status bar is set to dark icons, and keyboardEnable makes the layout adjust while
        // the soft keyboard is open.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
        ImmersionBar.with(this).init();
        initView();
        readFlagFromIntent();

        // The "flag" extra must be present, since loginType is dereferenced without a null check.
        // Any value other than these three leaves the layout's default title and hint.
        if (loginType.equals("wx")) {
            titleTv.setText("绑定微信");
            username.setHint("填写你的微信号");
        } else if (loginType.equals("qq")) {
            titleTv.setText("绑定QQ");
            username.setHint("填写你的QQ号");
        } else if (loginType.equals("mobile")) {
            titleTv.setText("上传手机号");
            username.setHint("填写你的手机号");
        }
    }

    private void initView() {
        LinearLayout finishLayout = (LinearLayout) findViewById(R.id.finish_layout);
        submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
        username = (TextView) findViewById(R.id.username);
        titleTv = (TextView) findViewById(R.id.title_tv);
        backImageView = (ImageView) findViewById(R.id.bak_image_view);
        //设置点击事件
        backImageView.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Boolean hideInputMethod(Context ctx, View v) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public void dissLoad() {
        try {
            // Dismissing is skipped when there is no dialog, when it is already hidden, or when
            // the activity is finishing. Any exception is only printed, so a late callback cannot
            // crash the screen.
            if (loadingDialog != null && loadingDialog.isShowing() && !this.isFinishing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public LoadingDialog loading(String title) {
        // The same dialog is reused, and only its title changes per call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is not shown on a finishing activity, but it is still returned.
        if (!this.isFinishing()) {
            loadingDialog.setTitle(title);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bak_image_view:
                // The keyboard is hidden from the input field's window before the screen closes.
                hideInputMethod(this, username);
                finish();
                break;

            case R.id.submit_layout:
                // All three branches follow the same order: reject blank input after trimming,
                // block non-VIP users, then upload the trimmed text.
                if (loginType.equals("wx")) {
                    if (TextUtils.isEmpty(username.getText().toString().trim())) {
                        Toasty.normal(context, "不能为空").show();
                        return;
                    }
                    // A VIP status of "0" counts as non-VIP, and any other value lets the upload
                    // go ahead.
                    if (App.getLoginUser().getVipStatus("").equals("0")) {
                        if (openVipDialog != null) {
                            openVipDialog.show();
                        } else {
                            openVipDialog = new OpenVipDialog(context, "VIP才能上传微信号哦", "13", null);
                            openVipDialog.show();
                        }
                    } else {
                        updateWhatsApp(username.getText().toString().trim());
                    }
                } else if (loginType.equals("qq")) {
                    if (TextUtils.isEmpty(username.getText().toString().trim())) {
                        Toasty.normal(context, "QQ不能为空").show();
                        return;
                    }
                    if (App.getLoginUser().getVipStatus("").equals("0")) {
                        if (openVipDialog != null) {
                            openVipDialog.show();
                        } else {
                            openVipDialog = new OpenVipDialog(context, "VIP才能上传QQ号哦", "13", null);
                            openVipDialog.show();
                        }
                    } else {
                        updateQQ(username.getText().toString().trim());
                    }
                } else if (loginType.equals("mobile")) {
                    if (TextUtils.isEmpty(username.getText().toString().trim())) {
                        Toasty.normal(context, "手机号不能为空").show();
                        return;
                    }
                    if (App.getLoginUser().getVipStatus("").equals("0")) {
                        if (openVipDialog != null) {
                            openVipDialog.show();
                        } else {
                            openVipDialog = new OpenVipDialog(context, "VIP才能上传手机号哦", "13", null);
                            openVipDialog.show();
                        }
                    } else {
                        updateMobile(username.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * Sends the value under the key "whatsApp". This is the method the "wx" flag uses.
     */
    private void updateWhatsApp(String whatsApp) {
        loading(getString(R.string.upload));

        // The request body holds exactly one field, so other profile fields are not included in
        // this call.
        Map<String, String> map = new HashMap<>();
        map.put("whatsApp", "" + whatsApp);
        MyRequest.sendPostRequest(ApiUrls.UPDATE_INFO, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException myException) {
                super.onFailure(myException);
                dissLoad();
                Toasty.error(context, myException.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData resultString) {
                super.onSuccess(resultString);
                dissLoad();
                Toasty.success(context, "更新信息成功", 200).show();
                finish();
            }
        }, OtherData.class, false);
    }

    /**
     * Same flow as updateWhatsApp, but the value is sent under the key "insQQ".
     */
    private void updateQQ(String whatsApp) {
        loading(getString(R.string.upload));

        Map<String, String> map = new HashMap<>();
        map.put("insQQ", "" + whatsApp);
        MyRequest.sendPostRequest(ApiUrls.UPDATE_INFO, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException myException) {
                super.onFailure(myException);
                dissLoad();
                Toasty.error(context, myException.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData resultString) {
                super.onSuccess(resultString);
                dissLoad();
                Toasty.success(context, "更新信息成功", 200).show();
                finish();
            }
        }, OtherData.class, false);
    }

    /**
     * Same flow again, with the value sent under the key "mobile".
     */
    private void updateMobile(final String whatsApp) {
        loading(getString(R.string.upload));

        Map<String, String> map = new HashMap<>();
        map.put("mobile", "" + whatsApp);
        MyRequest.sendPostRequest(ApiUrls.UPDATE_INFO, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException myException) {
                super.onFailure(myException);
                dissLoad();
                Toasty.error(context, myException.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData resultString) {
                super.onSuccess(resultString);
                dissLoad();
                Toasty.success(context, "更新信息成功", 200).show();
                finish();
            }
        }, OtherData.class, false);
    }
}
