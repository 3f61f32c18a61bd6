/*
 * Payment prompt dialog in the my_dialog style whose buttons report back through
 * PayDialogListener. onCreate inflates the layout, puts "5" in the countdown text view and
 * attaches one listener of each kind. The confirm and cancel listeners call the matching callback
 * without closing the dialog, while the close icon's listener dismisses it.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.app.R;

public class PayDialog extends Dialog {

    /**
     * The listener classes read this at click time, so setListener may be called before or after
     * show; if it is null, clicks fire no callback.
     */
    PayDialogListener listener;

    public void setListener(PayDialogListener listener) {
        this.listener = listener;
    }

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView countdownText;

    private ImageView closeIcon;


    private Context context;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 指定布局
        this.setContentView(LayoutInflater.from(context).inflate(R.layout.pay_dialog, null, false));

        countdownText = (TextView) findViewById(R.id.forget_pwd_tv);
        countdownText.setText("5");
        confirmButton = findViewById(R.id.pay_dlg_confirm);
        cancelButton = findViewById(R.id.cancel_button);
        closeIcon = findViewById(R.id.pay_dlg_close);

        //设置setOnClickListener事件
        cancelButton.setOnClickListener(new PayConfirmClickListener(this));

        confirmButton.setOnClickListener(new PayCancelClickListener(this));

        closeIcon.setOnClickListener(new PayCloseClickListener(this));

        //获取Dialog的window窗体
        this.getWindow();
    }

    public interface PayDialogListener {

        void onConfirm();

        void onCancel();
    }
}
