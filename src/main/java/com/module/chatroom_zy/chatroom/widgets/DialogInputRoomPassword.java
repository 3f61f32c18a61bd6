/*
 * Shows a dialog that sets a password on the current chat room. The constructor reads the room's
 * ChatroomSetting from the activity's kvChatRoomBaseInfo, wires the sure and cancel views to
 * listeners, and opens the keyboard. Those listeners call back into tvSure and tvCancel. tvSure
 * writes mode and password into that same setting object, stores it back, and sends it with the
 * room name and introduction through chatroomApi.updateChatroom.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.globals.Globals;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.ChatroomSetting;
import com.module.chatroom_zy.chatroom.gift.utils.ShowUtils;
import com.module.chatroom_zy.utils.ResUtil;
import com.module.login_ms.widgets.InputCodeLayoutLogin;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.manager.AppServicesHolder;

//嵌套自定义的键盘输入框,设置房间密码
public class DialogInputRoomPassword extends Dialog {

    ActivityChatRoom activityChatRoom;

    public BaseActivity mContext;
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvTitle;
    public TextView tvHint;
    private InputCodeLayoutLogin inputCodeLayout;
    private ImageView ivPortrait;
    
    /**
     * Read once in the constructor; tvSure changes this object and writes it back, so it must be
     * set before any click.
     */
    public ChatroomSetting chatroomSetting;

    public DialogInputRoomPassword(ActivityChatRoom context) {
        super(context, R.style.MyAlertDialogStyle);

        this.activityChatRoom = context;
        setContentView(R.layout.dialog_password);
        // Passing 1f makes the window as wide as the display, and the window's height follows its
        // content.
        setWindowWH(1f,1f);
        // Back press and outside taps do not close the dialog, so only the cancel view or a valid
        // confirm closes it.
        setCancelable(false);

        chatroomSetting = context.kvChatRoomBaseInfo.getChatroomSetting();

        mContext = context;
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        inputCodeLayout = findViewById(R.id.password_view);
        ivPortrait  = findViewById(R.id.iv_portrait);

        tvSure.setOnClickListener(new SureClickListener(this));
        tvCancel.setOnClickListener(new CancelClickListener(this));

        inputCodeLayout.showKeyboardDelayed(); //默认弹出键盘
        tvTitle.setText("设置房间密码");
    }


    /**
     * 设置特定窗口大小
     * @param width  宽
     * @param height 高
     */
    public void setWindowWH(float width,float height){

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Scales the display width by the factor, truncated to int; a 1080 px wide display with 1f
        // gives 1080.
        lp.width = (int) (display.getWidth() * width);     //宽度
        Globals.services.viewUtils.getStatusBarHeight(getContext());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void tvCancel(View v) {
        // Hides the keyboard before dismissing so it does not stay open over the activity.
        inputCodeLayout.hideKeyboard();
        dismiss();
    }

    public void tvSure(View v) {
        inputCodeLayout.hideKeyboard();

        String code = inputCodeLayout.getCode();

        // Codes shorter than 4 characters, including empty or null, only show a toast and leave
        // the dialog open; "123" is rejected and "1234" goes on.
        if(TextUtils.isEmpty(code) || code.length() < 4) {
            ShowUtils.toast(ResUtil.getString(R.string.setting_password_length_not_enough));
        } else {
            //点击确认按钮，将密码同步到服务端，并更新KV
            chatroomSetting.setMode(2);
            chatroomSetting.setPassword(code);
            // Stores the changed setting in the key-value store first, because the request below
            // reads the setting back from there.
            activityChatRoom.kvChatRoomBaseInfo.setChatroomSetting(chatroomSetting);
            AppServicesHolder.appServices.chatroomApi.updateChatroom(activityChatRoom, ActivityChatRoom.chatroomId
                    ,activityChatRoom.kvChatRoomBaseInfo.getChatroomSetting()
                    ,activityChatRoom.kvChatRoomBaseInfo.getRoomName()
                    ,activityChatRoom.kvChatRoomBaseInfo.getRoomIntroduce(),null);
            // Dismisses right after starting the request, since no callback is passed and nothing
            // here waits for the server.
            dismiss();
        }
    }
}
