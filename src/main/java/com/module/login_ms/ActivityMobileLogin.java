/*
 * Phone-number entry screen for login: a text watcher keeps the clear button, next button and
 * underline colour in step with the typed number and caps it at 11 characters. Clicks on the clear
 * and next buttons pass through AspectClickGapHandler before reaching onClick_aroundBody0, which
 * either clears the field or requests a verification code for the number. When the code request
 * succeeds, MobileCodeCallback opens ActivityMobileLoginEnterCode with the number under the
 * "mobile" extra. Tapping a link in the agreement text opens YYActivity with that link's url.
 */
package com.module.login_ms;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.common.view.dialogs.twobutton.TwoButtonDialog;
import com.torletor.app.ApiUrls;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.YYActivity;

public class ActivityMobileLogin extends BaseActivity implements View.OnClickListener {

    private EditText     mobileEdit;  //手机
    private View         clearButton; //清空按钮
    private TextView     nextButton;  //下一步
    private View         bottomLine;
    private TextView     agreementText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        initExtraData();
        // The order matters: initView must run before initListener, which attaches to those views,
        // and initListener creates linkListener before initViewData hands it to toClickableHtml.
        initView();
        initListener();
        initWidget();
        initViewData();
    }

    private void initExtraData() {

    }

    private void initView() {
        mobileEdit = findViewById(R.id.mobile_edit);
        clearButton = findViewById(R.id.clear_numbers_button);
        bottomLine = findViewById(R.id.bottom_line_view);
        nextButton = findViewById(R.id.submit_mobile_button);
        agreementText = findViewById(R.id.tv_html_user_agreement);

        // Stays disabled until the watcher sees at least 11 characters.
        nextButton.setEnabled(false);
    }

    private void initListener() {

        mobileEdit.addTextChangedListener(new PhoneTextWatcher());
        clearButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Both agreement links open the same YYActivity, which receives the tapped href as its
        // "url" extra.
        linkListener = new TwoButtonDialog.HtmlLinkHandler() {
            @Override
            public void onLinkClicked(View view, String url) {
                Intent intent = new Intent(ActivityMobileLogin.this, YYActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        };

    }


    TwoButtonDialog.HtmlLinkHandler linkListener;

    private void initViewData(){
        // Both links are built on ApiUrls.currentHost, so they follow whichever host that field
        // holds when the screen is created.
        String agreementRich =
            "登录即表示你同意牵手 <a href='" + ApiUrls.currentHost + "/pages/agreement'>用户协议</a> 和 <a href='" + ApiUrls.currentHost + "/pages/privacy'>隐私权政策</a>";
        agreementText.setText(TwoButtonDialog.toClickableHtml(agreementRich, linkListener));
        // Without LinkMovementMethod the spans would not react to taps, and the transparent
        // highlight removes the pressed-link background.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }
    private void initWidget() {

    }


    class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, 10 digits leave next disabled, and 11 digits enable it. Any non-empty
            // text shows the clear button and switches the underline to the main colour.
            if (s != null && s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(s.length() >= 11);
                bottomLine.setBackgroundColor(getResources().getColor(R.color.main_color));
                // Pasting 12 digits truncates the text to 11 here. That setText re-enters this
                // watcher with length 11, which enables next and does not truncate again, so the
                // re-entry stops.
                if(s.length() > 11){
                    //不超过11位
                    mobileEdit.setText(s.toString().substring(0, 11));
                    // setText resets the cursor, so it is moved back to the end of the text.
                    mobileEdit.setSelection(mobileEdit.getText().toString().length());
                }
            } else {
                // Reached on empty text, including after the clear button empties the field.
                clearButton.setVisibility(View.GONE);
                nextButton.setEnabled(false);
                bottomLine.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
            }
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("ActivityMobileLogin.java", ActivityMobileLogin.class);
        // Builds the static join-point description of onClick once, in the static initializer, so
        // each click only creates the per-call join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.login_ms.ActivityMobileLogin", "android.view.View", "view", "", "void"), 126);
    }

    @Override
    public void onClick(View view) {
        // 点击经点击间隔切面转发到 onClick_aroundBody0
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // The array holds the activity, the view and the join point in the same order as the
        // parameters of onClick_aroundBody0.
        AspectClickGapHandler.getInstance().handleClick(new MobileLoginClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so it reaches the activity's fields through the explicit activity parameter.
     */
    static final void onClick_aroundBody0(ActivityMobileLogin activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.clear_numbers_button) {//清除
            // Emptying the field sends the watcher down its empty branch, which hides the clear
            // button and disables next.
            activity.mobileEdit.setText("");
        } else if (view.getId() == R.id.submit_mobile_button) {// 下一步 获取验证码
            String mobile = activity.mobileEdit.getText().toString();
            // The number is read at click time and passed both to getVCode and to the callback, so
            // the next screen gets the number that was requested.
            if (!TextUtils.isEmpty(mobile))
                AppServicesHolder.appServices.userApi.getVCode(activity, activity.mobileEdit.getText().toString(), new MobileCodeCallback(activity, mobile));

        }
    }

    /**
     * 下一步回调 获取验证码
     */
    static class MobileCodeCallback extends MyResponseCallback<JSONObject> {

        final ActivityMobileLogin activity;
        final String              mobile;

        MobileCodeCallback(ActivityMobileLogin activity , String mobile) {
            this.activity = activity;
            this.mobile = mobile;
        }

        /**
         * 表示获取验证码成功
         */
        @Override
        public void onSuccess(JSONObject jsonObject) {
            Intent intent = new Intent(activity, ActivityMobileLoginEnterCode.class);
            // Read back by ActivityMobileLoginEnterCode.initExtraData under the same "mobile" key.
            intent.putExtra( "mobile", mobile);
            activity.startActivity(intent);
        }

    }
}
