/*
 * Lets a signed-in user upload one contact value to their profile, picked by the "flag" extra:
 * "wx", "qq" or "mobile". onCreate reads the flag into loginType and uses it to set the title and
 * input hint. A tap on the upload row goes through the click aspect to handleClick, which rejects
 * a blank value, shows a VIP dialog when the user's VIP status is "0", and otherwise calls the
 * upload method for that type. Each upload method posts a single field to UPDATE_USER_INFO and
 * closes the screen on success. loginType must be set before any click is handled, because
 * handleClick calls equals on it.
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

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.views.OpenVipDialog;

import es.dmoral.toasty.Toasty;

import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout uploadButton;
    /**
     * Holds the one value to upload; the back action also uses its window token to hide the
     * keyboard.
     */
    private TextView inputField;
    private ImageView backButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        // Kept for the toasts, the VIP dialog and the request callbacks, which run inside
        // anonymous classes where this is not the activity.
        context = this;

        // Asks for dark status-bar text, and keyboardEnable(true) has ImmersionBar adjust the
        // layout when the soft keyboard opens.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        ImmersionBar.with(this).init();

        initView();

        // Must run before the branch below, which calls equals on loginType; readLoginType falls
        // back to an empty string when the extra is absent.
        readLoginType();

        // Any other value, including the empty fallback, keeps the title and hint set in the
        // layout.
        if (loginType.equals("wx")) {
            titleView.setText("绑定微信");
            inputField.setHint("填写你的微信号");
        } else if (loginType.equals("qq")) {
            titleView.setText("绑定QQ");
            inputField.setHint("填写你的QQ号");
        } else if (loginType.equals("mobile")) {
            titleView.setText("上传手机号");
            inputField.setHint("填写你的手机号");
        }

    }

    /**
     * Created on the first blocked upload and shown again on later blocked taps. loginType does
     * not change during the activity's life, so the dialog's message still matches.
     */
    private OpenVipDialog vipDialog;
    private Context context;
    /**
     * "wx", "qq", "mobile" or empty; it picks the texts in onCreate and the upload method in
     * handleClick.
     */
    private String loginType;

    private void readLoginType() {
        // WelcomeActivity and PhoneRegActivity open this screen without a flag: it then uploads nothing.
        loginType = getIntent().hasExtra("flag") ? getIntent().getStringExtra("flag") : "";
    }

    private void initView() {
        LinearLayout promoCodeInputLayout = (LinearLayout) findViewById(R.id.promo_code_input_layout);
        uploadButton = (LinearLayout) findViewById(R.id.upload_layout);
        inputField = (TextView) findViewById(R.id.tv_account);
        titleView = (TextView) findViewById(R.id.tv_title);

        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(this);

        uploadButton.setOnClickListener(this);
    }

    /**
     * Describes onClick's signature; it is built once when the class loads and reused for every
     * click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    // Clicks are routed through the click aspect, which then calls handleClick.
    @Override
    public void onClick(View v) {
        // The activity, the clicked view and the join point are packed together so the advice can
        // pass them on to handleClick.
        JoinPoint joinPoint = Factory.makeJP(PhoneLoginActivity.joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new PhoneLoginClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PhoneLoginActivity.java", PhoneLoginActivity.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PhoneLoginActivity", "android.view.View", "v", "", "void"), 185);
    }

    /**
     * Static, so it reaches every field through the activity argument rather than through this.
     */
    static final void handleClick(PhoneLoginActivity phoneLoginActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.back:
                // The keyboard is dismissed against the input field's window before the screen
                // closes.
                phoneLoginActivity.hideInputMethod(phoneLoginActivity, phoneLoginActivity.inputField);
                phoneLoginActivity.finish();
                return;
            case R.id.upload_layout:
                if (phoneLoginActivity.loginType.equals("wx")) {
                    // The value is trimmed both for this check and for the upload, so a field
                    // holding only spaces counts as empty.
                    if (TextUtils.isEmpty(phoneLoginActivity.inputField.getText().toString().trim())) {
                        Toasty.normal(phoneLoginActivity.context, "图片不能为空").show();
                        return;
                    } else if (App.getLoginUser().getVipStatus("").equals("0")) {
                        if (phoneLoginActivity.vipDialog != null) {
                            phoneLoginActivity.vipDialog.show();
                            return;
                        }
                        phoneLoginActivity.vipDialog = new OpenVipDialog(phoneLoginActivity.context, "VIP才能上传微信号哦", "3", null);
                        phoneLoginActivity.vipDialog.show();
                        return;
                    } else {
                        phoneLoginActivity.uploadWhatsApp(phoneLoginActivity.inputField.getText().toString().trim());
                        return;
                    }
                }
                // Written as a separate if, but every "wx" path above returns, so at most one type
                // branch runs per tap.
                if (phoneLoginActivity.loginType.equals("qq")) {
                    if (TextUtils.isEmpty(phoneLoginActivity.inputField.getText().toString().trim())) {
                        Toasty.normal(phoneLoginActivity.context, "QQ不能为空").show();
                        return;
                    } else if (App.getLoginUser().getVipStatus("").equals("0")) {
                        if (phoneLoginActivity.vipDialog != null) {
                            phoneLoginActivity.vipDialog.show();
                            return;
                        }
                        phoneLoginActivity.vipDialog = new OpenVipDialog(phoneLoginActivity.context, "VIP才能上传QQ号哦", "3", null);
                        phoneLoginActivity.vipDialog.show();
                        return;
                    } else {
                        phoneLoginActivity.uploadQq(phoneLoginActivity.inputField.getText().toString().trim());
                        return;
                    }
                } else if (phoneLoginActivity.loginType.equals("mobile")) {
                    if (TextUtils.isEmpty(phoneLoginActivity.inputField.getText().toString().trim())) {
                        Toasty.normal(phoneLoginActivity.context, "手机号不能为空").show();
                        return;
                    } else if (App.getLoginUser().getVipStatus("").equals("0")) {
                        if (phoneLoginActivity.vipDialog != null) {
                            phoneLoginActivity.vipDialog.show();
                            return;
                        }
                        phoneLoginActivity.vipDialog = new OpenVipDialog(phoneLoginActivity.context, "VIP才能上传手机号哦", "3", null);
                        phoneLoginActivity.vipDialog.show();
                        return;
                    } else {
                        phoneLoginActivity.uploadMobile(phoneLoginActivity.inputField.getText().toString().trim());
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Sends the value under the key "whatsApp". The loading indicator shown here is cleared in
     * both callbacks before the toast appears.
     */
    private void uploadWhatsApp(String uploadField) {
        loading(getString(R.string.loading));
        Map<String, String> param = new HashMap<>();
        param.put("whatsApp", uploadField + "");

        MyRequest.sendPostRequest(ApiUrls.UPDATE_USER_INFO, param,
                new MyResponseCallback<OtherData>() {
                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        dissLoad();
                        // Shows the server's message from the exception, so the user sees why the
                        // update failed while the screen stays open for another try.
                        Toasty.error(context, e.getMsg(), 200).show();
                    }

                    @Override
                    public void onSuccess(OtherData data) {
                        super.onSuccess(data);
                        dissLoad();
                        Toasty.success(context, "更新信息成功", 200).show();
                        // The screen closes only on success, so after a failure the typed value is
                        // still there to resend.
                        finish();
                    }
                }, OtherData.class, false);
    }

    /**
     * Same request and callbacks as uploadWhatsApp, but the value goes under the key "insQQ".
     */
    private void uploadQq(String uploadField) {
        loading(getString(R.string.loading));
        Map<String, String> param = new HashMap<>();
        param.put("insQQ", uploadField + "");
        MyRequest.sendPostRequest(ApiUrls.UPDATE_USER_INFO, param,
                new MyResponseCallback<OtherData>() {
                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        dissLoad();
                        Toasty.error(context, e.getMsg(), 200).show();
                    }

                    @Override
                    public void onSuccess(OtherData data) {
                        super.onSuccess(data);
                        dissLoad();
                        Toasty.success(context, "更新信息成功", 200).show();
                        finish();
                    }
                }, OtherData.class, false);
    }

    /**
     * Same request and callbacks again, with the value under the key "mobile".
     */
    private void uploadMobile(String uploadField) {
        loading(getString(R.string.loading));
        Map<String, String> param = new HashMap<>();
        param.put("mobile", uploadField + "");
        MyRequest.sendPostRequest(ApiUrls.UPDATE_USER_INFO, param,
                new MyResponseCallback<OtherData>() {
                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        dissLoad();
                        Toasty.error(context, e.getMsg(), 200).show();
                    }

                    @Override
                    public void onSuccess(OtherData data) {
                        super.onSuccess(data);
                        dissLoad();
                        Toasty.success(context, "更新信息成功", 200).show();
                        finish();
                    }
                }, OtherData.class, false);
    }

    @Override
    public Boolean hideInputMethod(Context context, View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            return inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
