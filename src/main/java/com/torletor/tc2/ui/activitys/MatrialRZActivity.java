/*
 * Shows the user's phone-binding, identity and personal-certificate statuses from the PersonalBean
 * passed as the "bean" extra, and opens the matching flow when a row is tapped. Clicks go from
 * onClick through AspectClickGapHandler to dispatchClick, which reads the same bean. The activity
 * may subscribe to the default EventBus so that a posted "finish" string closes it, and it
 * unregisters in onDestroy.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.PersonalBean;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MatrialRZActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static join-point descriptor for onClick, built once by initJoinPoints in the static
     * initializer.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    private ImmersionBar statusBar;
    private LinearLayout bandPhoneLayout;
    private LinearLayout identityLayout;
    private LinearLayout personalCertLayout;
    private TextView phoneStatusText;
    private TextView identityStatusText;
    private TextView personalCertStatusText;
    private PersonalBean personalBean;
    private ImageView backButton;

    static {
        initJoinPoints();
    }

    /**
     * Branches on the clicked view's id. The bean can be null, and each branch checks it before
     * reading status codes.
     */
    static final void dispatchClick(MatrialRZActivity m, View v, JoinPoint jpfp) {
        PersonalBean personalBean;
        switch (v.getId()) {
            case R.id.back:
                m.finish();
                return;
            case R.id.llayout_avrtar_certifi: // 认证
                // The avatar-certificate row opens CameraIdentityActivity only when the bean
                // exists and its code is 0 or -1. A null bean, or a code such as 1 or 2, makes the
                // tap do nothing.
                if (m.personalBean == null || m.personalBean.getPersonalCertificate() != 0) {
                    if (m.personalBean != null && m.personalBean.getPersonalCertificate() == -1) {
                        m.startActivity(new Intent(m, CameraIdentityActivity.class));
                        return;
                    }
                    return;
                }
                m.startActivity(new Intent(m, CameraIdentityActivity.class));
                return;
            case R.id.llayout_bang_phone: // 绑定手机
                // The phone row opens BandMobileActivity when there is no bean or its phone is
                // empty. With a phone already set, the tap does nothing.
                personalBean = m.personalBean;
                if (personalBean == null || TextUtils.isEmpty(personalBean.getPhone())) {
                    m.startActivity(new Intent(m, BandMobileActivity.class));
                    return;
                }
                return;
            case R.id.llayout_sfrz: // 实名认证
                // Same rule as the certificate row, applied to the identity code: 0 or -1 opens
                // SFRZActivity, and a null bean or any other code does nothing.
                if (m.personalBean == null || m.personalBean.getIdentityAuthentication() != 0) {
                    if (m.personalBean != null && m.personalBean.getIdentityAuthentication() == -1) {
                        m.startActivity(new Intent(m, SFRZActivity.class));
                        return;
                    }
                    return;
                }
                m.startActivity(new Intent(m, SFRZActivity.class));
                return;
            default:
                return;
        }
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("MatrialRZActivity.java", MatrialRZActivity.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.MatrialRZActivity", "android.view.View", "v", "", "void"), 142);
    }

    /**
     * Makes this activity the click listener for the back button and the three rows, all of which
     * end in dispatchClick.
     */
    private void initView() {
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        this.personalCertLayout = (LinearLayout) findViewById(R.id.llayout_avrtar_certifi);
        this.bandPhoneLayout = (LinearLayout) findViewById(R.id.llayout_bang_phone);
        this.identityLayout = (LinearLayout) findViewById(R.id.llayout_sfrz);
        this.personalCertLayout.setOnClickListener(this);
        this.bandPhoneLayout.setOnClickListener(this);
        this.identityLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The click is routed through the click aspect, which then calls dispatchClick
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] objArr = new Object[]{this, view, clickJoinPoint};
        handler.handleClick(new MatrialRZClickAdvice(objArr).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mad_rz);
        initView();
        // Subscription depends on isContinueRegisterEventBus. While subscribed, onEventMainThread
        // receives posted strings.
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        this.phoneStatusText = (TextView) findViewById(R.id.tv_bandphone_status);
        this.identityStatusText = (TextView) findViewById(R.id.tv_sfrz_status);
        this.personalCertStatusText = (TextView) findViewById(R.id.tv_avrtar_certifi_status);
        this.statusBar = ImmersionBar.with(this);
        // API 19 and below uses the two-argument statusBarDarkFont with 0.2f; newer versions use
        // the one-argument form.
        if (Build.VERSION.SDK_INT <= 19) {
            this.statusBar.statusBarDarkFont(true, 0.2f);
        } else {
            this.statusBar.statusBarDarkFont(true);
        }
        this.statusBar.statusBarColor(R.color.colorPrimary);
        this.statusBar.navigationBarColor(R.color.background_color);
        this.statusBar.flymeOSStatusBarFontColor(R.color.background_color);
        this.statusBar.init();
        // The bean is read after the views are found. It is null when the extra is absent, and
        // every status branch below tests for that.
        this.personalBean = (PersonalBean) getIntent().getSerializableExtra("bean");
        // The phone row has only two labels: a null bean or an empty phone shows "未认证", and any
        // phone shows "已认证".
        if (this.personalBean == null || TextUtils.isEmpty(this.personalBean.getPhone())) {
            this.phoneStatusText.setVisibility(View.VISIBLE);
            this.phoneStatusText.setText("未认证");
        } else {
            this.phoneStatusText.setVisibility(View.VISIBLE);
            this.phoneStatusText.setText("已认证");
        }
        Log.e("devtest", "####################################Bean : " + String.valueOf(this.personalBean));
        // Identity codes map to labels as follows: 0 gives "未通过", -1 gives "未认证", 1 gives "已认证"
        // and 2 gives "正在认证". A null bean or any other code leaves the text view as the layout
        // defines it.
        if (this.personalBean != null && this.personalBean.getIdentityAuthentication() == 0) {
            this.identityStatusText.setVisibility(View.VISIBLE);
            this.identityStatusText.setText("未通过");
        } else if (this.personalBean != null && this.personalBean.getIdentityAuthentication() == -1) {
            this.identityStatusText.setVisibility(View.VISIBLE);
            this.identityStatusText.setText("未认证");
        } else if (this.personalBean != null && this.personalBean.getIdentityAuthentication() == 1) {
            this.identityStatusText.setVisibility(View.VISIBLE);
            this.identityStatusText.setText("已认证");
        } else if (this.personalBean != null && this.personalBean.getIdentityAuthentication() == 2) {
            this.identityStatusText.setVisibility(View.VISIBLE);
            this.identityStatusText.setText("正在认证");
        }
        // The certificate label uses the same code mapping as the identity row, with the same
        // untouched case.
        if (this.personalBean != null && this.personalBean.getPersonalCertificate() == 0) {
            this.personalCertStatusText.setVisibility(View.VISIBLE);
            this.personalCertStatusText.setText("未通过");
        } else if (this.personalBean != null && this.personalBean.getPersonalCertificate() == -1) {
            this.personalCertStatusText.setVisibility(View.VISIBLE);
            this.personalCertStatusText.setText("未认证");
        } else if (this.personalBean != null && this.personalBean.getPersonalCertificate() == 1) {
            this.personalCertStatusText.setVisibility(View.VISIBLE);
            this.personalCertStatusText.setText("已认证");
        } else if (this.personalBean != null && this.personalBean.getPersonalCertificate() == 2) {
            this.personalCertStatusText.setVisibility(View.VISIBLE);
            this.personalCertStatusText.setText("正在认证");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void onEventMainThread(String data) {
        // Only the exact string "finish" closes the screen; other strings are ignored.
        if (data.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
