/*
 * Shows the user's daily sign-in screen. On creation it posts to the sign-list endpoint and shows
 * the running day count and whether today is already signed. A tap on the sign layout validates
 * the phone field and posts a sign submission, closing the screen on a non-null reply. Clicks pass
 * through an AspectJ around-advice from AspectClickGapHandler before reaching onClickBody. The
 * status text doubles as state, because onClickBody reads it back to decide whether a submit may
 * go out.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.SignList;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.PhoneUtils;
import com.torletor.tc2.views.CommonWhiteTitle;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once by initJoinPoint from the static initializer. onClick reads it on every tap, so it
     * must exist before any click arrives.
     */
    private static JoinPoint.StaticPart sClickJoinPoint = null;
    CommonWhiteTitle titleBar;
    private TextView signStatusText;
    private EditText phoneInput;
    private LinearLayout signLayout;
    private TextView dayCountText;

    static {
        initJoinPoint();
    }

    /**
     * Sends an empty parameter map, so the reply alone decides what is shown. The callback writes
     * the views looked up in initView, so this must run after initView.
     */
    private void loadSignList() {
        Map<String, String> params = new HashMap();
        MyRequest.sendPostRequest(ApiUrls.SIGN_LIST, params, new MyResponseCallback<SignList>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(SignList signList) {
                super.onSuccess(signList);
                // 设置签到天数
                dayCountText.setText(signList.getRuningDay()+"天");
                // 及是否签到
                if (signList.getCurrSign() ==1){
                    phoneInput.setText(""+signList.getPhone());
                    // onClickBody compares against this exact string to block a second submit.
                    // Changing the text here without changing that check would let signed users
                    // submit again.
                    signStatusText.setText("今日已签到");
                    signLayout.setVisibility(View.VISIBLE);
                    signLayout.setBackgroundResource(R.drawable.bg_rect_cc8b57_5);
                }else {
                    signStatusText.setText("今日签到");
                    signLayout.setVisibility(View.VISIBLE);
                    signLayout.setBackgroundResource(R.drawable.bg_rect_9a2eff_5);
                }
            }
        }, SignList.class, false);
    }

    /**
     * Receives a phone already trimmed and checked by onClickBody. The screen finishes only when
     * the reply parses to a non-null object; on failure it stays open for another try.
     */
    private void submitSign(String phone) {
        Map<String, String> params = new HashMap();
        params.put("phone", phone);
        MyRequest.sendPostRequest(ApiUrls.SIGN_SUBMIT, params, new MyResponseCallback<SignList>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(SignList signList) {
                super.onSuccess(signList);
                if (signList != null) {
                    Toasty.normal(mContext, "签到成功").show();
                    finish();
                }
            }
        }, SignList.class, false);
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SignActivity.java", SignActivity.class);
        sClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.SignActivity", "android.view.View", "v", "", "void"), 120);
    }

    private void initView() {
        signStatusText = findViewById(R.id.sign_status);
        phoneInput = findViewById(R.id.phone_edit);
        signLayout = findViewById(R.id.ll_sign);
        dayCountText = findViewById(R.id.tv_day_count);
        titleBar = (CommonWhiteTitle) findViewById(R.id.titleBar);
        titleBar.setTitleText("我的签到");
        titleBar.setActivity(SignActivity.this);
        signLayout.setOnClickListener(this);
    }

    static final void onClickBody(SignActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.ll_sign:
                // Checks run in order: already signed, empty phone, then format. The first check
                // that fails returns, so at most one toast appears per tap. For example, a field
                // of only spaces trims to empty and shows the empty-phone toast without reaching
                // PhoneUtils.
                if (activity.signStatusText.getText().toString().trim().equals("今日已签到")){
                    return;
                }
                if (TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())) {
                    Toasty.normal(activity, "手机号不能为空").show();
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(activity.phoneInput.getText().toString().trim())) {
                    Toasty.normal(activity, "手机号不合法").show();
                    return;
                }
                activity.submitSign(activity.phoneInput.getText().toString().trim());
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(sClickJoinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        Object[] args = {this, v, joinPoint};
        // the click runs through the aspect, which invokes onClickBody via the closure
        handler.aroundOnClick(new SignActivityClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_sign_step0);
        initView();
        loadSignList();
    }

}
