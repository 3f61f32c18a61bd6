/*
 * Lets the user choose one of two options by tapping its image, marks the choice with a visible
 * check icon, and forwards it when continue is tapped. The launching Intent's "nickname" and
 * "date" extras are copied unchanged, with the chosen value as "gender", into the Intent that
 * starts PerfectCoverActivity. PerfectCoverActivity reads these extras when it submits.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;

public class PerfectGenderActivity extends BaseActivity {

    @BindView(R.id.perfectgender_back)
    ImageView perfectgenderBack;
    @BindView(R.id.perfectgender_iv_nv)
    ImageView perfectgenderIvNv;
    @BindView(R.id.perfectgender_icon_female)
    ImageView perfectgenderIconFemale;
    @BindView(R.id.perfectgender_tv_female)
    TextView perfectgenderTvFemale;
    @BindView(R.id.perfectgender_iv_nan)
    ImageView perfectgenderIvNan;
    @BindView(R.id.perfectgender_icon_male)
    ImageView perfectgenderIconMale;
    @BindView(R.id.perfectgender_tv_male)
    TextView perfectgenderTvMale;
    @BindView(R.id.perfectgender_tvcontinue)
    TextView perfectgenderTvcontinue;

    /**
     * Stays null until an option is tapped; the perfectgender_iv_nv tap sets "0", the
     * perfectgender_iv_nan tap sets "1", and the value is sent as the "gender" extra.
     */
    private String gender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_gender);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.perfectgender_back, R.id.perfectgender_iv_nv, R.id.perfectgender_iv_nan, R.id.perfectgender_tvcontinue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfectgender_back:
                finish();
                break;
            case R.id.perfectgender_iv_nv: //女
                // Only one check icon is visible at a time, so tapping the other option switches
                // the choice; either tap enables continue with the icon_k2 background.
                perfectgenderIconFemale.setVisibility(View.VISIBLE);
                perfectgenderIconMale.setVisibility(View.GONE);
                gender = "0";

                perfectgenderTvcontinue.setEnabled(true);
                perfectgenderTvcontinue.setBackgroundResource(R.mipmap.icon_k2);
                break;
            case R.id.perfectgender_iv_nan: //男
                perfectgenderIconFemale.setVisibility(View.GONE);
                perfectgenderIconMale.setVisibility(View.VISIBLE);
                gender = "1";

                perfectgenderTvcontinue.setEnabled(true);
                perfectgenderTvcontinue.setBackgroundResource(R.mipmap.icon_k2);
                break;
            case R.id.perfectgender_tvcontinue:  //下一步
                // This screen is not finished, so returning from PerfectCoverActivity shows the
                // same choice still selected.
                Intent intent = new Intent(this, PerfectCoverActivity.class);
                intent.putExtra("nickname", getIntent().getStringExtra("nickname"));
                intent.putExtra("date", getIntent().getStringExtra("date"));
                intent.putExtra("gender", gender);
                startActivity(intent);
                break;
        }
    }
}
