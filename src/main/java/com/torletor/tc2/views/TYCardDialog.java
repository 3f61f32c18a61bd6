/*
 * Alert dialog that shows a card-info layout titled according to cardType and sized to the screen
 * width minus 120dp. Tapping the content container hands control to TYCardClickListener, which
 * reads this dialog's activity and cardType to open the follow-up dialog and close this one.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.app.R;
import com.common.globals.Globals;
import com.torletor.tc2.utils.LayoutParamsUtils;

public class TYCardDialog extends Dialog {
    private LinearLayout contentLayout;

    private int state = 0;

    /**
     * Package-visible so TYCardClickListener can build the next dialog on the same activity.
     */
    Activity activity;

    private TextView titleView;

    private TextView linkButton;

    /**
     * 为"1"时显示身份信息的标题
     */
    String cardType;

    public TYCardDialog(@NonNull Activity activity, String cardType) {
        super(activity, R.style.Theme_AppCompat_Dialog_Alert);
        this.activity = activity;
        state = 0;
        this.cardType = cardType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tyinfo, null, false);
        ViewGroup.LayoutParams lp = LayoutParamsUtils.createMarginParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 20, 0, 20, 0);
        view.setLayoutParams(lp);
        setContentView(view);
        contentLayout = (LinearLayout) view.findViewById(R.id.ty_container);
        titleView = (TextView) view.findViewById(R.id.dialog_tyinfo_title);
        // Only exactly "1" picks the id-info title; any other value, including "01", gets the
        // other string.
        if (cardType.equals("1"))
            titleView.setText(activity.getString(R.string.idinfo));
        else
            titleView.setText(activity.getString(R.string.chongzhiyouxiao));
        Window window = this.getWindow();
        WindowManager.LayoutParams lp2 = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        // For example, a 1080 px screen at density 3 gives 1080 - 360 = 720 px.
        lp2.width = width - Globals.services.viewUtils.dpToPx(120);
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.gravity = Gravity.CENTER;
        lp2.format = PixelFormat.TRANSLUCENT;
        window.setAttributes(lp2);

        // The listener sits on the whole container, so a tap anywhere on that layout that its
        // children do not consume starts the card flow.
        contentLayout.setOnClickListener(new TYCardClickListener(this));

        linkButton = (TextView) findViewById(R.id.dialog_tyinfo_link);
        linkButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        linkButton.getPaint().setAntiAlias(true);  //抗锯齿
        // setFlags replaces the whole flag set, so this final call is what leaves both underline
        // and anti-aliasing on.
        linkButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
