/*
 * Builds a centered, rounded white dialog that lists a contact's phone, Facebook, WhatsApp and
 * Instagram values and hides each row whose value is empty. All setup happens once in the
 * constructor: the layout is inflated, given its background and window size, and each field is
 * filled from the ContactInfo passed in. The acknowledge text view closes the dialog through
 * ContactInfoDismissListener, whose click is routed via AspectClickGapHandler.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.app.R;
import com.torletor.tc2.models.ContactInfo;
import com.common.globals.Globals;
import com.common.utils.ViewUtils;
import com.torletor.tc2.utils.StringUtils;

public class ContactInfoDialog extends Dialog {

    public ContactInfoDialog(@NonNull Context context, ContactInfo contactInfo) {
        super(context);
        // This must be assigned before initView runs, since initView reads every contact field
        // from it.
        this.contactInfo = contactInfo;
        initView(context);
    }

    private ContactInfo contactInfo;

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so a missing value hides the text
     * view instead of showing it blank.
     */
    private void setVisibilityByText(String text, TextView view) {

        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.home_frag_head_cont, null);


        int radius = Globals.services.viewUtils.dpToPx(3.0F);
        // All four corners use the same radius from dpToPx(3), and the fill is opaque white (ARGB
        // 0xffffffff).
        ViewUtils.setRoundBackground(view, radius, radius, radius, radius, 0xffffffff);
        setContentView(view);

        Window window = getWindow();


        WindowManager.LayoutParams attributes = window.getAttributes();
        // This holds the display's width in pixels; the dialog is that wide minus dpToPx(66). For
        // example, on a 1080-pixel display where dpToPx(66) gives 198, the width is 882.
        int heightPixels = window.getWindowManager().getDefaultDisplay().getWidth();
        attributes.width = heightPixels - Globals.services.viewUtils.dpToPx(66.0F);
        // The height wraps the content, so the dialog shrinks when rows are hidden.
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;

        window.setAttributes(attributes);

        TextView iknowTextView = (TextView) view.findViewById(R.id.head_cont_known);

        iknowTextView.setOnClickListener(new ContactInfoDismissListener(this));


        TextView tvPhoneId = (TextView) view.findViewById(R.id.phone_id);
        TextView tvFbId = (TextView) view.findViewById(R.id.fb_id);
        TextView tvWhatsappId = (TextView) view.findViewById(R.id.whatsapp_id);
        TextView tvInstagramId = (TextView) view.findViewById(R.id.instagram_id);

        // Each row container is shown or hidden from StringUtils.isEmpty on its value, separately
        // from the text-view check done further down.
        if (StringUtils.isEmpty(contactInfo.getPhone())) {
            view.findViewById(R.id.phone_ly).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.phone_ly).setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(contactInfo.getInstagram())) {
            view.findViewById(R.id.instagram_ly).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.instagram_ly).setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(contactInfo.getFacebook())) {
            view.findViewById(R.id.fb_ly).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.fb_ly).setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(contactInfo.getWhats())) {
            view.findViewById(R.id.whatsapp_ly).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.whatsapp_ly).setVisibility(View.VISIBLE);
        }


        // Text is set on all four views even when their rows are hidden.
        tvPhoneId.setText(contactInfo.getPhone());
        tvFbId.setText(contactInfo.getFacebook());
        tvWhatsappId.setText(contactInfo.getWhats());
        tvInstagramId.setText(contactInfo.getInstagram());

        setVisibilityByText(contactInfo.getPhone(), tvPhoneId);
        setVisibilityByText(contactInfo.getFacebook(), tvFbId);
        setVisibilityByText(contactInfo.getWhats(), tvWhatsappId);
        setVisibilityByText(contactInfo.getInstagram(), tvInstagramId);
    }

}
