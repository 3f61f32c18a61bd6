/*
 * Lets a user reset a forgotten password by phone number, SMS code and a new password typed twice.
 * One TextWatcher on the four input fields keeps the get-code button and the submit button in step
 * with what has been typed. A successful code request starts a 60-second Timer countdown on the
 * get-code button. The counting flag keeps the watcher from making that button clickable again
 * while the countdown runs. The phone prefix comes from the server country list matched against a
 * known location, or from the country picker result. Submit checks the input, then posts the
 * encoded passwords and ends in a dialog that either logs out to the welcome screen or closes this
 * screen.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.CountryBean;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.LocationBean;
import com.torletor.tc2.models.SmsCode;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.ClickThrottle;
import com.torletor.tc2.utils.KeyboardUtils;
import com.torletor.tc2.utils.FileKeys;
import com.torletor.tc2.utils.LayoutParamsUtils;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.views.ActionBar;
import com.torletor.tc2.views.OkDialog;
import com.torletor.tc2.views.RippleUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.Subscriber;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static description of onClick, built by ajc$preClinit when the class loads and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private ActionBar actionBar;
    private TextView submitButton;
    private TextView getCodeButton;
    private EditText codeEditText;
    private EditText passwordEditText;
    private TextView phonePrefixView;
    private EditText phoneEditText;
    private TextView errorView;
    private EditText confirmPasswordEditText;
    /**
     * Number of ticks since the countdown began; each tick shows 60 minus this value and then adds
     * one.
     */
    private int countdownSeconds = 0;
    /**
     * Set once a Timer has been created, so startCountdown knows there is an earlier Timer to
     * cancel.
     */
    private boolean timerStarted = false;
    /**
     * True from startCountdown until resetSendCode; while it is set, the text watcher leaves the
     * get-code button's clickability alone.
     */
    private boolean counting = false;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Read from the boolean intent extra "extra"; when true, the success dialog logs out and opens
     * the welcome screen instead of just finishing.
     */
    private boolean openWelcome = false;
    private ImageView passwordToggleView;
    private ImageView confirmToggleView;
    /**
     * Both visibility flags start true, matching masked password fields; the click handler flips
     * them along with the input type and the eye icon.
     */
    private boolean passwordHidden = true;
    private boolean confirmHidden = true;
    /**
     * Empty until loadCountries gets a non-empty list; the location event uses an empty list as
     * its cue to fetch the countries.
     */
    private List<CountryBean> countries = new ArrayList<>();
    private ImageView countryButton;
    private ImageView countryArrowView;
    /**
     * Country source for picking the phone prefix. onCreate seeds it from App.channelKey, and a
     * location event with result 200 replaces it.
     */
    private LocationBean location;

    static {
        ajc$preClinit();
    }

    /**
     * Called by the countdown tick when it reaches 0. It cancels the Timer so no further ticks are
     * posted, clears counting so the watcher manages the button again, and restores the label.
     */
    private void resetSendCode() {
        countdownTimer.cancel();
        counting = false;
        getCodeButton.setClickable(true);
        getCodeButton.setText(getString(R.string.login_getdode));
    }

    /**
     * Shows a toast for each empty field, so several can appear at once, then stops if any field
     * is empty. Only when the two encoded passwords are equal does it go on to submitReset. For
     * example, "abc123" and "abc124" give the error toast.
     */
    private void validateInput() {
        if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.string_hint_phone), Toast.LENGTH_LONG).show();
        }
        if (TextUtils.isEmpty(codeEditText.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.string_hint_code), Toast.LENGTH_LONG).show();
        }
        if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.string_hint_input_new_pass), Toast.LENGTH_LONG).show();
        }
        if (TextUtils.isEmpty(confirmPasswordEditText.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.string_hint_confirm_new_pass), Toast.LENGTH_LONG).show();
        }
        if (TextUtils.isEmpty(confirmPasswordEditText.getText().toString()) || TextUtils.isEmpty(passwordEditText.getText().toString())
                || TextUtils.isEmpty(codeEditText.getText().toString()) || TextUtils.isEmpty(phoneEditText.getText().toString())) {
            return;
        }
        String pwd1 = passwordEditText.getText().toString();
        pwd1 = FileKeys.encode(pwd1);
        String pwd2 = confirmPasswordEditText.getText().toString();
        pwd2 = FileKeys.encode(pwd2);
        if (pwd1.equals(pwd2)) {
            submitReset();
        } else {
            Toasty.error(mContext, getString(R.string.string_hint_pass_error), Toast.LENGTH_LONG, false).show();
        }
    }

    /**
     * Submit is enabled only when phone and code are non-empty and both passwords are at least 6
     * characters and of equal length. For example, lengths 8 and 7 disable it, while 8 and 8
     * enable it even if the texts differ; validateInput checks the contents.
     */
    private void updateSubmitState() {
        if (passwordEditText.getText().length() != confirmPasswordEditText.getText().length() || phoneEditText.getText().length() < 1
                || passwordEditText.getText().length() < 6 || confirmPasswordEditText.getText().length() < 6
                || codeEditText.getText().length() < 1) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.e_button);
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.m_button);
        }
    }

    /**
     * Shows a loading indicator and posts the reset request. Both password fields are sent through
     * FileKeys.encode, and phone and code are sent as typed.
     */
    private void submitReset() {
        loading(getString(R.string.str_check_info));
        Map<String, String> map = new HashMap<>();
        map.put("code", codeEditText.getText().toString());
        map.put("confirmPwd", FileKeys.encode(confirmPasswordEditText.getText().toString()));
        map.put("password", FileKeys.encode(passwordEditText.getText().toString()));
        map.put("phone", phoneEditText.getText().toString());
        // Drops the first character of the displayed prefix, so a prefix shown as "+44" is sent as
        // "44".
        map.put("phonePrefix", phonePrefixView.getText().toString().substring(1, phonePrefixView.getText().toString().length()));
        MyRequest.sendPostRequest(ApiUrls.RESET_PASSWORD, map, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // On failure, the loading indicator is hidden and the server message appears both
                // in the inline error view and as a short toast.
                dissLoad();
                errorView.setText(e.getMsg());
                ToastUtils.showShort(mContext, e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult str) {
                // On success, the loading indicator is hidden before the dialog that ends this
                // screen is shown.
                dissLoad();
                super.onSuccess(str);
                showSuccessDialog();
            }
        }, HttpResult.class, false);
    }

    /**
     * Fetches the country list with an empty parameter map. An empty or null reply leaves
     * countries unchanged. Otherwise the list is stored, and if a location is known, each entry
     * whose abbreviation equals its country code sets the prefix; if several match, the last one
     * wins.
     */
    private void loadCountries() {
        Map<String, String> map = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.COUNTRY_LIST, map, new MyResponseCallback<CountryBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccessList(List<CountryBean> data) {
                super.onSuccessList(data);
                if (data != null && data.size() > 0) {
                    countries = data;
                    if (location != null) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getAbbreviation().equals(location.getCountryCode())) {
                                phonePrefixView.setText(data.get(i).getPhonePrefix());
                            }
                        }
                    }
                }
            }
        }, CountryBean.class, true);
    }

    private void openCountrySelect() {
        Intent intent = new Intent(this, CountrySelectActivity.class);
        // Request code 101 is the one onActivityResult checks for the picker's answer.
        startActivityForResult(intent, 101);
    }

    /**
     * Builds a fresh task for each countdown. The Timer runs it on its own thread, so every tick
     * posts the view update to App.mainHandler. At a one-second period the first tick shows "60s";
     * when countdownSeconds has reached 60, the tick shows "0s" and resets the button.
     */
    private void createCountdownTask() {
        countdownTask = new TimerTask() {
            public void run() {
                App.mainHandler.post(new Runnable() {
                    public void run() {
                        int seconds = 60 - countdownSeconds;
                        countdownSeconds++;
                        getCodeButton.setText(String.valueOf(seconds) + "s");
                        if (seconds == 0) {
                            resetSendCode();
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds the static join point for onClick once, from the static initializer.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ForgetPwdActivity.java", ForgetPwdActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ForgetPwdActivity", "android.view.View", "v", "",
                        "void"), 184);
    }

    /**
     * Only the picker request (101) answered with result code 103 changes the prefix, taken from
     * the "countrycode_key" extra; any other result leaves it unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == 103) {
                String key = data.getStringExtra("countrycode_key");
                phonePrefixView.setText(key);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each click gets its own join point from the shared static part, this activity and the
        // clicked view.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        // The array order (activity, view, join point) matches the parameter order of handleClick.
        Object[] args = {this, view, joinPoint};
        handler.aroundClick(new ForgetPwdActivityClickAdvice(args).linkClosureAndJoinPoint(69648));
    }

    // Body of onClick, run by the click aspect through its closure.
    static final void handleClick(ForgetPwdActivity activity, View view, JoinPoint joinPoint) {
        // Dispatches on the clicked view's id; ids with no case do nothing.
        switch (view.getId()) {
            case R.id.confirmedit_show:
                // Visibility is toggled only when the confirm field has text; on an empty field
                // the click does nothing.
                if (activity.confirmPasswordEditText.getText().length() > 0) {
                    if (activity.confirmHidden) {
                        activity.confirmPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        activity.confirmHidden = false;
                        activity.confirmToggleView.setImageResource(R.drawable.quhome_eye_opened);
                    } else {
                        // Masking needs both the text class and the password variation, unlike the
                        // visible variation set above.
                        activity.confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        activity.confirmHidden = true;
                        activity.confirmToggleView.setImageResource(R.drawable.quhome_eye_closed);
                    }
                    // Moves the cursor back to the end of the text after the input type change.
                    activity.confirmPasswordEditText.setSelection(activity.confirmPasswordEditText.getText().length());
                }
                break;
            case R.id.password_show:
                // Same toggle as above, applied to the new-password field and its own flag and
                // icon.
                if (activity.passwordEditText.getText().length() > 0) {
                    if (activity.passwordHidden) {
                        activity.passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        activity.passwordHidden = false;
                        activity.passwordToggleView.setImageResource(R.drawable.quhome_eye_opened);
                    } else {
                        activity.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        activity.passwordHidden = true;
                        activity.passwordToggleView.setImageResource(R.drawable.quhome_eye_closed);
                    }
                    activity.passwordEditText.setSelection(activity.passwordEditText.getText().length());
                }
                break;
            case R.id.submit:
                activity.validateInput();
                break;
            case R.id.get_verification_code:
                // A code request needs a phone number, so an empty one gets a toast and no
                // request.
                if (TextUtils.isEmpty(activity.phoneEditText.getText().toString())) {
                    Toast.makeText(activity.mContext, activity.getString(R.string.string_hint_phone), Toast.LENGTH_LONG).show();
                    return;
                }
                // The request is sent only when ClickThrottle.isIntervalElapsed(1000) allows it.
                // The button is made unclickable before sending, and only the failure callback or
                // the end of the countdown makes it clickable again.
                if (ClickThrottle.isIntervalElapsed(1000)) {
                    activity.getCodeButton.setClickable(false);
                    activity.requestSmsCode();
                }
                break;
            // The prefix text, the country icon and the arrow view all open the same country
            // picker.
            case R.id.phone_prefix:
                activity.openCountrySelect();
                break;
            case R.id.iv_survey:
                activity.openCountrySelect();
                break;
            case R.id.ll_view:
                activity.openCountrySelect();
                break;
        }
    }

    /**
     * Asks the server to send an SMS code, using source "2" and the prefix without its first
     * character. On failure the get-code button becomes clickable again and the server message is
     * shown.
     */
    private void requestSmsCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneEditText.getText().toString());
        map.put("source", "2");
        map.put("phonePrefix", phonePrefixView.getText().toString().substring(1, phonePrefixView.getText().toString().length()));
        MyRequest.sendPostRequest(ApiUrls.SEND_SMS_CODE, map, new MyResponseCallback<SmsCode>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                getCodeButton.setClickable(true);
                Toasty.error(mContext, e.getMsg(), 200, false).show();
            }

            @Override
            public void onSuccess(SmsCode smsCode) {
                super.onSuccess(smsCode);
                // Starts the 60-second lock, then after 200 ms puts the focus in the code field
                // and opens the keyboard.
                startCountdown();
                App.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        codeEditText.requestFocus();
                        KeyboardUtils.showKeyboard(codeEditText);
                    }
                }, 200);
            }
        }, SmsCode.class, false);
    }

    /**
     * Shows the success dialog; its OK button either logs out and opens the welcome screen or
     * finishes, depending on openWelcome.
     */
    private void showSuccessDialog() {
        OkDialog okDialog = new OkDialog(this, getString(R.string.string_hint_pass_modify_success) + "\n" + getString(R.string.str_plase_login_again),
                getResources().getDrawable(R.drawable.submit), getString(R.string.ok));
        okDialog.setListener(new OkDialog.OkDialogListener() {
            @Override
            public void onOk() {
                if (openWelcome) {
                    App.logout();
                    jumpActivity2(WelcomeActivity.class);
                } else {
                    finish();
                }
            }
        });
        okDialog.show();
    }

    /**
     * Restarts the countdown. Any earlier Timer is cancelled and purged so two timers never tick
     * the shared counter. A new Timer is created because a cancelled java.util.Timer cannot
     * schedule again. The counter is reset before scheduling, with no initial delay and a 1000 ms
     * period.
     */
    private void startCountdown() {
        if (timerStarted) {
            countdownTimer.cancel();
            countdownTimer.purge();
        }
        countdownTimer = new Timer();
        createCountdownTask();
        countdownSeconds = 0;
        countdownTimer.schedule(countdownTask, 0, 1000);
        timerStarted = true;
        counting = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        // The country list is fetched early only when App.pushToken is non-empty, using
        // App.channelKey as the country code; otherwise the prefix waits for a location event or
        // the picker.
        if (!TextUtils.isEmpty(App.pushToken)) {
            location = new LocationBean();
            location.setCountryCode(App.channelKey);
            loadCountries();
        }

        setShouldHideSoft(false);
        initView();
        // Read after initView; only the success dialog uses it.
        openWelcome = getIntent().getBooleanExtra("extra", false);
    }

    @Override
    protected void onDestroy() {
        // The Timer exists only after a code was sent, hence the null check; cancelling it stops
        // ticks from updating views after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Event-bus handler for location updates. Only results equal to 200 are used: with no
     * countries loaded yet it fetches them, otherwise it matches the stored list and the last
     * match sets the prefix.
     */
    @Subscriber
    public void onEventMainThread(LocationBean location) {
        if (location.getResult() == 200) {
            this.location = location;
            if (countries.size() <= 0) {
                loadCountries();
            } else {
                for (int i = 0; i < countries.size(); i++) {
                    if (location.getCountryCode().equals(countries.get(i).getAbbreviation())) {
                        phonePrefixView.setText(countries.get(i).getPhonePrefix());
                    }
                }
            }
        }
    }

    /**
     * Finds the views and attaches the shared text watcher to the code, password, phone and
     * confirm fields. The get-code button starts unclickable until a phone number is typed. A
     * centered title view is added to the action bar, and its item click finishes the screen.
     */
    private void initView() {
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        submitButton = (TextView) findViewById(R.id.submit);
        getCodeButton = (TextView) findViewById(R.id.get_verification_code);
        codeEditText = (EditText) findViewById(R.id.code);
        codeEditText.addTextChangedListener(textWatcher);
        passwordEditText = (EditText) findViewById(R.id.password);
        passwordEditText.addTextChangedListener(textWatcher);
        phonePrefixView = (TextView) findViewById(R.id.phone_prefix);
        phoneEditText = (EditText) findViewById(R.id.phone_number);
        phoneEditText.addTextChangedListener(textWatcher);
        errorView = (TextView) findViewById(R.id.error_tips);
        confirmPasswordEditText = (EditText) findViewById(R.id.confirm_password);
        confirmPasswordEditText.addTextChangedListener(textWatcher);
        passwordToggleView = (ImageView) findViewById(R.id.password_show);
        confirmToggleView = (ImageView) findViewById(R.id.confirmedit_show);
        countryButton = (ImageView) findViewById(R.id.iv_survey);
        countryArrowView = (ImageView) findViewById(R.id.ll_view);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        passwordToggleView.setOnClickListener(this);
        confirmToggleView.setOnClickListener(this);
        phonePrefixView.setOnClickListener(this);
        countryButton.setOnClickListener(this);
        countryArrowView.setOnClickListener(this);
        getCodeButton.setClickable(false);

        actionBar.setBackgroundColor(0xFFFFFFFF);
        actionBar.setBackButtonImage(R.drawable.ic_close_black_24dp);
        TextView titleView = new TextView(mContext);
        titleView.setText(mContext.getString(R.string.string_title_forget_password));
        titleView.setTypeface(RippleUtils.typeface);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF000000);
        titleView.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        actionBar.addView(titleView, LayoutParamsUtils.create(-2, 56, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            public void onItemClick(int id) {
                finish();
            }
        });
    }

    /**
     * Handles only the request code MatchConstants.defaultDistance; if the first permission in the
     * result was denied, an error toast is shown.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MatchConstants.defaultDistance) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toasty.error(this, mContext.getString(R.string.str_permission_msg), 200, false).show();
            }
        }
    }

    /**
     * Runs after every edit to the four input fields; only afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // While counting, the countdown owns the get-code button, so only outside it does the
            // phone length decide whether the button is clickable.
            if (!counting) {
                if (phoneEditText.getText().length() >= 1) {
                    getCodeButton.setClickable(true);
                } else {
                    getCodeButton.setClickable(false);
                }
            }
            // Submit state is rechecked on every edit, including edits made during the countdown.
            updateSubmitState();
        }
    };

}
