/*
 * Shows a centered, non-cancelable dialog with one view whose click, sent through
 * PartyFinishClickListener, calls the registered OnPartyFinishDialogListener. The two-argument
 * constructor builds the layout and sizes the window. The public one-argument constructor goes
 * through it and then keeps the ActivityChatRoom. The dialog never dismisses itself; the listener
 * decides what a click does.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.globals.Globals;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;

public class DialogPartyFinish extends Dialog {

    TextView tvCancel;

    ActivityChatRoom activityChatRoom;

    public DialogPartyFinish(ActivityChatRoom context) {
        // The 0 theme is not used; the two-argument constructor always applies MyAlertDialogStyle.
        this(context, 0);
        this.activityChatRoom = context;
    }

    /**
     * Callback for the finish view's click; it is optional, and a click with none set does
     * nothing.
     */
    public interface OnPartyFinishDialogListener {
    void onClickFinish();
    }

    /**
     * Unlike the other constructors, this one inflates no layout and does not set tvCancel or its
     * listener.
     */
    protected DialogPartyFinish(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public OnPartyFinishDialogListener onPartyFinishDialogListener;

    public void setOnPartyFinishDialogListener(OnPartyFinishDialogListener onPartyFinishDialogListener) {
        this.onPartyFinishDialogListener = onPartyFinishDialogListener;
    }

    /**
     * 设置特定窗口大小
     * @param width  宽
     * @param height 高
     */
    public void setWindowWH(float width,float height){
        this.getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the display width times the factor; with 1f on a 1080 px display it is 1080.
        lp.width = (int) (display.getWidth() * width);     //宽度
        int statusHeight = Globals.services.viewUtils.getStatusBarHeight(getContext());
        // Height is taken from the area below the status bar; a 1920 px tall display with a 72 px
        // status bar gives 1848, and the factor 1f keeps all of it.
        int contentHeight = display.getHeight() - statusHeight;
        lp.height = (int) (contentHeight * height);   //高度
        getWindow().setAttributes(lp);
    }

    public DialogPartyFinish(Context context, int theme) {
        super(context, R.style.MyAlertDialogStyle);

        setContentView(R.layout.dialog_party_finish);
        setWindowWH(1f,1f);
        setCancelable(false); //去除点击禁止事件
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new PartyFinishClickListener(this));
    }
}
