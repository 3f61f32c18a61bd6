package com.torletor.tc2.ui.listener;

import android.app.Activity;

import com.torletor.tc2.models.BannerModel;
import com.torletor.tc2.ui.activitys.BrowserActivity;
import com.torletor.tc2.ui.activitys.InviteActivity;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.LoginGuard;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * Tap on a banner page: the invite banner opens the invite screen, any other opens its link in the
 * browser. Both need a logged-in user. The position indexes banners, in the order the images were
 * set.
 */
public class BannerClickListener implements OnBannerListener {
    private final List<BannerModel> banners;
    private final Activity activity;

    public BannerClickListener(List<BannerModel> banners, Activity activity) {
        this.banners = banners;
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int position) {
        if (!LoginGuard.checkLogin(activity)) return;
        BannerModel banner = banners.get(position);
        if ("https://app.example/invitebanner/jump2invite.html".endsWith(banner.advertising)) {
            ActivityNavigator.startActivity(activity, InviteActivity.class);
        } else {
            ActivityNavigator.startActivityWithExtras(activity, BrowserActivity.class, banner.advertising, banner.title);
        }
    }
}
