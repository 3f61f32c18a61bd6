/*
 * Form screen for adding a bank card. A shared text watcher turns the confirm button blue once
 * bank, bank address, card number, name and phone all have text, and gray otherwise. Tapping
 * confirm reruns the same check with toasts, then posts the fields, the phone prefix and the
 * logged-in user's uId to the add-card endpoint. The prefix comes back from CountrySelectActivity
 * through onActivityResult. On success the screen closes and posts an event so a card list can
 * refresh.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.App;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.MsgEventRefreshBankCardsList;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class AddCradActivity extends BaseActivity {

    /**
     * After any edit this recomputes the button colour without toasts; checkRequiredFields returns
     * true when something is missing, so its negation selects blue for a complete form.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(!checkRequiredFields(false)){
                tvConfirm.setBackgroundResource(R.drawable.shape_btn_blue);
            }else {
                tvConfirm.setBackgroundResource(R.drawable.shape_btn_gray);
            }
        }
    };
    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cardNo)
    EditText etCardNo;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bankAddr)
    EditText etBankAddr;
    @BindView(R.id.tv_phonecode)
    TextView tvPhonecode;
    @BindView(R.id.iv_phicon)
    ImageView ivPhicon;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cradapply);
        // Binding must come before initView and bindTextWatchers, because both dereference the
        // bound fields, which are null until then.
        ButterKnife.bind(this);
        initView();
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        etName.addTextChangedListener(textWatcher);
        etCardNo.addTextChangedListener(textWatcher);
        etBank.addTextChangedListener(textWatcher);
        etBankAddr.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        // tvPhonecode is watched so that a country pick refreshes the button, although its text is
        // not among the fields checkRequiredFields tests.
        tvPhonecode.addTextChangedListener(textWatcher);
    }

    /**
     * The title shows the bank string, the text back button replaces the image arrow, and the
     * more-options icon is hidden.
     */
    private void initView() {
        pictureTvTitle.setText(R.string.bank);
        pictureLeftBack.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);
        ivMoreOpe.setVisibility(View.GONE);

    }

    @OnClick({R.id.tv_back, R.id.iv_phicon, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_phicon:
                // Request code 101 is the one onActivityResult matches.
                jumpActivityForResult(CountrySelectActivity.class, 101);
                break;
            case R.id.tv_confirm:
                // True means a field is missing, so the request is sent only when every checked
                // field has text; the arguments follow addBankCard's parameter order.
                if(!checkRequiredFields(true)){
                    addBankCard(etBank.getText().toString(),etBankAddr.getText().toString(),
                            etCardNo.getText().toString(),etName.getText().toString(),etPhone.getText().toString(),
                            tvPhonecode.getText().toString()
                            );
                }
                break;
        }
    }

    /**
     * Returns true at the first empty field, in the order bank, bank address, card number, name,
     * phone, and toasts only that field's hint when showToast is set; returns false when all five
     * have text. Example: bank filled and address empty gives one address toast and true.
     */
    private boolean checkRequiredFields(boolean showToast){
        if(TextUtils.isEmpty(etBank.getText().toString())){
            if(showToast)
            Toast.makeText(mContext,getResources().getString(R.string.tip_inputcradbank),Toast.LENGTH_SHORT).show();
            return true;
        }
        if(TextUtils.isEmpty(etBankAddr.getText().toString())){
            if(showToast)
                Toast.makeText(mContext,getResources().getString(R.string.tip_inputbankaddr),Toast.LENGTH_SHORT).show();
            return true;
        }
        if(TextUtils.isEmpty(etCardNo.getText().toString())){
            if(showToast)
                Toast.makeText(mContext,getResources().getString(R.string.tip_inputcrad),Toast.LENGTH_SHORT).show();
            return true;
        }
        if(TextUtils.isEmpty(etName.getText().toString())){
            if(showToast)
            Toast.makeText(mContext,getResources().getString(R.string.tip_inputcradname),Toast.LENGTH_SHORT).show();
            return true;
        }
        if(TextUtils.isEmpty(etPhone.getText().toString())){
            if(showToast)
            Toast.makeText(mContext,getResources().getString(R.string.tip_inputtelephone),Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Shows a loading dialog and sends every value as a string map under the server's keys; both
     * callbacks dismiss the dialog.
     */
    private void addBankCard(String bank, String bankAddr, String cardNo, String name, String phone, String phicon) {
        loading(getResources().getString(R.string.load_add_bankcard));
        Map<String,String> params=new HashMap<>();
        params.put("bank",bank);
        params.put("bankAddress",bankAddr);
        params.put("cardNo",cardNo);
        params.put("name",name);
        params.put("phone",phone);
        params.put("phonePrefix",phicon);
        // Needs a logged-in user, because the result of App.getLoginUser() is dereferenced
        // directly.
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.ADD_BANK_CARD, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                AddCradActivity.this.dissLoad();
                Toast.makeText(AddCradActivity.this,e.getMsg(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                super.onSuccess(httpResult);
                AddCradActivity.this.dissLoad();
                // The screen is closed and MsgEventRefreshBankCardsList is then posted on the
                // default EventBus for any registered screen that lists cards.
                AddCradActivity.this.finish();
                EventBus.getDefault().post(new MsgEventRefreshBankCardsList());
            }
        }, HttpResult.class,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country pick (request 101) returning result code 103 is accepted; the chosen
        // code arrives under countrycode_key, and setting it also fires the text watcher.
        if (requestCode == 101 && resultCode == 103){
            tvPhonecode.setText(data.getStringExtra("countrycode_key"));
        }
    }
}
