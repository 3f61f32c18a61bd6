/*
 * Builds a centred, translucent dialog from the card success layout and closes it when its
 * container is tapped. The message shown depends on the type passed to the constructor. All view
 * and window setup happens in onCreate, so the views exist only once the dialog is first shown.
 * The container's click goes to CardSuccessClickListener, which dismisses this dialog.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.app.Dialog;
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

public class CardSuccessDialog extends Dialog {

    private Activity activity;
    private LinearLayout container;
    private TextView messageView;
    private int state = 0;
    /**
     * A value of 1 selects the join hint; any other value selects the success hint.
     */
    private int dialogType;

    public CardSuccessDialog(@NonNull Activity context, int dialogType) {
        super(context, R.style.Base_DialogTransparentTheme);
        activity = context;
        state = 0;
        this.dialogType = dialogType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_card_success, null, false);
        // The content fills the width and wraps its height, with margins of 20 on the left and
        // right.
        view.setLayoutParams(LayoutParamsUtils.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, 0, 20, 0));
        setContentView(view);
        container = findViewById(R.id.dialogContainer);
        messageView = findViewById(R.id.messageView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Window width is the display width less whatever dpToPx returns for 150. For example, if
        // it returns 450, a 1080 px display gives a 630 px dialog.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - Globals.services.viewUtils.dpToPx(150); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;    // 高度
        lp.gravity = Gravity.CENTER;
        lp.format = PixelFormat.TRANSLUCENT;
        dialogWindow.setAttributes(lp);
        // The transparent background, together with the translucent format, means only the
        // inflated layout draws anything behind the content.
        dialogWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_transparent));

        if (dialogType == 1) {
            messageView.setText(activity.getString(R.string.vip_join_card_hint));
        } else {
            messageView.setText(activity.getString(R.string.vip_success_card_hint));
        }

        container.setOnClickListener(new CardSuccessClickListener(this));
    }
}
