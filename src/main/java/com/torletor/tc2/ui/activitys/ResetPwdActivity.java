/*
 * Lets the logged-in user change their password using the old, new and confirm fields, each with
 * an eye toggle to show or hide its text. The activity is its own text watcher and click listener.
 * Submit is enabled only while all three fields hold at least six characters. onClick wraps each
 * tap in a join point and advice for AspectClickGapHandler, and the static handleClick dispatches
 * by view id. submitPassword checks that the encoded new and confirm values match before posting.
 * On success a dialog appears, and its confirm action logs out and restarts at WelcomeActivity
 * with the task cleared.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.App;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.FileKeys;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.torletor.tc2.views.SystemHintsDialog;

import es.dmoral.toasty.Toasty;

import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class ResetPwdActivity extends BaseActivity implements TextWatcher,View.OnClickListener {

    private EditText oldPwdEdit;
    private EditText confirmPwdEdit;
    private EditText newPwdEdit;
    private CommonWhiteTitle titleBar;
    private TextView submitButton;
    private TextView phoneText;
    private TextView forgetPwdText;
    private ImageView oldPwdToggle;
    private ImageView newPwdToggle;
    private ImageView confirmPwdToggle;
    /**
     * Each flag starts true and flips on every toggle tap that finds text in its field; it picks
     * the input type and eye icon to apply next.
     */
    private boolean oldPwdHidden = true;
    private boolean newPwdHidden = true;
    private boolean confirmPwdHidden = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        setShouldHideSoft(false);
        initView();
    }

    private void initView(){
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleText(getString(R.string.text_Update_Password));
        // The title's back area gets its own listener; it is not routed through this activity's
        // onClick.
        titleBar.findViewById(R.id.back_rl).setOnClickListener(new ResetPwdBackClickListener(this));
        submitButton = findViewById(R.id.btn_submit);
        phoneText = findViewById(R.id.tv_phone);
        // Shows the prefix after a plus sign with no separator; for example, prefix 44 and phone
        // 7000 display as "+447000".
        phoneText.setText("+"+App.getLoginUser().getPhonePrefix() + App.getLoginUser().getPhone());
        forgetPwdText = findViewById(R.id.tv_forget_pwd);
        oldPwdToggle = findViewById(R.id.iv_toggle1);
        newPwdToggle = findViewById(R.id.iv_toggle2);
        confirmPwdToggle = findViewById(R.id.iv_toggle3);
        oldPwdEdit = findViewById(R.id.et_pwd1);
        newPwdEdit = findViewById(R.id.et_pwd2);
        confirmPwdEdit = findViewById(R.id.et_pwd3);
        // One watcher serves all three fields, so an edit to any of them re-evaluates the button.
        oldPwdEdit.addTextChangedListener(this);
        newPwdEdit.addTextChangedListener(this);
        confirmPwdEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        oldPwdToggle.setOnClickListener(this);
        newPwdToggle.setOnClickListener(this);
        confirmPwdToggle.setOnClickListener(this);
        // Disabled at start; the gray background is applied only once afterTextChanged first runs.
        submitButton.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is counted before any trim, so spaces count toward six. For example, lengths
        // 6, 6 and 5 keep the button disabled.
        if(oldPwdEdit.getText().length() >= 6 && newPwdEdit.getText().length() >= 6 &&
                confirmPwdEdit.getText().length() >= 6) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.shape_submit_btn);
        }else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_gray_btn);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is both the "this" and the target of the join point, and the clicked view
        // is its argument.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new ResetPwdActivityClickAdvice(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * 拦截方法的签名与执行位置
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        // Built once at class load, so each click only creates the per-call join point.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ResetPwdActivity.java", ResetPwdActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ResetPwdActivity", "android.view.View", "v", "", "void"), 105);
    }
    private void submitPassword() {
        // Only the new and confirm values are compared. A mismatch shows an error toast and sends
        // nothing.
        String pwd1 = FileKeys.encode(newPwdEdit.getText().toString().trim());
        String pwd2 = FileKeys.encode(confirmPwdEdit.getText().toString().trim());
        if(pwd1.equals(pwd2)){
            // Dismissed in both the failure and the success callback.
            loading(getString(R.string.resetting));
            Map<String, String> map = new HashMap<>();
            map.put("phone", App.getLoginUser().getPhone());
            map.put("phonePrefix", App.getLoginUser().getPhonePrefix());
            // Every password is trimmed and passed through FileKeys.encode before it goes into the
            // request body.
            map.put("originalPwd", FileKeys.encode(oldPwdEdit.getText().toString().trim()));
            map.put("password", FileKeys.encode(newPwdEdit.getText().toString().trim()));
            map.put("confirmPwd", FileKeys.encode(confirmPwdEdit.getText().toString().trim()));
            MyRequest.sendPostRequest(ApiUrls.RESET_PASSWORD, map, new MyResponseCallback<HttpResult>(){

                @Override
                public void onFailure(MyException e) {
                    super.onFailure(e);
                    dissLoad();
                    Toasty.error(mContext, e.getMsg(), 200, false).show();
                }

                @Override
                public void onSuccess(HttpResult bean) {
                    super.onSuccess(bean);
                    dissLoad();
                    showSuccessDialog();
                }
            }, HttpResult.class, false);

        } else {
            Toasty.error(mContext,getString(R.string.create_pwd_not_correctly2), 1,false).show();
        }
    }

    private void showSuccessDialog(){
        SystemHintsDialog dialog = new SystemHintsDialog(this,
                getString(R.string.text_Congratulations),getString(R.string.text_Password_reset_successful),R.mipmap.ic_success);
        // Outside taps cannot dismiss the dialog, so the user leaves only through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Cancel does nothing, so confirm is the only way forward to the welcome screen.
                goToWelcome();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    private void goToWelcome(){
        // The session is cleared before the welcome screen starts.
        App.logout();
        Intent intent = new Intent(this,WelcomeActivity.class);
        // The flags clear the task's back stack, so back cannot return to this screen after
        // logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Receives the activity, the view and the join point that onClick packs into the advice, and
     * dispatches on the view id. Ids it does not list are ignored.
     */
    static final void handleClick(ResetPwdActivity outerInstance, View v, JoinPoint j){
        switch (v.getId()){
            case R.id.tv_forget_pwd:
                // Opens ForgetPwdActivity for users who cannot supply the old password.
                outerInstance.jumpActivityExtra(ForgetPwdActivity.class,true);
                break;
            case R.id.iv_toggle1:
                // A toggle tap on an empty field does nothing, so the flag and icon stay as they
                // are.
                if(outerInstance.oldPwdEdit.getText().length() > 0){
                    if(outerInstance.oldPwdHidden){
                        // Switches to a visible-text input type and shows the open-eye icon.
                        outerInstance.oldPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        outerInstance.oldPwdHidden = false;
                        outerInstance.oldPwdToggle.setImageResource(R.mipmap.ic_eye_open);
                    }else {
                        // Combining the text class with the password variation masks the
                        // characters again.
                        outerInstance.oldPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
                        outerInstance.oldPwdHidden = true;
                        outerInstance.oldPwdToggle.setImageResource(R.mipmap.ic_eye_close);
                    }
                    // Moves the cursor to the end after the input type changes, so typing
                    // continues after the existing text.
                    outerInstance.oldPwdEdit.setSelection(outerInstance.oldPwdEdit.getText().length());
                }
                break;
            case R.id.iv_toggle2:
                if(outerInstance.newPwdEdit.getText().length() > 0){
                    if(outerInstance.newPwdHidden){
                        outerInstance.newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        outerInstance.newPwdHidden = false;
                        outerInstance.newPwdToggle.setImageResource(R.mipmap.ic_eye_open);
                    }else {
                        outerInstance.newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
                        outerInstance.newPwdHidden = true;
                        outerInstance.newPwdToggle.setImageResource(R.mipmap.ic_eye_close);
                    }
                    outerInstance.newPwdEdit.setSelection(outerInstance.newPwdEdit.getText().length());
                }
                break;
            case R.id.iv_toggle3:
                if(outerInstance.confirmPwdEdit.getText().length() > 0){
                    if(outerInstance.confirmPwdHidden){
                        outerInstance.confirmPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        outerInstance.confirmPwdHidden = false;
                        outerInstance.confirmPwdToggle.setImageResource(R.mipmap.ic_eye_open);
                    }else {
                        outerInstance.confirmPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
                        outerInstance.confirmPwdHidden = true;
                        outerInstance.confirmPwdToggle.setImageResource(R.mipmap.ic_eye_close);
                    }
                    outerInstance.confirmPwdEdit.setSelection(outerInstance.confirmPwdEdit.getText().length());
                }
                break;
            case R.id.btn_submit:
                // Runs the match check and the request; enabling the button does not itself check
                // the match.
                outerInstance.submitPassword();
                break;
        }
    }
}
