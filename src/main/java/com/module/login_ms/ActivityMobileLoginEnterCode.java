/*
 * Verification-code screen for a phone number passed in the "mobile" extra. It shows the number
 * spaced as 3-4-4 and starts a 30-second ResendTimer that keeps the resend button disabled. It
 * verifies as soon as the code field holds at least four characters, whether the user typed them
 * or an SmsCodeMessage from EventBus filled them in. Verification goes through
 * SplashActivity.loginWithPhone, whose callback opens MainActivity or
 * ActivityMobileLoginSetUserInfo with a "tourist" extra and then closes this screen. Resend clicks
 * pass through AspectClickGapHandler to onClick_aroundBody0, and onDestroy unregisters from
 * EventBus and cancels the timer.
 */
package com.module.login_ms;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.module.login_ms.sms.SmsCodeMessage;
import com.module.login_ms.widgets.InputCodeLayoutLogin;
import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.SplashActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActivityMobileLoginEnterCode extends BaseActivity implements View.OnClickListener {
    private String             mobileNumber;
    private View               backButton;
    private TextView           sentToText;
    InputCodeLayoutLogin       codeLayout;
    private ResendTimer        countDownTimer;
    private TextView           resendButton;
    private TextView           tipView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login_enter_code);
        // Needed for onEventMainThread to receive SmsCodeMessage. It is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        initExtraData();
        initView();
        initListener();
        initWidget();
        initViewData();
    }


    private void initExtraData() {
        // initViewData requires this to be non-null and at least seven characters long.
        mobileNumber = getIntent().getStringExtra("mobile");
    }


    private void initView() {
        backButton = findViewById(R.id.back_button);
        sentToText = findViewById(R.id.sent_to_text);
        codeLayout = findViewById(R.id.code_layout);
        tipView = findViewById(R.id.tv_html_user_agreement);
        resendButton = findViewById(R.id.submit_mobile_button);
        resendButton.setEnabled(false);
        // The view with id tv_html_user_agreement starts invisible and is hidden again on every
        // resend.
        hideTip();
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        // 输入验证码
        codeLayout.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Reads the whole code from codeLayout rather than from s. Every further
                    // change that leaves four or more characters calls verifyCode again.
                    String code = codeLayout.getCode();
                    if (!TextUtils.isEmpty(code) && code.length() >= 4) {
                        verifyCode(code);
                    }
                }
            }
        });

        resendButton.setOnClickListener(this);
    }

    private void initViewData() {
        StringBuffer buffer = new StringBuffer(mobileNumber);
        // The insert at index 7 comes first so that it is not shifted by the insert at index 3:
        // "13812345678" becomes "1381234 5678", then "138 1234 5678".
        buffer.insert(7, " ");
        buffer.insert(3, " ");
        sentToText.setText("已发送到: " + buffer.toString());
        codeLayout.showKeyboardDelayed(); // 打开软键盘
    }

    private void initWidget() {
        // A 30 000 ms countdown with 1 000 ms ticks, the same values used when resending.
        countDownTimer = new ResendTimer(30 * 1000, 1000);
        countDownTimer.start();
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("ActivityMobileLoginEnterCode.java", ActivityMobileLoginEnterCode.class);
        // Static join-point description of onClick, built once when the class loads.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.login_ms.ActivityMobileLoginEnterCode", "android.view.View", "view", "", "void"), 113);
    }

    @Override
    public void onClick(View view) {
        // 点击经点击间隔切面转发到 onClick_aroundBody0
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // The array order (activity, view, join point) matches the parameters of
        // onClick_aroundBody0.
        AspectClickGapHandler.getInstance().handleClick(new EnterCodeClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(ActivityMobileLoginEnterCode activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.back_button) {
            activity.finish();
        } else if (view.getId() == R.id.submit_mobile_button) {// 重新获取验证码
            // The button is only enabled after a timer finishes, so a fresh 30-second timer starts
            // here and onTick keeps the button disabled again.
            activity.countDownTimer = activity.new ResendTimer(30 * 1000, 1000);
            activity.countDownTimer.start();
            activity.hideTip();
            if (!TextUtils.isEmpty(activity.mobileNumber))
                AppServicesHolder.appServices.userApi.getVCode(activity, activity.mobileNumber, new ResendCodeCallback(activity));

        }
    }

    class ResendTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables resend and empties any partly entered code once the countdown ends.
            resendButton.setText("重新发送");
            resendButton.setEnabled(true);
            codeLayout.clearCode();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 29 500 ms left shows "重新发送(29)".
            resendButton.setText("重新发送(" + (millisUntilFinished / 1000) + ")");
            resendButton.setEnabled(false);
        }
    }


    static class ResendCodeCallback extends MyResponseCallback<JSONObject> {

        final ActivityMobileLoginEnterCode activity;

        ResendCodeCallback(ActivityMobileLoginEnterCode activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            // After a successful resend, any old input is cleared so the new code can be entered
            // from the start.
            activity.codeLayout.clearCode();
            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscriber
    public void onEventMainThread(SmsCodeMessage event) {
        // Clears the field first and then feeds the code one character at a time. event.getCode()
        // must be non-null, or token.length() throws.
        codeLayout.clearCode();
        String token = event.getCode();
        for (int i = 0; i < token.length(); i++) {
            String str = token.substring(i, i + 1);
            codeLayout.setCode(str);
        }
        verifyCode(codeLayout.getCode());
    }

    //输入完毕 验证
    private void verifyCode(String code) {
        // The SMS path calls this directly without the watcher's check, so the four-character
        // minimum is enforced here as well.
        if (TextUtils.isEmpty(code)|| code.length() <4) {
            return;
        }
        codeLayout.hideKeyboard();

        // A one-element array lets the lambda store the Intent, because locals captured by a
        // lambda must be effectively final.
        final Intent[] intent = {null};
        SplashActivity.loginWithPhone(this,()->{
            LoginUser user = App.getLoginUser();
            // A null user or any status other than 0 leads to ActivityMobileLoginSetUserInfo. Only
            // a status of 0 goes straight to MainActivity.
            if (user != null && user.getNewCompleteStatus() == 0) {
                intent[0] = new Intent(mContext, MainActivity.class);
                enterAsTourist(intent[0]);
            } else {
                intent[0] = new Intent(mContext, ActivityMobileLoginSetUserInfo.class);
                enterAsTourist(intent[0]);
            }
        },mobileNumber,code);
    }

    private void hideTip(){
        tipView.setVisibility(View.INVISIBLE);
    }

    /**
     * 以游客身份进入
     */
    private void enterAsTourist(Intent intent){
        // Every path out of verification marks the next screen with "tourist" = 1, dismisses the
        // loading state and then finishes this screen.
        intent.putExtra( "tourist", 1);
        startActivity(intent);
        dissLoad();
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling stops later ticks or onFinish from touching this screen's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
