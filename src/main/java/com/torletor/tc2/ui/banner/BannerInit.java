/*
 * Fetches the banner list for a given position from the banner API and, when at least one entry
 * has a url, inflates a carousel layout, fills it with the entries' urls as images and starts it.
 * The two methods send the same request and build the same view, and differ only in where the view
 * goes: appended to a plain ViewGroup, or added as a header of an XRecyclerView. Nothing is added
 * on failure, on an empty list, or when every url is null, so the host layout must look right
 * without the banner.
 */
package com.torletor.tc2.ui.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.App;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.models.BannerModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.listener.BannerClickListener;
import com.torletor.tc2.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerInit {

    public static void showBanner(final Activity activity, ViewGroup parentView, String bannerPos) {

        // The request carries the position as type; a sex value taken from the login state is sent
        // only when no user is logged in.
        Map<String, String> params = new HashMap<>();
        params.put("type", bannerPos);
        if(App.getLoginUser() == null) params.put("sex", "" + App.getLoginState());

        MyRequest.sendPostRequest(ApiUrls.BANNER_LIST, params, new MyResponseCallback<BannerModel>(){
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }
            @Override
            public void onSuccessList(List<BannerModel> dataList) {
                super.onSuccessList(dataList);

                if(dataList != null && dataList.size() > 0){
                    final StringBuilder bannerTag = new StringBuilder();
                    // The concatenated urls serve as the view tag and as the test for showing
                    // anything; for urls "a.png", null, "b.png" the tag is "a.pngb.png", and if
                    // every url is null the tag is empty and nothing is shown.
                    for(BannerModel banner : dataList) if(banner.url != null) bannerTag.append(banner.url);
                    if(!TextUtils.isEmpty(bannerTag.toString())) {
                        // Inflating with a null root means the layout's own root layout parameters
                        // are not applied; the parent supplies its defaults when the view is
                        // added.
                        View bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_banner, null);
                        parentView.addView(bannerView);
                        View tv_banner_desc = bannerView.findViewById(R.id.tv_banner_desc);
                        Banner mBanner = bannerView.findViewById(R.id.banner);
                        mBanner.setTag(bannerTag.toString());
                        tv_banner_desc.setVisibility(View.VISIBLE);

                        mBanner.setImageLoader(new GlideImageLoader());
                        List<String> images = new ArrayList<>();
                        // One image per model in list order, null urls included, so the carousel
                        // pages line up with dataList, which the click listener receives whole.
                        for (int i = 0; i < dataList.size(); i++){
                            images.add(dataList.get(i).url);
                        }
                        mBanner.setImages(images);
                        mBanner.setBannerStyle(1);
                        mBanner.setIndicatorGravity(7);
                        mBanner.setOnBannerListener(new BannerClickListener(dataList, activity));
                        //开始轮播
                        mBanner.start();
                    }
                }
            }
        }, BannerModel.class, true);
    }

    public static void showBannerInRecycler(final Activity activity, XRecyclerView mRecyclerView, String bannerPos) {

        Map<String, String> params = new HashMap<>();
        params.put("type", bannerPos);
        if(App.getLoginUser() == null) params.put("sex", "" + App.getLoginState());

        MyRequest.sendPostRequest(ApiUrls.BANNER_LIST, params, new MyResponseCallback<BannerModel>(){
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }
            @Override
            public void onSuccessList(List<BannerModel> dataList) {
                super.onSuccessList(dataList);

                if(dataList != null && dataList.size() > 0){
                    final StringBuilder bannerTag = new StringBuilder();
                    for(BannerModel banner : dataList) if(banner.url != null) bannerTag.append(banner.url);
                    if(!TextUtils.isEmpty(bannerTag.toString())) {
                        View bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_banner, null);
                        // Same building steps as showBanner, but the view becomes a recycler
                        // header instead of a child of a ViewGroup.
                        mRecyclerView.addHeaderView(bannerView);
                        View tv_banner_desc = bannerView.findViewById(R.id.tv_banner_desc);
                        Banner mBanner = bannerView.findViewById(R.id.banner);
                        mBanner.setTag(bannerTag.toString());
                        tv_banner_desc.setVisibility(View.VISIBLE);

                        mBanner.setImageLoader(new GlideImageLoader());
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++){
                            images.add(dataList.get(i).url);
                        }
                        mBanner.setImages(images);
                        mBanner.setBannerStyle(1);
                        mBanner.setIndicatorGravity(7);
                        mBanner.setOnBannerListener(new BannerClickListener(dataList, activity));
                        //开始轮播
                        mBanner.start();
                    }
                }
            }
        }, BannerModel.class, true);
    }
}
