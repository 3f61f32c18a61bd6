/*
 * Shows a centered coins charge dialog whose button and body texts come from a popup the server
 * sends when the dialog is created. onCreate inflates the layout and binds the views. It wires
 * confirm to OpenChargeListener and cancel to DismissListener, then calls loadPopup with the pay
 * type passed to the constructor. The request callback stores openVipPage and popupJson and writes
 * three JSON fields into the bound views, so the views must exist before a response can arrive.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.models.JumpVipBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.common.globals.Globals;
import com.torletor.tc2.utils.LayoutParamsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinsChargeDialog extends Dialog {



    private ImageView headerImage;
    private TextView copywriterText;
    private TextView confirmButton;
    private TextView cancelButton;

    private String title, content , subtitle;

    private int headerResId = 0;

    private boolean centerHeader = false;
    /**
     * Defaults to -1 and is sent as the "type" extra when confirm is tapped, so call setChargeType
     * before the user can tap.
     */
    int chargeType = -1;
    Context context;


    String openVipPage = "";
    String popupJson = "";
    private String payType;

    /**
     * Only stores the texts, header resource and pay type; no views exist until onCreate runs.
     */
    public CoinsChargeDialog(@NonNull Context context, String title, String subtitle,
                             String content, int headerResId, String payType) {
        super(context, R.style.bottom_dialog_style);
        this.context = context;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.headerResId = headerResId;
        this.centerHeader = false;
        this.payType = payType;

    }

    public void loadPopup(String popupType) {
        Map params = new HashMap();
        // Concatenating with "" turns a null popupType into the string "null" rather than a null
        // map value.
        params.put("type", popupType+"");
        MyRequest.sendPostRequest(ApiUrls.JUMP_VIP_URL, params, new MyResponseCallback<JumpVipBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);

            }

            @Override
            public void onSuccess(final JumpVipBean bean) {
                super.onSuccess(bean);
                openVipPage = bean.getOpenVIPpage();
                popupJson = bean.getPopup();
                try {
                    // A malformed popup string or a missing key throws JSONException, which is
                    // caught and printed. Any view set before the failing key keeps its new text;
                    // for example, if "cancelbutton" is missing, the confirm text is already
                    // applied.
                    JSONObject jsonObject = new JSONObject(popupJson);
                    confirmButton.setText(jsonObject.getString("ackbutton"));
                    cancelButton.setText(jsonObject.getString("cancelbutton"));
                    copywriterText.setText(jsonObject.getString("copywriter"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, JumpVipBean.class, false);
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coins_charge, null,false);
        view.setLayoutParams(LayoutParamsUtils.createMarginParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20,
                0, 20, 0)
        );
        setContentView(view);
        headerImage = (ImageView) findViewById(R.id.imageHeader);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        copywriterText = (TextView) findViewById(R.id.copywriter);
        // A zero resource id means no header, so the image keeps whatever visibility the layout
        // gives it.
        if (headerResId != 0){
            headerImage.setVisibility(View.VISIBLE);
            headerImage.setBackgroundResource(headerResId);
            if (centerHeader){
                LinearLayout.LayoutParams imageLayout= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                imageLayout.gravity= Gravity.CENTER_HORIZONTAL;
                imageLayout.topMargin=10;
                headerImage.setLayoutParams(imageLayout);
            }
        }

        confirmButton.setOnClickListener(new OpenChargeListener(this));

        cancelButton.setOnClickListener(new DismissListener(this));

        // This must run after the findViewById calls above, because the success callback writes
        // into those views.
        loadPopup(payType);

        Window window = this.getWindow();
        WindowManager.LayoutParams props = window.getAttributes();
        // The width is the default display width minus dpToPx(90), which leaves space on both
        // sides of the dialog. The height wraps the content.
        props.width = window.getWindowManager().getDefaultDisplay().getWidth() - Globals.services.viewUtils.dpToPx(90);
        props.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        props.gravity = Gravity.CENTER;
        props.format = PixelFormat.TRANSLUCENT;
        window.setAttributes(props);

    }

    public void onEventReceived(ConfirmListener event){

    }


}
