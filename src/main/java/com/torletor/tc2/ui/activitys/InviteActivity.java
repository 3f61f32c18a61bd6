/*
 * Share screen that fetches the logged-in user's sharing address from the server when it is
 * created. Its single click handler opens the dimmed share popup or closes the screen. The address
 * is kept in a field that stays null until the request succeeds, and stays null if the request
 * fails.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.ExchangeInfo;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.CommonHelper;

import java.util.HashMap;
import java.util.Map;

public class InviteActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView ivBack;
    private ImageView ivShareIcon;
    private LinearLayout shareLayout;
    /**
     * Set only by a successful shareInfo answer; null before that and after a failure.
     */
    private String sharingAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        shareLayout = findViewById(R.id.shareLayout);
        ivBack = findViewById(R.id.back);
        ivShareIcon = findViewById(R.id.ivShareIcon);
        shareLayout.setOnClickListener(this);
        titleView = findViewById(R.id.title);
        titleView.setText("分享");
        ivShareIcon.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        // The request is sent only after every view and listener is bound, so both click targets
        // already work while it is pending.
        loadSharingAddress();
    }

    private void loadSharingAddress() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uId", App.getLoginUser().getuId());
        // Both callbacks call dissLoad first, so the loading state ends whatever the outcome. A
        // failure toasts the server's msg, or the transport error's message when the code is -1.
        MyRequest.sendPostRequest(ApiUrls.shareInfo, map, new MyResponseCallback<ExchangeInfo>() {
            @Override
            public void onSuccess(ExchangeInfo s) {
                super.onSuccess(s);
                dissLoad();
                sharingAddress = s.getSharingAddress();
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toast.makeText(InviteActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }, ExchangeInfo.class, false);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.shareLayout: {
                App.getLoginUser();
                // Opens the dimmed list popup with a ShareResultCallback bound to this activity.
                CommonHelper.showDimmedListPopup(this, new ShareResultCallback(this));
            }
            break;
            // Unlike the shared back listeners in this package, this back click finishes directly
            // without passing through AspectClickGapHandler.
            case R.id.back:
                InviteActivity.this.finish();
                break;
        }
    }

}
