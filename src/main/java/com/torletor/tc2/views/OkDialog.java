/*
 * Modal message dialog that shows an icon, a message and one confirm button, with both
 * touch-outside and back-key cancel disabled. Views are found in onCreate and filled in show. A
 * confirm click is wrapped with its join point into an OkDialogClickTask for
 * AspectClickGapHandler, and that closure's run calls onOkClick, which notifies the optional
 * OkDialogListener and then dismisses.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class OkDialog extends Dialog implements View.OnClickListener {
    /**
     * A shared static description of the onClick join point, built once when the class loads.
     */
    private static JoinPoint.StaticPart joinPoint;
    String buttonText;
    TextView confirmButton;
    Drawable icon;
    String message;
    ImageView iconView;
    OkDialogListener listener;
    TextView messageView;

    public OkDialog(Activity context, String message, Drawable icon, String buttonText) {
        super(context, R.style.ExpireDialog);
        this.message = message;
        this.icon = icon;
        this.buttonText = buttonText;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("OkDialog.java", OkDialog.class);
        OkDialog.joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.OkDialog", "android.view.View", "v", "", "void"), 79);
    }

    /**
     * Acts only for the confirm button's id, so clicks from any other view are ignored. The
     * listener is notified before the dialog is dismissed.
     */
    static final void onOkClick(OkDialog dialog, View v, JoinPoint thisJoinPoint) {
        if (v.getId() == R.id.confirm_button) {
            if (dialog.listener != null) dialog.listener.onOk();
            dialog.dismiss();
        }
    }

    public void setListener(OkDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(OkDialog.joinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // OkDialogClickTask expects this exact order: dialog, view, join point.
        Object[] state = {this, v, thisJoinPoint};
        handler.handleClick(new OkDialogClickTask(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 指定布局
        this.setContentView(R.layout.ok_dialog);
        confirmButton = findViewById(R.id.confirm_button);
        messageView = findViewById(R.id.message_tv);
        iconView = findViewById(R.id.icon_iv);
        // 设置点击屏幕空白区域不能取消对话框
        this.setCanceledOnTouchOutside(false);
        //设置setOnClickListener事件
        confirmButton.setOnClickListener(this);
        // Together with the outside-touch setting, this means the user can close the dialog only
        // through the confirm button.
        this.setCancelable(false);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views exist before the fields below
        // are applied; the fields are reapplied on every show.
        super.show();
        messageView.setText(this.message);
        confirmButton.setText(this.buttonText);
        iconView.setImageDrawable(this.icon);
    }

    /**
     * Callback fired by a confirm click just before the dialog dismisses itself.
     */
    public interface OkDialogListener {
        void onOk();
    }
}
