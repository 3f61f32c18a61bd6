/*
 * Asks a visitor to log in, offering a confirm button and a cancel button. It cannot be closed by
 * back or an outside tap, so one of the two buttons must end it. The dialog itself is the click
 * listener, and onClick routes each click through ClickAspect's around advice using a
 * VisitorLoginTipClickTask closure. That closure calls handleClick, where confirm dismisses and
 * then calls the optional callback, and cancel only dismisses.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.app.R;
import com.torletor.tc2.aspect.ClickAspect;
import com.common.globals.Globals;
import com.common.utils.ViewUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VisitorLoginTipDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView confirmView; //确认按钮
    private TextView cancelView; //取消按钮

    private VisitorLoginTipCallback callback;

    public VisitorLoginTipDialog(@NonNull Context context) {
        super(context, R.style.Base_DialogTransparentTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_visitor_login_tip, null, false);
        int radius = Globals.services.viewUtils.dpToPx(3);
        // The same radius is used on all four corners, on a white fill.
        ViewUtils.setRoundBackground(view, radius, radius, radius, radius, Color.WHITE);
        setContentView(view);

        confirmView = findViewById(R.id.confirmView);
        cancelView = findViewById(R.id.cancelView);

        // With both turned off, back presses and outside taps are ignored, so only the two buttons
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Ninety is subtracted as raw pixels, not converted from dp. For example, a 1080 px
        // display gives a 990 px wide dialog.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - 90; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;    // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The callback may be left unset; handleClick checks for null before using it.
     */
    public void setCallback(VisitorLoginTipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The click runs through ClickAspect, which invokes handleClick via the closure
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new VisitorLoginTipClickTask(state).linkClosureAndJoinPoint(69648));
    }
    
    /**
     * The dialog is dismissed before onConfirm is called, so the callback runs with the dialog
     * already closed. Views other than the two buttons fall through the switch and do nothing.
     */
    static final void handleClick(VisitorLoginTipDialog dialog, View v, JoinPoint joinPoint) {
        int id = v.getId();
        switch (id) {
            case R.id.confirmView:
                //确认
                dialog.dismiss();
                if(dialog.callback != null) {
                    dialog.callback.onConfirm();
                }
                break;
            case R.id.cancelView:
                dialog.dismiss();
                break;
        }
    }
    
    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart joinPoints;
    
    static {
        initJoinPoints();
    }
    
    private static void initJoinPoints() {
        Factory factory = new Factory("VisitorLoginTipDialog.java", VisitorLoginTipDialog.class);
        joinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.VisitorLoginTipDialog", "android.view.View", "v", "", "void"), 70);
    }

    /**
     * Notified only on confirm; cancel dismisses without calling back.
     */
    public interface VisitorLoginTipCallback {
        //确定
        void onConfirm();
    }

}
