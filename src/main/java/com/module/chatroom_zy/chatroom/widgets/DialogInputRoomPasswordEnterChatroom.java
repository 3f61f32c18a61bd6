/*
 * Asks for a room's password before entering it. The constructor keeps the target room id and name
 * and wires the sure and cancel views to listeners that call tvSure and tvCancel. tvSure sends a
 * code of at least 4 characters to chatroomApi.checkPassword. When the success callback has a true
 * "flag" in its data, it starts ActivityChatRoom with chatroomId and cName extras. Otherwise it
 * toasts the server's message, or a fixed error when the data is null.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.gift.utils.ShowUtils;
import com.module.chatroom_zy.utils.ResUtil;
import com.module.login_ms.widgets.InputCodeLayoutLogin;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.MyResponseCallback;

//嵌套自定义的键盘输入框,提示并提交房间密码
public class DialogInputRoomPasswordEnterChatroom extends Dialog {

    /**
     * Serves as the Context for the request, the Intent and every toast, and stays valid after the
     * dialog is dismissed.
     */
    BaseActivity baseActivity;
    private final String chatroomId;
    /**
     * Passed on unchanged as the "cName" extra when the room is opened.
     */
    private final String cName;


    public BaseActivity mContext;
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvTitle;
    public TextView tvHint;
    private InputCodeLayoutLogin inputCodeLayout;
    private ImageView ivPortrait;

    public DialogInputRoomPasswordEnterChatroom(@NonNull BaseActivity context, @NonNull String chatroomId,String cName) {
        super(context, R.style.MyAlertDialogStyle);

        this.baseActivity = context;
        this.chatroomId = chatroomId;
        this.cName = cName;
        setContentView(R.layout.dialog_password);
        setWindowWH(1f,1f);
        // Back press and outside taps do not close the dialog, so it closes only through cancel or
        // a confirm with a long enough code.
        setCancelable(false); //去除点击禁止事件

        mContext = context;
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        inputCodeLayout = findViewById(R.id.password_view);
        ivPortrait  = findViewById(R.id.iv_portrait);

        tvSure.setOnClickListener(new EnterChatroomSureClickListener(this));
        tvCancel.setOnClickListener(new EnterChatroomCancelClickListener(this));

        inputCodeLayout.showKeyboardDelayed(); //默认弹出键盘
        tvTitle.setText("房间解锁");

    }


    /**
     * 设置特定窗口大小
     * @param width  宽
     * @param height 高
     */
    public void setWindowWH(float width,float height){

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width factor scales the display width; 1f on a 720 px wide display gives 720, and
        // the height follows the content.
        lp.width = (int) (display.getWidth() * width);     //宽度
        Globals.services.viewUtils.getStatusBarHeight(getContext());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void tvCancel(View v) {
        inputCodeLayout.hideKeyboard();
        dismiss();
    }


    public void tvSure(View v) {
        inputCodeLayout.hideKeyboard();

        String code = inputCodeLayout.getCode();

        // An empty, null or 3-character code only shows a toast and keeps the dialog up for
        // another try.
        if(TextUtils.isEmpty(code) || code.length() < 4) {
            ShowUtils.toast(ResUtil.getString(R.string.setting_password_length_not_enough));
        } else {

            AppServicesHolder.appServices.chatroomApi.checkPassword(baseActivity, chatroomId, code, new MyResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    // A null body is treated as an error and shown with a fixed toast; only a true
                    // "flag" opens the room.
                    if (data != null){
                        if (data.getBooleanValue("flag")) {
                            Intent intent = new Intent(baseActivity,ActivityChatRoom.class);
                            intent.putExtra("chatroomId",chatroomId);
                            intent.putExtra("cName",cName);
                            // The activity is started from baseActivity because the dialog has
                            // already been dismissed by the time this callback runs.
                            baseActivity.startActivity(intent);
                        }else {
                            Toast.makeText(baseActivity,data.getString("message"),Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(baseActivity,"输入聊天室返回数据时异常",Toast.LENGTH_SHORT).show();
                    }
                }
            });



            // Runs as soon as the request is sent, before any reply, so a wrong password closes
            // the dialog and leaves only the toast.
            dismiss();

            //点击确认按钮后，输入密码传递给服务器进行对比，密码对的话进入聊天室
        }
    }
}
