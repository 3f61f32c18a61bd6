/*
 * Shows the payment screen and attaches click handlers to the payment_ali and payment_wx options,
 * each built with this activity.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;

public class CoinActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);

        findViewById(R.id.payment_ali).setOnClickListener(new CoinAliPayClickHandler(this));
        findViewById(R.id.payment_wx).setOnClickListener(new CoinWxPayClickHandler(this));
    }

    String keyText = "YOUR_PUBLIC_KEY";


}
