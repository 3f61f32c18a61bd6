/*
 * Binds a phone number to the account with an SMS code. The get-code button checks the number,
 * starts a 60-second GetCodeTimer on the button and posts a send-code request. The bind button
 * checks that both fields are non-empty and then posts the phone and the code. A successful bind
 * that returns a phone that is neither null nor the text "null" posts "finish" on the EventBus and
 * closes the screen. Clicks go to AspectClickGapHandler as closures, and handleViewClick holds the
 * per-view logic.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.BandMobile;
import com.torletor.tc2.models.GetCode;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.GetCodeTimer;
import com.torletor.tc2.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;

public class BandMobileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static AspectJ join point for onClick(View), built in the static initializer and used to
     * make each click's JoinPoint.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    private LinearLayout bindButton;
    private EditText phoneInput;
    private EditText codeInput;
    private LinearLayout getCodeButton;
    /**
     * Holds the most recent countdown so onDestroy can cancel it. It stays null until a get-code
     * request is accepted.
     */
    private GetCodeTimer countDownTimer;
    private ImageView backButton;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BandMobileActivity.java", BandMobileActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.BandMobileActivity", "android.view.View", "v", "", "void"), 157);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        bindButton = (LinearLayout) findViewById(R.id.llBind);
        bindButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.etInputPhone);
        codeInput = (EditText) findViewById(R.id.etInputCode);
        getCodeButton = (LinearLayout) findViewById(R.id.llGetCode);
        getCodeButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            // Input made only of spaces counts as empty because of trim, the same as the checks in
            // handleViewClick.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    bindButton.setBackgroundResource(R.drawable.order_mine_btn_shape);
                } else {
                    bindButton.setBackgroundResource(R.drawable.bind_mobile_btn_shape);
                }
            }
        });
    }

    /**
     * The country prefix is fixed at 86. On failure it shows the server message. On success it
     * closes only when the returned phone is non-null and not the literal "null"; otherwise the
     * screen stays open with no message.
     */
    private void bindMobile(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phonePrefix", "86");
        params.put("code", code + "");
        MyRequest.sendPostRequest(ApiUrls.BIND_PHONE,
            params,
            new MyResponseCallback<BandMobile>() {
                @Override
                public void onFailure(MyException exception) {
                    Toast.makeText(mContext, exception.getMsg() + "", Toast.LENGTH_SHORT)
                        .show();
                    super.onFailure(exception);
                }

                @Override
                public void onSuccess(BandMobile object) {
                    super.onSuccess(object);
                    boolean flag = false;
                    if (object.getPhone() != null && !object.getPhone().equals("null")) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    if (flag) {
                        Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("finish");
                        BandMobileActivity.this.finish();
                    }
                }
            },
            BandMobile.class,
            false);
    }

    /**
     * Sends fixed values for source (3) and prefix (86). On success it only shows a toast.
     */
    private void sendVerificationCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phonePrefix", "86");
        params.put("source", "3");
        MyRequest.sendPostRequest(ApiUrls.SEND_CODE,
            params,
            new MyResponseCallback<GetCode>() {
                @Override
                public void onFailure(MyException exception) {
                    super.onFailure(exception);
                    Toast.makeText(mContext, exception.getMsg() + "", Toast.LENGTH_SHORT)
                        .show();
                }

                @Override
                public void onSuccess(GetCode object) {
                    super.onSuccess(object);
                    Toast.makeText(mContext, "获取验证码成功", Toast.LENGTH_SHORT).show();
                }
            },
            GetCode.class,
            false);
    }

    /**
     * Starts a 60,000 ms countdown with 1,000 ms ticks before sending the request, so the timer
     * runs whether or not the request succeeds.
     */
    private void startCodeCountdown(String phone) {
        countDownTimer = new GetCodeTimer(60 * 1000, 1 * 1000, getCodeButton);
        countDownTimer.start();
        sendVerificationCode(phone);
    }

    // The click is routed through the click aspect, which ends up in handleViewClick.
    @Override
    public void onClick(View v) {
        JoinPoint pjp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectClickGapHandler clickAspect = AspectClickGapHandler.getInstance();
        // The closure arguments follow handleViewClick's parameter order: activity, view, join
        // point.
        Object[] closureArgs = {this, v, pjp};
        clickAspect.handleClick(new BandMobileClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Bind stops at the first empty field, checking the phone before the code. Get-code also
     * checks the format with PhoneUtils, but an empty phone gets the empty-number toast and never
     * reaches that check. Values are trimmed before they are checked and sent.
     */
    static final void handleViewClick(final com.torletor.tc2.ui.activitys.BandMobileActivity activity,
                                       View view, JoinPoint linkClosureAndJoinPoint) {
        switch (view.getId()) {
            case R.id.ivBack:
                activity.finish();
                break;
            case R.id.llBind:
                if (TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())) {
                    Toast.makeText(activity.mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (TextUtils.isEmpty(activity.codeInput.getText().toString().trim())) {
                    Toast.makeText(activity.mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                activity.bindMobile(activity.phoneInput.getText().toString().trim(), activity.codeInput.getText().toString().trim());
                break;
            case R.id.llGetCode:
                if (TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())) {
                    Toast.makeText(activity.mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtils.isPhoneNumber(activity.phoneInput.getText().toString().trim())) {
                    Toast.makeText(activity.mContext, "手机号不合法", Toast.LENGTH_SHORT).show();
                } else {
                    activity.startCodeCountdown(activity.phoneInput.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels a running countdown, if there is one, before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
