/*
 * A screen where a visitor picks female or male before logging in as a tourist. selectedSex starts
 * at -1; taps on the two images set it to 0 or 1, and updateSexViews redraws the check marks and
 * the button background from that value. The "see them" button does not proceed while no choice is
 * made. Otherwise it stores the choice in App.touristSex, posts it to the tourist-login endpoint,
 * and on success opens MainActivity with a tourist flag and then finishes.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.MainActivity;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class SelectSexVisitActivity extends BaseActivity {

    @BindView(R.id.top_back)
    ImageView ivBack;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.iv_female_chk)
    ImageView ivFemaleChk;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_male_chk)
    ImageView ivMaleChk;
    @BindView(R.id.tv_see_them)
    TextView tvSeeThem;

    /**
     * 0 means female and 1 means male; updateSexViews shows -1 and any other value as no
     * selection.
     */
    private int selectedSex = -1; //未选择

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        // Binding has to follow setContentView, because the binding looks up these ids in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
        fullScreen();
    }

    private void submitSex() {
        loading(getString(R.string.please_wait));
        Map<String, String> params = new HashMap<>();
        // The selection is sent as a decimal string, for example 1 becomes "1".
        params.put("sex", selectedSex + "");
        MyRequest.sendPostRequest(ApiUrls.TOURIST_LOGIN, params, new MyResponseCallback<LoginUser>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // The loading dialog opened in submitSex is dismissed on both the failure path and
                // the success path.
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(LoginUser data) {
                super.onSuccess(data);
                // A null user only produces an error toast; MainActivity is still opened
                // afterwards.
                if (data == null) {
                    Toasty.error(mContext, "login error", 1, false).show();
                } else {
                    App.saveLoginUser(data);
                }
                Intent loginIntent = new Intent(mContext, MainActivity.class);
                // The extra "tourist" with value 1 tells MainActivity that this is a tourist
                // session.
                loginIntent.putExtra("tourist",1);
                SelectSexVisitActivity.this.startActivity(loginIntent);
                dissLoad();
                SelectSexVisitActivity.this.finish();
            }
        }, LoginUser.class, false);
    }

    private void updateSexViews() {
        if (selectedSex == 0) {
            //female
            ivFemaleChk.setVisibility(View.VISIBLE);
            ivMaleChk.setVisibility(View.GONE);
            tvSeeThem.setBackgroundResource(R.drawable.orange_btn_round_bg);
        } else if (selectedSex == 1) {
            ivFemaleChk.setVisibility(View.GONE);
            ivMaleChk.setVisibility(View.VISIBLE);
            tvSeeThem.setBackgroundResource(R.drawable.orange_btn_round_bg);
        } else {
            ivFemaleChk.setVisibility(View.GONE);
            ivMaleChk.setVisibility(View.GONE);
            tvSeeThem.setBackgroundResource(R.drawable.bg_see_them);
        }
    }

    private void initView() {
        // Applies the starting -1 state: both check marks are hidden and the button uses the
        // bg_see_them background.
        updateSexViews();
    }


    @OnClick({R.id.top_back, R.id.iv_female, R.id.iv_male, R.id.tv_see_them})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:

                finish();
                break;
            case R.id.iv_female:
                selectedSex = 0;
                updateSexViews();
                break;
            case R.id.iv_male:
                selectedSex = 1;
                updateSexViews();
                break;
            case R.id.tv_see_them:
                if (selectedSex == -1) {
                    Toast.makeText(mContext, getString(R.string.tip_select_sex), Toast.LENGTH_SHORT).show();
                } else {
                    // The choice is stored in App.touristSex before the request is sent, so it
                    // stays set even if the login fails.
                    App.touristSex = selectedSex;

                    submitSex();
                }
                break;
        }
    }
}
