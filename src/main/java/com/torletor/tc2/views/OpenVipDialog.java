/*
 * Asks the user to open VIP in a popup whose text and button actions come from the server. The
 * constructor posts the request type to the popup endpoint. On success, the JSON in the response's
 * popup field either marks the user as VIP, which runs the yes callback and closes the dialog, or
 * fills the text views and wires the buttons. onCreate inflates the layout, looks up those views
 * and sizes the window.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.JumpVipBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.net.api.user.UserApi;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;
import com.common.globals.Globals;
import com.torletor.tc2.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

//检测VIP权限弹窗
public class OpenVipDialog extends Dialog {
    /**
     * Both click handlers cast this to Activity, so the dialog must be built with an Activity
     * context.
     */
    Context context;
    private String source;
    String openVipPage = "";
    String popup = "";
    private String requestType;
    TextView contentText, confirmButton, cancelButton;
    private ImageView closeButton;
    /**
     * Sent as the "type" extra to VIPChargeActivity; it stays 0 unless setType is called before
     * the confirm button is pressed.
     */
    int type;
    /**
     * When non-null and the server reports isVip as 1, this runs instead of showing the popup.
     */
    final UserApi.OnYes yesCallback;


    public OpenVipDialog(@NonNull Context context, String source, String requestType, UserApi.OnYes onYes) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.source = source;
        this.requestType = requestType;
        yesCallback = onYes;

        // String concatenation turns a null request type into the text "null" rather than failing.
        requestPopup(requestType + "");
    }

    public void requestPopup(String requestType) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("type", requestType + "");
        MyRequest.sendPostRequest(ApiUrls.JUMP_VIP_POPUP, paraMap, new MyResponseCallback<JumpVipBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(JumpVipBean jumpVipBean) {
                super.onSuccess(jumpVipBean);
                popup = jumpVipBean.getPopup();
                JSONObject jsonObject = JSON.parseObject(popup);
                // fastjson's getIntValue returns 0 for a missing key, so an absent isVip falls
                // through and shows the popup.
                if (yesCallback != null && jsonObject.getIntValue("isVip") == 1) {
                    yesCallback.yes();
                    dismiss();
                    return;
                }

                // show() must come before the views are touched, because the first show runs
                // onCreate, which is where the view fields are assigned.
                if (!isShowing()) {
                    show();
                }
                openVipPage = jumpVipBean.getOpenVIPpage();
                contentText.setText(jsonObject.getString("copywriter"));
                confirmButton.setText(jsonObject.getString("ackbutton"));
                String cancelButtonStr = jsonObject.getString("cancelbutton");
                String tack_action = jsonObject.getString("ackbutton_action");
                String cancel_action = jsonObject.getString("cancelbutton_action");
                // The cancel button is hidden both for an empty label and for the literal text
                // "null".
                if (TextUtils.isEmpty(cancelButtonStr) || "null".equals(cancelButtonStr)) {
                    cancelButton.setVisibility(View.GONE);
                } else {
                    cancelButton.setText(cancelButtonStr);
                }

                // If an ack action is given, it is handed the runnable that opens
                // VIPChargeActivity; otherwise that activity opens directly. The dialog closes in
                // both cases.
                confirmButton.setOnClickListener(v -> {
                    Runnable runnable = () -> {
                        Intent intent = new Intent(context, VIPChargeActivity.class);
                        intent.putExtra("type", type);
                        context.startActivity(intent);
                    };
                    if (StringUtils.isNotEmpty(tack_action)) {
                        AppServicesHolder.appServices.commonUtils.handleAction(((Activity) context), tack_action, runnable);
                    } else {
                        runnable.run();
                    }
                    dismiss();
                });
                cancelButton.setOnClickListener(new ActionClickListener(OpenVipDialog.this,cancel_action));

            }


        },JumpVipBean.class, false);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.common_dialog_open_vip, null, false));
        confirmButton = findViewById(R.id.join_button);
        contentText = findViewById(R.id.content_text);
        cancelButton = findViewById(R.id.cancel_button);
        closeButton = findViewById(R.id.close_button);
        // isShowing() is still false while the first show() runs onCreate, so the popup is fetched
        // again here and its result refills the views.
        if (!isShowing()) {
            requestPopup(requestType + "");
        }

        closeButton.setOnClickListener(new OpenVipDismissClickListener(OpenVipDialog.this));
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        // The width is the display width minus dpToPx(10.0F), and the height wraps the content.
        p.width = d.getWidth() - Globals.services.viewUtils.dpToPx(10.0F); //宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        p.gravity = Gravity.CENTER; //位置
        p.format = PixelFormat.TRANSLUCENT;
        //设置窗口透明度
        dialogWindow.setAttributes(p);
        Properties properties = new Properties();
        properties.setProperty("key", "点各种弹窗进入");

    }
}
