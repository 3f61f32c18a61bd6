package com.torletor.tc2.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.GlideImageLoader;
import com.torletor.tc2.utils.LayoutParamsUtils;
import com.youth.banner.Banner;

/**
 * Dialog holding an image banner whose images load through GlideImageLoader.
 */
public class ImageBannerDialog extends Dialog {

    private final Activity activity;

    private String message = "";

    public ImageBannerDialog(@NonNull Activity context, String message) {
        super(context, R.style.Base_DialogTransparentTheme);
        activity = context;
        this.message = message;

        // Starts the host's loading indicator as soon as the dialog is built, before it is shown.
        // Only BaseActivity and MainActivity hosts get one, checked in that order.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).loading("");
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).loading("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_banner_bulletin, null, false);
        // Inflated with a null parent, so the layout params are set here by hand.
        view.setLayoutParams(LayoutParamsUtils.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 33, 0, 33, 0));
        setContentView(view);

        Banner banner = view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
    }

}
