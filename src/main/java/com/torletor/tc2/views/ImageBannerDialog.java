/*
 * Fetches banner images for the ad slot named by message and shows the dialog only when the
 * request returns at least one banner. The constructor shows the host's loading indicator and
 * starts the request at once, so callers create the dialog but need not call show. On success, the
 * callback closes the loading indicator and shows the dialog. Showing it runs onCreate, which
 * inflates the layout and gives the banner its Glide image loader, and the callback then fills and
 * starts the banner.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.BannerModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.listener.BannerClickListener;
import com.torletor.tc2.utils.GlideImageLoader;
import com.torletor.tc2.utils.LayoutParamsUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageBannerDialog extends Dialog {

    private final Activity activity;

    /**
     * Sent as the request's type parameter, which chooses which banners come back.
     */
    private String message = "";

    public ImageBannerDialog(@NonNull Activity context, String message) {
        super(context, R.style.Base_DialogTransparentTheme);
        activity = context;
        this.message = message;

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).loading("");
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).loading("");
        }
        // The request starts before the dialog is shown or created, so no view exists yet when it
        // is sent.
        loadBanner();
    }

    /**
     * 按 message 作为广告位类型拉取横幅，返回后关闭宿主的加载框并显示弹窗
     */
    private void loadBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("type", message);
        MyRequest.sendPostRequest(ApiUrls.BANNER_LIST, params, new MyResponseCallback<BannerModel>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (activity instanceof BaseActivity) ((BaseActivity) activity).dissLoad();
            }

            @Override
            public void onSuccessList(List<BannerModel> dataList) {
                super.onSuccessList(dataList);
                if (activity instanceof BaseActivity) ((BaseActivity) activity).dissLoad();
                // Stops before showing for a null or empty list or a finishing host, since showing
                // a dialog on a finishing activity can fail.
                if (dataList == null || dataList.isEmpty() || activity.isFinishing()) return;
                // The first show runs onCreate, so the banner looked up below exists and has its
                // image loader only after this call.
                if (!isShowing()) show();
                List<String> images = new ArrayList<>();
                // One url per model, kept in the same order as dataList.
                for (BannerModel model : dataList) images.add(model.url);
                Banner banner = findViewById(R.id.banner);
                banner.setImages(images);
                banner.setOnBannerListener(new BannerClickListener(dataList, activity));
                banner.start();
            }
        }, BannerModel.class, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_banner_bulletin, null, false);
        view.setLayoutParams(LayoutParamsUtils.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 33, 0, 33, 0));
        setContentView(view);

        Banner banner = view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
    }

}
