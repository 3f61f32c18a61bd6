/*
 * Registers a new account from a phone number, an SMS code and a password, sent with a country
 * prefix that comes from the country list or from a country picker screen. One TextWatcher on all
 * three fields decides whether the send-code and submit buttons can be tapped. A send-code tap
 * goes through the click aspect to handleClick and then requestSmsCode; on success it starts a
 * Timer-driven 60-second countdown whose ticks are posted to the main thread. codeSent,
 * timerStarted and countdownTicks are the state shared by the watcher, the countdown and
 * resetCountdown. Submitting posts the registration, saves the returned user and may open the
 * nickname screen.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.CountryBean;
import com.torletor.tc2.models.LocationBean;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.models.SmsCode;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.ClickThrottle;
import com.torletor.tc2.utils.KeyboardUtils;
import com.torletor.tc2.utils.FileKeys;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.views.MovingImageView;
import com.yalantis.ucrop.util.ScreenUtils;

import es.dmoral.toasty.Toasty;

import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.simple.eventbus.Subscriber;

public class PhoneRegActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIcon;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private TextView submitButton;
    private TextView loginLink;
    private TextView countryCodeView;
    private ImageView countryArrowRight;
    private ImageView countryArrowLeft;
    private TextView errorText;
    private TextView sendCodeButton;
    private ImageView passwordToggle;
    /**
     * Starts true to match the masked input; the eye toggle in handleClick flips it.
     */
    private boolean passwordHidden = true;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Counts the one-second ticks of the current countdown; startCountdown resets it to 0.
     */
    private int countdownTicks = 0;

    private LocationBean location;
    /**
     * True once any Timer has been created, so startCountdown knows there is an old one to cancel.
     */
    private boolean timerStarted = false;
    /**
     * True while a countdown runs; the watcher then leaves the send-code button alone, so typing
     * cannot re-enable it early.
     */
    private boolean codeSent = false;

    private List<CountryBean> countries = new ArrayList<>();

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When no countdown is running, the send-code button can be tapped exactly when the
            // phone field holds at least one character.
            if (!PhoneRegActivity.this.codeSent) {
                if (PhoneRegActivity.this.phoneInput.getText().length() >= 1) {
                    PhoneRegActivity.this.sendCodeButton.setClickable(true);
                } else {
                    PhoneRegActivity.this.sendCodeButton.setClickable(false);
                }
            }
            // Runs on every change in any of the three fields, because the submit state depends on
            // all of them.
            PhoneRegActivity.this.updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public void goBack(View view) {
        finish();
    }

    private void resetCountdown() {
        // Stops the periodic task; codeSent then goes back to false, so the watcher once again
        // controls the send-code button.
        this.countdownTimer.cancel();
        this.codeSent = false;
        this.sendCodeButton.setClickable(true);
        this.sendCodeButton.setText(getString(R.string.send_code));
    }

    private void updateSubmitButton() {
        // Submit is enabled only when phone and code are non-empty and the password has at least 6
        // characters; for example, a 5-character password keeps the grey disabled look.
        if (this.phoneInput.getText().length() < 1 || this.codeInput.getText().length() < 1 || this.passwordInput.getText().length() < 6) {
            this.submitButton.setClickable(false);
            this.submitButton.setBackgroundResource(R.drawable.shape_reg_state_btn);
            this.submitButton.setTextColor(getResources().getColor(R.color.color_ADADAD));
            return;
        }
        this.submitButton.setClickable(true);
        this.submitButton.setBackgroundResource(R.drawable.shape_phone_reg_btn);
        this.submitButton.setTextColor(getResources().getColor(R.color.white));
    }

    private void submitRegistration() {
        // Each empty field gets its own toast, but the checks do not return, so several toasts can
        // appear from one tap; the request below needs all three filled.
        if (TextUtils.isEmpty(this.phoneInput.getText().toString())) {
            ToastUtils.showShort(this.mContext, getString(R.string.phone_hint));
        }
        if (TextUtils.isEmpty(this.codeInput.getText().toString())) {
            ToastUtils.showShort(this.mContext, getString(R.string.code_hint));
        }
        if (TextUtils.isEmpty(this.passwordInput.getText().toString())) {
            ToastUtils.showShort(this.mContext, getString(R.string.new_psd_hint));
        }
        if (!TextUtils.isEmpty(this.phoneInput.getText().toString()) && !TextUtils.isEmpty(this.codeInput.getText().toString()) && !TextUtils.isEmpty(this.passwordInput.getText().toString())) {
            // A previous error is hidden but keeps its space.
            if (this.errorText.getVisibility() == View.VISIBLE) {
                this.errorText.setVisibility(View.INVISIBLE);
            }
            loading(getString(R.string.loading));
            Map<String, String> param = new HashMap<>();
            param.put("code", this.codeInput.getText().toString());
            // The password is passed through FileKeys.encode before sending; the phone and code
            // are sent as typed.
            param.put("password", FileKeys.encode(this.passwordInput.getText().toString()));
            param.put("phone", this.phoneInput.getText().toString());
            // Drops the first character of the prefix text, so "+86" is sent as "86". The text
            // must be at least one character long, or substring throws.
            param.put("phonePrefix", this.countryCodeView.getText().toString().substring(1, this.countryCodeView.getText().toString().length()));
            MyRequest.sendPostRequest(ApiUrls.PHONE_REGISTER, param, new MyResponseCallback<LoginUser>() {

                @Override //com.torletor.tc2.net.MyResponseCallback
                public void onFailure(MyException e) {
                    super.onFailure(e);
                    PhoneRegActivity.this.dissLoad();
                    ToastUtils.showShort(PhoneRegActivity.this.mContext, e.getMsg());
                    PhoneRegActivity.this.errorText.setVisibility(View.VISIBLE);
                    PhoneRegActivity.this.errorText.setText(e.getMsg());
                }

                @Override // com.torletor.tc2.net.MyResponseCallback
                public void onSuccess(LoginUser loginBean) {
                    PhoneRegActivity.this.dissLoad();
                    if (loginBean != null) {
                        // The user is saved before the completeStatus check, so the login is
                        // stored whether or not the nickname screen opens.
                        App.saveLoginUser(loginBean);
                        if (loginBean.getCompleteStatus().equals("1")) {
                            PhoneRegActivity.this.jumpActivity2(PerNicknameActivity.class);
                        }
                    }

                    super.onSuccess(loginBean);
                }
            }, LoginUser.class, false);

        }
    }

    private void loadCountries() {
        Map<String, String> param = new HashMap<>();
        // Posts an empty parameter map. The true flag makes the response come back as a list
        // through onSuccessList, not onSuccess.
        MyRequest.sendPostRequest(ApiUrls.COUNTRY_LIST, param, new MyResponseCallback<CountryBean>() {

            @Override // com.torletor.tc2.net.MyResponseCallback
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override // com.torletor.tc2.net.MyResponseCallback
            public void onSuccessList(List<CountryBean> list) {
                super.onSuccessList(list);
                PhoneRegActivity.this.dissLoad();
                // Matching needs a known location; the list it receives is not stored in
                // countries.
                if (list != null && list.size() > 0 && PhoneRegActivity.this.location != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // The loop does not stop at a match, so if several entries share an
                        // abbreviation the last one sets the prefix text.
                        if (list.get(i).getAbbreviation().equals(PhoneRegActivity.this.location.getCountryCode())) {
                            PhoneRegActivity.this.countryCodeView.setText(list.get(i).getPhonePrefix());
                        }
                    }
                }
            }
        }, CountryBean.class, true);
    }

    @Override 
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyleAllTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_registrator);
        // When App.pushToken is set, App.channelKey is used as the country code and the country
        // list is requested straight away; otherwise the prefix waits for a location event.
        if (!TextUtils.isEmpty(App.pushToken)) {
            this.location = new LocationBean();
            this.location.setCountryCode(App.channelKey);
            loadCountries();
        }

        fullScreen();
        setShouldHideSoft(false);
        this.loginLink = (TextView) findViewById(R.id.tv_login);
        this.errorText = (TextView) findViewById(R.id.errortext);
        this.submitButton = (TextView) findViewById(R.id.reg_button2);
        this.countryCodeView = (TextView) findViewById(R.id.tv_areacode);
        this.sendCodeButton = (TextView) findViewById(R.id.tv_getcode);
        this.backIcon = (ImageView) findViewById(R.id.iv_back);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The back icon is pushed down by the status-bar height so it sits below the status bar,
        // which setStyleAllTransparent made transparent.
        lp.topMargin = ScreenUtils.getStatusBarHeight(this.mContext);
        this.backIcon.setLayoutParams(lp);
        this.countryArrowRight = (ImageView) findViewById(R.id.areacode_right);
        this.countryArrowLeft = (ImageView) findViewById(R.id.areacode_left);
        this.passwordToggle = (ImageView) findViewById(R.id.iv_showcode);
        this.phoneInput = (EditText) findViewById(R.id.et_phone);
        this.passwordInput = (EditText) findViewById(R.id.et_password);
        this.codeInput = (EditText) findViewById(R.id.et_code);
        this.phoneInput.addTextChangedListener(this.inputWatcher);
        this.passwordInput.addTextChangedListener(this.inputWatcher);
        this.codeInput.addTextChangedListener(this.inputWatcher);
        this.submitButton.setOnClickListener(this);
        this.loginLink.setOnClickListener(this);
        this.countryCodeView.setOnClickListener(this);
        this.countryArrowRight.setOnClickListener(this);
        this.countryArrowLeft.setOnClickListener(this);
        this.passwordToggle.setOnClickListener(this);
        this.sendCodeButton.setOnClickListener(this);
        this.loginLink.setClickable(true);
        // Starts unclickable; the watcher enables it once the phone field has text.
        this.sendCodeButton.setClickable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code handleClick uses to open CountrySelectActivity; only result code
        // 103 carries a "countrycode_key" extra, which is shown as it arrives.
        if (requestCode == 101 && resultCode == 103) {
            this.countryCodeView.setText(data.getStringExtra("countrycode_key"));
        }
    }

    @Subscriber
    public void onEventMainThread(LocationBean locationBean) {
        // Only results equal to 200 are used; any other location event is ignored.
        if (locationBean.getResult() == 200) {
            this.location = locationBean;
            // With no countries in memory, loadCountries does the matching when its response
            // arrives; otherwise the match is made here and "+" is put in front of the prefix.
            if (this.countries.size() <= 0) {
                loadCountries();
                return;
            }
            for (int i = 0; i < this.countries.size(); i++) {
                if (locationBean.getCountryCode().equals(this.countries.get(i).getAbbreviation())) {
                    this.countryCodeView.setText("+" + this.countries.get(i).getPhonePrefix());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A first grant result other than 0 (PackageManager.PERMISSION_GRANTED) shows a location
        // error toast; no other handling follows.
        if (requestCode == MatchConstants.defaultDistance && grantResults.length > 0 && grantResults[0] != 0) {
            Toasty.error(this, this.mContext.getString(R.string.location_err), 1, false).show();
        }
    }

    private void requestSmsCode() {
        // Disabled again here, so a second tap cannot send another request while this one is
        // pending; onFailure is the only place that re-enables it.
        this.sendCodeButton.setClickable(false);
        Map<String, String> param = new HashMap<>();
        param.put("phone", this.phoneInput.getText().toString());
        param.put("source", "1");
        // Built the same way as in submitRegistration: the first character of the prefix text is
        // dropped.
        param.put("phonePrefix", this.countryCodeView.getText().toString().substring(1, this.countryCodeView.getText().toString().length()));
        MyRequest.sendPostRequest(ApiUrls.SEND_SMS_CODE, param, new MyResponseCallback<SmsCode>() {

            @Override // com.torletor.tc2.net.MyResponseCallback
            public void onFailure(MyException e) {
                super.onFailure(e);
                PhoneRegActivity.this.sendCodeButton.setClickable(true);
                Toasty.error(PhoneRegActivity.this.mContext, e.getMsg(), 200, false).show();
            }

            @Override // com.torletor.tc2.net.MyResponseCallback
            public void onSuccess(SmsCode s) {
                super.onSuccess(s);
                // Focus and the keyboard wait 200 ms; the countdown starts at once.
                App.mainHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        PhoneRegActivity.this.codeInput.requestFocus();
                        KeyboardUtils.showKeyboard(PhoneRegActivity.this.codeInput);
                    }
                }, 200);
                PhoneRegActivity.this.startCountdown();
            }
        }, SmsCode.class, false);
    }

    private void startCountdown() {
        // A cancelled java.util.Timer cannot take new tasks, so the old timer is stopped and a
        // fresh one is made; a TimerTask cannot be scheduled twice either, hence
        // createCountdownTask.
        if (this.timerStarted) {
            this.countdownTimer.cancel();
            this.countdownTimer.purge();
        }
        this.countdownTimer = new Timer();
        createCountdownTask();
        this.countdownTicks = 0;
        // The first tick runs at once and then one runs every 1000 ms, so the button shows "60s"
        // right away.
        this.countdownTimer.schedule(this.countdownTask, 0, 1000);
        this.timerStarted = true;
        this.codeSent = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from being posted to views after the activity is destroyed.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        ((MovingImageView) findViewById(R.id.iv_face)).stopMoving();
    }

    private void createCountdownTask() {
        this.countdownTask = new TimerTask() { 
            @Override
            public void run() {
                // The Timer thread may not touch views, so each tick's work is posted to the main
                // handler.
                App.mainHandler.post(new Runnable() { 
                    @Override
                    public void run() {
                        // The shown value is 60 minus the ticks already done: tick 0 shows "60s",
                        // tick 1 shows "59s", and tick 60 shows "0s" and calls resetCountdown, so
                        // about 61 ticks span 60 seconds.
                        int countdown = 60 - PhoneRegActivity.this.countdownTicks;
                        PhoneRegActivity.this.countdownTicks = PhoneRegActivity.this.countdownTicks + 1;
                        PhoneRegActivity.this.sendCodeButton.setText(String.valueOf(countdown) + "s");
                        if (countdown == 0) {
                            PhoneRegActivity.this.resetCountdown();
                        }
                    }
                });
            }
        };
    }

    /**
     * Describes onClick's signature; it is built once when the class loads and reused for every
     * click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    // Clicks are routed through the click aspect, which then calls handleClick.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(PhoneRegActivity.joinPoint, this, this, v);
        // The activity, the clicked view and the join point are packed together so the advice can
        // pass them on to handleClick.
        AspectClickGapHandler.getInstance().handleClick(new PhoneRegClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PhoneRegActivity.java", PhoneRegActivity.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PhoneRegActivity", "android.view.View", "view", "", "void"), 163);
    }

    static final void handleClick(PhoneRegActivity phoneRegActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.areacode_left:
            case R.id.areacode_right:
            case R.id.tv_areacode:
                // All three prefix views open the picker with request code 101, which
                // onActivityResult checks for.
                phoneRegActivity.jumpActivityForResult(CountrySelectActivity.class, 101);
                return;
            case R.id.iv_showcode:
                // Toggling is ignored while the password is empty.
                if (phoneRegActivity.passwordInput.getText().length() > 0) {
                    if (phoneRegActivity.passwordHidden) {
                        // Switching input type moves the cursor, so the selection is put back at
                        // the end of the text after either branch.
                        phoneRegActivity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        phoneRegActivity.passwordHidden = false;
                        phoneRegActivity.passwordToggle.setImageResource(R.drawable.btn_register_eye);
                    } else {
                        phoneRegActivity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        phoneRegActivity.passwordHidden = true;
                        phoneRegActivity.passwordToggle.setImageResource(R.drawable.ic_eye_close);
                    }
                    EditText editText = phoneRegActivity.passwordInput;
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;
            case R.id.reg_button2:
                phoneRegActivity.submitRegistration();
                return;
            case R.id.tv_getcode:
                if (TextUtils.isEmpty(phoneRegActivity.phoneInput.getText().toString())) {
                    ToastUtils.showShort(phoneRegActivity.mContext, phoneRegActivity.getString(R.string.phone_hint));
                    return;
                } else if (ClickThrottle.isIntervalElapsed(1000)) {
                    phoneRegActivity.sendCodeButton.setClickable(false);
                    phoneRegActivity.requestSmsCode();
                    return;
                } else {
                    return;
                }
            case R.id.tv_login:
                // Opens the upload screen without a "flag" extra.
                phoneRegActivity.jumpActivity(PhoneLoginActivity.class);
                return;
            default:
                return;
        }
    }
}
