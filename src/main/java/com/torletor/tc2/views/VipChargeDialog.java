/*
 * VIP charge prompt in the my_dialog style, with a confirm view that opens the charge screen and a
 * close view that dismisses it. onCreate inflates the layout and attaches VipChargeClickListener
 * and VipDismissClickListener, both of which read this dialog's package-private fields.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torletor.app.R;

public class VipChargeDialog extends Dialog {

    public VipChargeDialog(@NonNull Context context, String type) {
        super(context, R.style.my_dialog);

        this.context = context;
    }

    /**
     * Sets the value sent as the "type" extra; call it before the confirm click, or the int
     * default 0 is sent.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    Context context;
    private LinearLayout closeButton;
    private LinearLayout vipButton;
    int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 指定布局
        this.setContentView(LayoutInflater.from(context).inflate(R.layout.vip_charge_dialog, null, false));

        closeButton = findViewById(R.id.vip_charge_close_btn_LL);
        vipButton = findViewById(R.id.vip_charge_confirm_btn);

        vipButton.setOnClickListener(new VipChargeClickListener(this));
        closeButton.setOnClickListener(new VipDismissClickListener(this));
    }


}
