/*
 * First step of a profile-completion flow: the user enters a nickname, which is handed to
 * PerfectBirActivity under the "nickname" extra. ButterKnife binds the three views and routes back
 * and continue clicks to onViewClicked. The continue button's enabled state and background track
 * whether the trimmed text is empty. That state is set both when the field is prefilled from
 * third-party login data and after every edit.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.ThirdLoginUserData;

public class PerNicknameActivity extends BaseActivity {

    @BindView(R.id.perfecniname_back)
    ImageView perfecniknameBack;
    @BindView(R.id.perfecniname_etname)
    EditText perfecniknameEtname;
    @BindView(R.id.perfecniname_tvcontinue)
    TextView perfecniknameTvcontinue;


    /**
     * Read from the "third_login_user" extra; it may be null, and then nothing is prefilled.
     */
    private ThirdLoginUserData userData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pername);
        ButterKnife.bind(this);

        userData = (ThirdLoginUserData) getIntent().getSerializableExtra("third_login_user");
        // The watcher is added only after this block, so setText here does not trigger it; that is
        // why the button is enabled by hand for a non-empty prefilled nickname.
        if (userData != null && !TextUtils.isEmpty(userData.getNickName())) {
            perfecniknameEtname.setText(userData.getNickName());
            perfecniknameTvcontinue.setEnabled(true);
            perfecniknameTvcontinue.setBackgroundResource(R.drawable.corner_pink);
        }

        perfecniknameEtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means whitespace-only input such as "   " disables the button and gives
                // it the 60%-alpha background, just like empty input.
                if (TextUtils.isEmpty(perfecniknameEtname.getText().toString().trim())) {
                    perfecniknameTvcontinue.setEnabled(false);
                    perfecniknameTvcontinue.setBackgroundResource(R.drawable.bg_pink_alpha60);
                } else {
                    perfecniknameTvcontinue.setEnabled(true);
                    perfecniknameTvcontinue.setBackgroundResource(R.drawable.corner_pink);
                }
            }
        });

    }

    @OnClick({R.id.perfecniname_back, R.id.perfecniname_tvcontinue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfecniname_back:
                finish();
                break;
            case R.id.perfecniname_tvcontinue:
                Intent intent = new Intent(this, PerfectBirActivity.class);
                // The text is sent untrimmed, so " Ann " keeps its spaces even though the enable
                // check trimmed them.
                intent.putExtra("nickname", perfecniknameEtname.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
