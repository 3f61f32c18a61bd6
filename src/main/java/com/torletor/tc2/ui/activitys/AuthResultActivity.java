/*
 * Shows an authentication result named by the string extra "extra". "1" shows a success icon and
 * message, "2" shows an in-progress state with a hint and a visible action button, and "3" shows a
 * failure with a hint. The action button's AuthRedirectListener opens AuthenticationActivity with
 * requestCode and closes this screen.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.views.CommonWhiteTitle;

public class AuthResultActivity extends BaseActivity {

    private CommonWhiteTitle titleBar;
    private ImageView resultIcon;
    private TextView resultHint;
    private TextView resultMessage;
    private TextView actionButton;
    /**
     * Package-private so AuthRedirectListener can read it when starting AuthenticationActivity.
     */
    int requestCode = 112;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_result);

        Intent intent = getIntent();
        // Null when the extra is absent; showResult compares with "1".equals and the like, so null
        // matches no branch.
        String result = intent.getStringExtra("extra");
        showResult(result);
    }

    private void showResult(String result){
        titleBar = (CommonWhiteTitle) findViewById(R.id.auth_result_title);
        titleBar.setTitleText(getString(R.string.title_authentication));
        titleBar.setActivity(this);

        resultIcon = (ImageView) findViewById(R.id.auth_result_icon);
        resultHint = (TextView) findViewById(R.id.auth_result_hint);
        resultMessage = (TextView) findViewById(R.id.auth_result_message);
        actionButton = (TextView) findViewById(R.id.auth_result_action);
        // The listener is attached in every case, and only the visibility set below decides
        // whether the button can be tapped.
        actionButton.setOnClickListener(new AuthRedirectListener(this));

        // Any value other than 1, 2 or 3 falls through every branch and leaves the icon, texts and
        // button as the layout defines them.
        if("1".equals(result)){
            resultIcon.setBackgroundResource(R.mipmap.auth_result_success);
            resultHint.setVisibility(View.INVISIBLE);
            resultMessage.setText(getString(R.string.auth_result_message2));
            actionButton.setVisibility(View.GONE);
        }else if("2".equals(result)){
            resultIcon.setBackgroundResource(R.mipmap.auth_result_ing);
            resultHint.setVisibility(View.VISIBLE);
            resultHint.setText(R.string.auth_result_hint2);
            resultMessage.setText(R.string.auth_result_message3);
            actionButton.setVisibility(View.VISIBLE);
        }else if("3".equals(result)){
            resultIcon.setBackgroundResource(R.mipmap.auth_result_fail);
            resultHint.setVisibility(View.VISIBLE);
            resultHint.setText(R.string.auth_result_hint1);
            resultMessage.setText(R.string.auth_result_message1);
            actionButton.setVisibility(View.GONE);
        }
    }

}
