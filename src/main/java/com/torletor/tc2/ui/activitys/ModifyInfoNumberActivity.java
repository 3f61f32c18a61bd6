/*
 * Edits one contact field of the logged-in user's profile, chosen by the "flag" intent extra:
 * "wx", "qq" or "mobile". onCreate binds the views, reads the flag and uses it to set the title
 * and hint. The confirm click uses the flag again to pick the empty-input message, the
 * OpenVipDialog type and the update method. A user whose VIP status is "0" only gets the dialog;
 * anyone else sends a POST to the shared profile update URL, and a successful reply closes the
 * screen. While the soft keyboard is open, the bottom layout is hidden.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.views.OpenVipDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class ModifyInfoNumberActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layoutBottom,layoutConfirm;
    private TextView tvTitle,etInput;
    private ImageView ivBack;
    private ImmersionBar immersionBar;
    /**
     * Set once in readFlag from the launching intent. onCreate and onClick call equals on it, so
     * it must be non-null by then. Any value other than the three known ones leaves the default
     * title and hint, and makes confirm do nothing.
     */
    private String flag;
    /**
     * Created on the first blocked confirm and reused after that; each show only resets its type.
     * The flag does not change within one activity, so the message given at creation always
     * matches the field being edited.
     */
    private OpenVipDialog vipDialog;

    private void readFlag(){
        flag=getIntent().getStringExtra("flag");
    }

    /**
     * The back image and the confirm layout both go to this activity's onClick, which branches on
     * the view id.
     */
    private void initView() {
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layoutConfirm = (LinearLayout) findViewById(R.id.layout_confirm);
        etInput = (TextView) findViewById(R.id.et_input);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        layoutConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hides the input method tied to etInput before the activity finishes.
                hideInputMethod(mContext,etInput);
                finish();
                break;
            case R.id.layout_confirm:
                if (flag.equals("wx")){
                    // The input is trimmed before the emptiness test, so text made only of spaces
                    // counts as empty. The same trimmed value is the one that gets sent.
                    if (TextUtils.isEmpty(etInput.getText().toString().trim())){
                        Toasty.normal(mContext,"微信号不能为空").show();
                        return;
                    }
                    // A VIP status of "0" blocks the upload: the dialog is shown with type 3 and
                    // no request is made. Any other status sends the value.
                    if (App.getLoginUser().getVipStatus("").equals("0")){
                        // Reuses the existing dialog instead of building a new one on every tap.
                        if (vipDialog!=null){
                            vipDialog.setType(3);
                            vipDialog.show();
                        }else {
                            vipDialog=new OpenVipDialog(mContext,"VIP才能上传微信号哦","13",null);
                            vipDialog.setType(3);
                            vipDialog.show();
                        }
                    }else {
                        updateWhatsApp(etInput.getText().toString().trim());
                    }

                }else if (flag.equals("qq")){
                    if (TextUtils.isEmpty(etInput.getText().toString().trim())){
                        Toasty.normal(mContext,"QQ不能为空").show();
                        return;
                    }
                    // Same gate as the "wx" branch, with dialog type 4.
                    if (App.getLoginUser().getVipStatus("").equals("0")){
                        if (vipDialog!=null){
                            vipDialog.setType(4);
                            vipDialog.show();
                        }else {
                            vipDialog=new OpenVipDialog(mContext,"VIP才能上传QQ号哦","13",null);
                            vipDialog.setType(4);
                            vipDialog.show();
                        }
                    }else {
                        updateQq(etInput.getText().toString().trim());
                    }

                }else if (flag.equals("mobile")){
                    if (TextUtils.isEmpty(etInput.getText().toString().trim())){
                        Toasty.normal(mContext,"手机号不能为空").show();
                        return;
                    }
                    // Same gate again, with dialog type 5.
                    if (App.getLoginUser().getVipStatus("").equals("0")){
                        if (vipDialog!=null){
                            vipDialog.setType(5);
                            vipDialog.show();
                        }else {
                            vipDialog=new OpenVipDialog(mContext,"VIP才能上传手机号哦","13",null);
                            vipDialog.setType(5);
                            vipDialog.show();
                        }
                    }else {
                        updateMobile(etInput.getText().toString().trim());
                    }

                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info_number);
        mContext = this;
        initView();
        readFlag();
        setShouldHideSoft(false);
        fullScreen();
        immersionBar=ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            immersionBar.statusBarDarkFont(true,0.2f);
        } else {
            immersionBar.statusBarDarkFont(true);
        }
        immersionBar.statusBarColor(R.color.white_tran);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.flymeOSStatusBarFontColor(R.color.white);
        immersionBar.init();

        immersionBar.keyboardEnable(true);
        // b is true while the keyboard is shown. The bottom layout is removed from the layout
        // (GONE) then, and made visible again when the keyboard closes.
        immersionBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean b, int i) {
                if (b){
                    //键盘弹出时隐藏底部布局
                    layoutBottom.setVisibility(View.GONE);

                }else{
                    layoutBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        immersionBar.keyboardMode(16);

        // The same three flag values as in onClick. Any other flag keeps whatever title and hint
        // the layout defines.
        if (flag.equals("wx")){
            tvTitle.setText("绑定微信");
            etInput.setHint("填写你的微信号");
        }else if (flag.equals("qq")){
            tvTitle.setText("绑定QQ");
            etInput.setHint("填写你的QQ号");
        }else if (flag.equals("mobile")){
            tvTitle.setText("上传手机号");
            etInput.setHint("填写你的手机号");
        }

    }

    /**
     * Only calls super; there is no screen-specific work on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Used for the "wx" flag. It posts the trimmed text under the key "whatsApp" to the shared
     * update URL. Both callbacks dismiss the loading indicator. On failure the server message is
     * toasted and the screen stays open for another try; on success the activity finishes.
     */
    private void updateWhatsApp(String content) {
        loading(getString(R.string.loading));
        Map<String, String> map = new HashMap<>();
        map.put("whatsApp", "" + content);
        MyRequest.sendPostRequest(ApiUrls.updateInfoUrl, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException me) {
                super.onFailure(me);
                dissLoad();
                Toasty.error(mContext, me.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData object) {
                super.onSuccess(object);
                dissLoad();
                Toasty.success(mContext, "更新信息成功", 200).show();
                finish();
            }
        }, OtherData.class, false);

    }

    /**
     * Same flow as updateWhatsApp, but the value goes under the key "insQQ".
     */
    private void updateQq(String content){
        loading(getString(R.string.loading));
        Map<String, String> map = new HashMap<>();
        map.put("insQQ", "" + content);
        MyRequest.sendPostRequest(ApiUrls.updateInfoUrl, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException me) {
                super.onFailure(me);
                dissLoad();
                Toasty.error(mContext, me.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData object) {
                super.onSuccess(object);
                dissLoad();
                Toasty.success(mContext, "更新信息成功", 200).show();
                finish();
            }
        }, OtherData.class, false);
    }

    /**
     * Same flow as updateWhatsApp, but the value goes under the key "mobile".
     */
    private void updateMobile(String content){
        loading(getString(R.string.loading));
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "" + content);
        MyRequest.sendPostRequest(ApiUrls.updateInfoUrl, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException me) {
                super.onFailure(me);
                dissLoad();
                Toasty.error(mContext, me.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData object) {
                super.onSuccess(object);
                dissLoad();
                Toasty.success(mContext, "更新信息成功", 200).show();
                finish();
            }
        }, OtherData.class, false);
    }
}
