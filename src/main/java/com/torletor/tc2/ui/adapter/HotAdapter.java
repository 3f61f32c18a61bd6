/*
 * Shows a list of Goddess profiles in a RecyclerView, with an optional banner row for adverts.
 * onCreateViewHolder picks the banner or the profile layout from the view type. onBindViewHolder
 * either loads banners from the server into a BannerViewHolder or fills a GoddessViewHolder from
 * the goddesses list. The bannerShown flag, set once banners arrive, shifts profile positions by
 * one and decides whether the banner container is visible. gridMode and showPromo, fixed in the
 * constructor, choose which badge and country views a profile row shows, and clicks reach
 * OnGoddessClickListener through GoddessClickListener.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.BannerModel;
import com.torletor.tc2.models.Goddess;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.BrowserActivity;
import com.torletor.tc2.ui.activitys.InviteActivity;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.GlideImageLoader;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.LoginGuard;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotAdapter extends RecyclerView.Adapter {

    private List<Goddess> goddesses = new ArrayList<>();
    private Context context;
    /**
     * Package-visible because GoddessClickListener reads it when a row is clicked.
     */
    OnGoddessClickListener clickListener;

    /**
     * Only a successful banner load with a new image set sets this to true, and it is never reset
     * in this class. While it is true, position 0 belongs to the banner and profile positions are
     * shifted down by one.
     */
    private boolean bannerShown = false;
    /**
     * When true, every profile row shows the overlay icon and the country view and hides the badge
     * view, overriding the grid or list choice.
     */
    private boolean showPromo;

    /**
     * Grid rows show the country view and hide the badge view; list rows do the opposite and also
     * show the new icon for new profiles.
     */
    private boolean gridMode = true;

    /**
     * Created on the first banner rebuild and reused for later ones.
     */
    private GlideImageLoader imageLoader;


    public HotAdapter(Context context, boolean gridMode, boolean showPromo) {
        this.context = context;
        this.gridMode = gridMode;
        this.showPromo = showPromo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 gets the banner layout; every other type gets a profile row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_banner, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_hot, parent, false);
            return new GoddessViewHolder(view);
        }
    }

    private void loadBanners(BannerViewHolder bannerViewHolder) {
        // Asks for banners of type "1"; the response is read as a list of BannerModel.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        MyRequest.sendPostRequest(ApiUrls.BANNER_LIST, params, new MyResponseCallback<BannerModel>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // A failed request hides the whole banner area instead of showing an empty slider.
                bannerViewHolder.bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessList(final List<BannerModel> banners) {
                super.onSuccessList(banners);
                if (banners != null && banners.size() > 0) {
                    // The concatenated URLs form a key for the current image set: for example,
                    // banners a.jpg and b.jpg give "a.jpgb.jpg", which is compared with the tag
                    // saved at the last rebuild.
                    StringBuilder urls = new StringBuilder();
                    for (BannerModel banner : banners) {
                        urls.append(banner.url);
                    }
                    // Only rebuild the banner when the set of images changed
                    if (!urls.toString().equals(bannerViewHolder.banner.getTag())) {
                        bannerViewHolder.banner.setTag(urls.toString());
                        if (imageLoader == null) {
                            imageLoader = new GlideImageLoader();
                        }
                        // The flag is set before the slider is filled, so later binds keep the
                        // container visible and offset the profile positions.
                        bannerShown = true;
                        bannerViewHolder.bannerContainer.setVisibility(View.VISIBLE);
                        bannerViewHolder.banner.setImageLoader(imageLoader);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < banners.size(); i++) {
                            list.add(banners.get(i).url);
                        }
                        bannerViewHolder.banner.setImages(list);
                        bannerViewHolder.banner.setBannerStyle(1);
                        bannerViewHolder.banner.setIndicatorGravity(7);
                        bannerViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Checks whether the fixed invite address ends with the banner's
                                // advertising value. A match opens InviteActivity; anything else
                                // opens that value in BrowserActivity with the banner title.
                                if ("https://app.example/invitebanner/jump2invite.html".endsWith(banners.get(position).advertising)) {
                                    // Both paths need a logged-in user; when checkLogin returns
                                    // false, the click does nothing more here.
                                    if (!LoginGuard.checkLogin(context)) {
                                        return;
                                    }
                                    ActivityNavigator.startActivity(context, InviteActivity.class);
                                } else {
                                    if (!LoginGuard.checkLogin(context)) {
                                        return;
                                    }
                                    String url = banners.get(position).advertising;
                                    // Values containing "recruit" get the logged-in user's id
                                    // appended as a uId query; for example, a path ending in
                                    // recruit becomes that path plus "?uId=42".
                                    if (url.contains("recruit")) {
                                        url += "?uId=" + App.getLoginUser().getuId();
                                    }
                                    ActivityNavigator.startActivityWithExtras(context, BrowserActivity.class, url, banners.get(position).title);
                                }
                            }
                        });
                        // Called last, once images, style, indicator and click handling are all
                        // set.
                        bannerViewHolder.banner.start();
                    }

                } else {
                    // A null or empty list hides the banner area as well.
                    bannerViewHolder.bannerContainer.setVisibility(View.GONE);
                }
            }
        }, BannerModel.class, true);
    }

    public void addGoddesses(List<Goddess> list) {
        // A null or empty list is ignored and causes no redraw; otherwise the items are appended
        // after the existing ones.
        if (list != null && list.size() > 0) {
            this.goddesses.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearGoddesses() {
        // Redraws only when something was actually removed.
        if (this.goddesses.size() > 0) {
            this.goddesses.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of goddesses alone.
        return goddesses == null ? 0 : goddesses.size();
    }

    public List<Goddess> getGoddesses() {
        // Returns the adapter's own list rather than a copy, so a caller's changes alter the data
        // without a redraw.
        return this.goddesses;
    }

    public boolean isBannerPosition(int position) {
        // True only for position 0, and only once banners have been shown.
        return position == 0 && bannerShown;
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position, so it changes when items are inserted before it.
        return pos;
    }

    public void setListener(OnGoddessClickListener filterListener) {
        this.clickListener = filterListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, which onCreateViewHolder maps to the profile layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

            // Each bind of a banner holder sends a new banner request; the tag check in
            // loadBanners keeps an unchanged image set from being rebuilt.
            loadBanners(bannerViewHolder);

            Banner banner = (Banner) bannerViewHolder.bannerContainer.findViewById(R.id.banner);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The banner spans the screen width, and its height is the width divided by 4.7, cut
            // to an int: for example, a width of 1080 gives 229.78, so the height is 229.
            linearParams.width = App.screenWidth;
            double marginHeight2 = App.screenWidth / 4.7;
            linearParams.height = (int) marginHeight2;
            banner.setLayoutParams(linearParams);
            // Visibility follows the flag as it stands now; the request just sent can still change
            // it later from its callback.
            if (!bannerShown) {
                bannerViewHolder.bannerContainer.setVisibility(View.GONE);
            } else {
                bannerViewHolder.bannerContainer.setVisibility(View.VISIBLE);
            }
        } else {
            GoddessViewHolder goddessViewHolder = (GoddessViewHolder) holder;
            // With an empty list, the holder is left as it was.
            if (goddesses.size() > 0) {
                // With a banner shown, the profile index is the position minus one, so position 3
                // reads goddesses[2]; without one, position 3 reads goddesses[3].
                Goddess goddess = goddesses.get(bannerShown ? position - 1 : position);
                // The photo URL is saved as a tag, so a recycled row that already shows it is not
                // reloaded.
                if (!goddess.getPhoto().equals(goddessViewHolder.photo.getTag())) {
                    goddessViewHolder.photo.setTag(goddess.getPhoto());
                    ImageLoader2.displayImage(goddess.getPhoto(), goddessViewHolder.photo);
                }


                // The country area counts as present unless both the country name and the flag are
                // empty.
                final boolean hasCountry = !(TextUtils.isEmpty(goddess.getCountry()) && TextUtils.isEmpty(goddess.getNationalFlag()));


                if (!hasCountry) {
                    goddessViewHolder.countryContainer.setVisibility(View.GONE);
                } else {
                    goddessViewHolder.countryContainer.setVisibility(View.VISIBLE);
                    // The flag is reloaded only when a flag URL exists and differs from the one
                    // last shown in this view.
                    if (goddess.getNationalFlag() != null && !goddess.getNationalFlag().equals(goddessViewHolder.flagIcon.getTag())) {
                        goddessViewHolder.flagIcon.setTag(goddess.getNationalFlag());
                        ImageLoader2.displayImage(goddess.getNationalFlag(), goddessViewHolder.flagIcon);
                    }
                }
                // This overrides the hasCountry choice above: in grid mode the country view is
                // shown even with no country data, and in list mode it is always hidden.
                if (gridMode) {
                    goddessViewHolder.badgeContainer.setVisibility(View.GONE);
                    goddessViewHolder.countryContainer.setVisibility(View.VISIBLE);
                } else {
                    if (goddess.newStatus == 1) {
                        goddessViewHolder.newIcon.setVisibility(View.VISIBLE);
                    } else {
                        goddessViewHolder.newIcon.setVisibility(View.GONE);
                    }
                    goddessViewHolder.badgeContainer.setVisibility(View.VISIBLE);
                    goddessViewHolder.countryContainer.setVisibility(View.GONE);
                }

                // onlineStatus 1 and 2 pick different icons and texts; any other value hides the
                // online area.
                if (goddess.onlineStatus == 1) {
                    goddessViewHolder.onlineContainer.setVisibility(View.VISIBLE);
                    goddessViewHolder.onlineIcon.setBackgroundResource(R.drawable.icon_adpt_close_msg);
                    goddessViewHolder.onlineText.setText(R.string.online_status);
                } else if (goddess.onlineStatus == 2) {
                    goddessViewHolder.onlineContainer.setVisibility(View.VISIBLE);
                    goddessViewHolder.onlineIcon.setBackgroundResource(R.drawable.icon_adpt_open_msg);
                    goddessViewHolder.onlineText.setText(R.string.online_msg_open);
                } else {
                    goddessViewHolder.onlineContainer.setVisibility(View.GONE);
                }

                // Sex 0 and 1 set the age badge background and hide the level icon; other values
                // leave these views as the recycled row had them.
                if (goddess.getSex() == 0) {
                    goddessViewHolder.levelIcon.setVisibility(View.GONE);
                    goddessViewHolder.ageText.setBackgroundResource(R.drawable.icon_adpt_male);
                    goddessViewHolder.ageText.setText(goddess.getAge() + "");
                } else if (goddess.getSex() == 1) {
                    goddessViewHolder.levelIcon.setVisibility(View.GONE);
                    goddessViewHolder.ageText.setBackgroundResource(R.drawable.icon_adpt_female);
                    goddessViewHolder.ageText.setText(goddess.getAge() + "");
                }

                goddessViewHolder.overlayIcon.setVisibility(showPromo ? View.VISIBLE : View.GONE);

                // Applied after the grid or list choice, so promo mode wins: the badge is hidden
                // and the country view is shown.
                if (showPromo) {
                    goddessViewHolder.badgeContainer.setVisibility(View.GONE);
                    goddessViewHolder.countryContainer.setVisibility(View.VISIBLE);
                }
                if (goddess.vipStatus == 1) {
                    goddessViewHolder.vipIcon.setVisibility(View.GONE);
                } else {
                    goddessViewHolder.vipIcon.setVisibility(View.GONE);
                }

                // The level drawable is set even when the level icon was hidden above.
                goddessViewHolder.levelIcon.setImageDrawable(CommonHelper.getDefaultDrawable(context, goddess.getLevel()));
                goddessViewHolder.locationText.setText(goddess.getCity() + " " + goddess.getRelationship());
                goddessViewHolder.distanceText.setText(goddess.getDistance());
                // Nicknames longer than 8 characters are cut to their first 8 plus "...", so
                // "abcdefghij" shows as "abcdefgh..."; a name of exactly 8 is shown whole.
                if (goddess.getNickName().length() > 8) {
                    goddessViewHolder.nameText.setText(goddess.getNickName().substring(0, 8) + "...");
                } else {
                    goddessViewHolder.nameText.setText(goddess.getNickName());
                }

                // A new listener on each bind carries this profile, so the click reports the
                // goddess currently shown.
                goddessViewHolder.itemLayout.setOnClickListener(new GoddessClickListener(this, goddess));
            }

        }


    }

    /**
     * Static holder for a profile row; its views are looked up once by id in the constructor and
     * reused across binds.
     */
    public static class GoddessViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        ImageView levelIcon;
        ImageView vipIcon;
        ImageView overlayIcon;
        View onlineIcon;
        TextView onlineText;
        TextView ageText;
        TextView locationText;
        TextView distanceText;
        TextView nameText;
        ImageView flagIcon;
        ImageView newIcon;
        LinearLayout onlineContainer;
        LinearLayout countryContainer;
        LinearLayout badgeContainer;
        LinearLayout itemLayout;

        public GoddessViewHolder(View v) {
            super(v);

            ImageView bell = (ImageView) v.findViewById(R.id.iv_bell);
            TextView profile = (TextView) v.findViewById(R.id.tv_profile);
            itemLayout = (LinearLayout) v.findViewById(R.id.item_layout);
            RelativeLayout photoContainer = (RelativeLayout) v.findViewById(R.id.photo_container);
            onlineContainer = (LinearLayout) v.findViewById(R.id.online_container);
            photo = (ImageView) v.findViewById(R.id.photo);
            onlineIcon = v.findViewById(R.id.online_icon);
            onlineText = (TextView) v.findViewById(R.id.online_text);
            ageText = (TextView) v.findViewById(R.id.age_text);
            locationText = (TextView) v.findViewById(R.id.location_text);
            nameText = (TextView) v.findViewById(R.id.nick_name_text);
            levelIcon = (ImageView) v.findViewById(R.id.level_icon);
            vipIcon = (ImageView) v.findViewById(R.id.vip_icon);
            newIcon = (ImageView) v.findViewById(R.id.new_icon);
            flagIcon = (ImageView) v.findViewById(R.id.flag_icon);
            countryContainer = (LinearLayout) v.findViewById(R.id.country_container);
            badgeContainer = (LinearLayout) v.findViewById(R.id.badge_container);
            distanceText = (TextView) v.findViewById(R.id.distance_text);
            overlayIcon = (ImageView) v.findViewById(R.id.overlay_icon);

        }

    }

    public interface OnGoddessClickListener {
        void onGoddessClick(Goddess goddess);
    }

    /**
     * Holds the slider and its container; the slider's tag stores the URL key of the last image
     * set, so loadBanners can skip a set that has not changed.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {

        Banner banner;
        LinearLayout bannerContainer;

        public BannerViewHolder(View view) {
            super(view);
            banner = (Banner) view.findViewById(R.id.banner);
            bannerContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        }
    }
}
