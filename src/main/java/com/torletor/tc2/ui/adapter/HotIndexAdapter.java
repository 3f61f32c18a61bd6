/*
 * Backs a RecyclerView grid of user cards: callers push IndexBean pages in with appendItems or
 * reset with clearItems, and onBindViewHolder maps each position onto the shared beans list to
 * fill the photo, tier icons, call status, age pill, price, distance and a shortened nickname. A
 * banner row type is also handled: its holder calls loadBanner, which fetches the banner list over
 * the network, fills a Banner carousel and sets hasBanner, which then shifts item positions by
 * one. Taps on a card go through ItemClickListener to the OnIndexClickListener given to
 * setListener. The compactMode and showVideoIcon flags are fixed at construction and pick between
 * the compact and detailed card layouts.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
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
import com.torletor.tc2.models.IndexBean;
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
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Non-generic adapter, so onCreateViewHolder and onBindViewHolder work with plain ViewHolder and
 * tell the two row kinds apart by instanceof.
 */
public class HotIndexAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by binding and shared with callers; getItems returns this same instance,
     * so a caller that mutates it must trigger a notify call itself.
     */
    private List<IndexBean> beans = new ArrayList<>();
    private Context context;
    /**
     * Created on the first successful non-empty banner load and reused by later loads.
     */
    private GlideImageLoader imageLoader;
    /**
     * Set true only by a successful non-empty banner load and never reset, so once a banner has
     * loaded, every later bind reads beans at position minus one.
     */
    private boolean hasBanner = false;
    /**
     * 是否使用紧凑布局
     */
    private boolean compactMode = true;
    /**
     * 是否显示视频图标
     */
    private boolean showVideoIcon;

    /**
     * The declared default of true for compactMode is always replaced here; a true showVideoIcon
     * later overrides compactMode during binding by forcing the compact layout.
     */
    public HotIndexAdapter(Context _context, boolean _compactMode, boolean _showVideoIcon) {
        this.context = _context;
        this.compactMode = _compactMode;
        this.showVideoIcon = _showVideoIcon;
    }

    /**
     * Appends a page and refreshes the whole list; a null or empty page is ignored so no needless
     * refresh runs, and duplicate beans are not filtered out.
     */
    public void appendItems(List<IndexBean> _beans) {
        if (_beans != null && _beans.size() > 0) {
            beans.addAll(_beans);
            notifyDataSetChanged();
        }
    }

    /**
     * Skips the refresh when the list is already empty.
     */
    public void clearItems() {
        if (beans.size() > 0) {
            beans.clear();
            notifyDataSetChanged();
        }
    }

    public List<IndexBean> getItems() {
        return beans;
    }

    /**
     * Every position reports type 1, which onCreateViewHolder maps to the card layout; type 0 is
     * the one mapped to the banner layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * The position itself serves as the id, so the id belongs to the slot rather than to the bean
     * shown in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Inflates with attachToRoot false so RecyclerView attaches the row itself; viewType 0 gets
     * the banner layout and BannerViewHolder, any other type the card layout and ItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragm_index_gridview_item1, parent, false);
            BannerViewHolder holder = new BannerViewHolder(view);
            return holder;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragm_index_gridview_item,
                    parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
    }

    /**
     * Holds the carousel and the container around it; the container is what gets hidden when no
     * banner is available.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        LinearLayout bannerContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
            bannerContainer = (LinearLayout) itemView.findViewById(R.id.ll_center_banner);
        }
    }

    /**
     * Looks up the card's child views once per inflated row so that each bind reads fields instead
     * of searching the view hierarchy again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        LinearLayout itemContainer;
        ImageView firstLevelIcon;
        ImageView secondLevelIcon;
        ImageView thirdLevelIcon;
        ImageView fourthLevelIcon;
        TextView ageText;
        ImageView levelBadge;
        ImageView vipIcon;
        View onlineBadge;
        TextView onlineText;
        LinearLayout onlineContainer;
        TextView nickNameText;
        TextView distanceText;
        LinearLayout detailLayout;
        LinearLayout compactLayout;
        ImageView videoIcon;
        TextView priceText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            firstLevelIcon = (ImageView) itemView.findViewById(R.id.iv_first_level_icon);
            secondLevelIcon = (ImageView) itemView.findViewById(R.id.iv_second_level_icon);
            thirdLevelIcon = (ImageView) itemView.findViewById(R.id.iv_third_level_icon);
            fourthLevelIcon = (ImageView) itemView.findViewById(R.id.iv_fourth_level_icon);
            ImageView ivSilver = (ImageView) itemView.findViewById(R.id.iv_silver);
            TextView tvGold = (TextView) itemView.findViewById(R.id.tv_gold);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);
            RelativeLayout rlColor = (RelativeLayout) itemView.findViewById(R.id.rl_color);
            onlineContainer = (LinearLayout) itemView.findViewById(R.id.ll_online_btn);
            photo = (ImageView) itemView.findViewById(R.id.img_photo);
            onlineBadge = itemView.findViewById(R.id.vw_status);
            onlineText = (TextView) itemView.findViewById(R.id.txt_online);
            ageText = (TextView) itemView.findViewById(R.id.txt_age);
            TextView tvPurple = (TextView) itemView.findViewById(R.id.tv_purple);
            nickNameText = (TextView) itemView.findViewById(R.id.txt_nick_name);
            levelBadge = (ImageView) itemView.findViewById(R.id.img_level_extra);
            vipIcon = (ImageView) itemView.findViewById(R.id.img_vip);
            ImageView imgDown = (ImageView) itemView.findViewById(R.id.img_down);
            ImageView imgNine = (ImageView) itemView.findViewById(R.id.img_nine);
            compactLayout = (LinearLayout) itemView.findViewById(R.id.ll_compact);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.ll_detail);
            distanceText = (TextView) itemView.findViewById(R.id.txt_distance);
            videoIcon = (ImageView) itemView.findViewById(R.id.img_video);
        }
    }

    /**
     * Each visibility is set in both directions because recycled holders keep whatever state the
     * previous bean left on them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            loadBanner(bannerViewHolder);
            Banner banner1 = bannerViewHolder.bannerContainer.findViewById(R.id.banner);
            LinearLayout.LayoutParams ll1;
            ll1 = (LinearLayout.LayoutParams) banner1.getLayoutParams();
            // The banner height follows the screen width at a 4.7 to 1 ratio: a 1080 px wide
            // screen gives 1080 / 4.7 ≈ 229.8, truncated to 229 px.
            int width = App.screenWidth;
            ll1.width = width;
            ll1.height = (int) (width / 4.7);
            banner1.setLayoutParams(ll1);
            // Reads hasBanner as it stands now; the fetch started above finishes later and sets
            // the container's visibility again from its callback.
            if (!hasBanner)
                bannerViewHolder.bannerContainer.setVisibility(View.GONE);
            else
                bannerViewHolder.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            if (beans.size() > 0) {
                // With the banner row counted, the first card sits at position 1, so position 1
                // reads beans[0]; without it, position i reads beans[i].
                IndexBean bean = beans.get(hasBanner ? i - 1 : i);

                // The photo URL is kept as the ImageView tag so rebinding the same bean skips
                // reloading the image; getPhoto must not return null, since equals is called on
                // it.
                if (!bean.getPhoto().equals(holder.photo.getTag())) {
                    holder.photo.setTag(bean.getPhoto());
                    ImageLoader2.displayImage800(holder.photo, bean.getPhoto());
                }
               // Compact mode shows the short layout and hides the detailed one; the showVideoIcon
               // check below can override this choice.
               if (compactMode) {
                   holder.detailLayout.setVisibility(View.GONE);
                   holder.compactLayout.setVisibility(View.VISIBLE);
               } else {
                   holder.detailLayout.setVisibility(View.VISIBLE);
                   holder.compactLayout.setVisibility(View.GONE);
               }

                // The level decides how many tier icons show: levels 0 and 1 show two, level 2
                // shows three and level 3 shows all four.
                if (bean.getLevel() == 0) {
                    holder.firstLevelIcon.setVisibility(View.VISIBLE);
                    holder.secondLevelIcon.setVisibility(View.VISIBLE);
                    holder.thirdLevelIcon.setVisibility(View.GONE);
                    holder.fourthLevelIcon.setVisibility(View.GONE);
                } else if (bean.getLevel() == 1) {
                    holder.firstLevelIcon.setVisibility(View.VISIBLE);
                    holder.secondLevelIcon.setVisibility(View.VISIBLE);
                    holder.thirdLevelIcon.setVisibility(View.GONE);
                    holder.fourthLevelIcon.setVisibility(View.GONE);
                } else if (bean.getLevel() == 2) {
                    holder.firstLevelIcon.setVisibility(View.VISIBLE);
                    holder.secondLevelIcon.setVisibility(View.VISIBLE);
                    holder.thirdLevelIcon.setVisibility(View.VISIBLE);
                    holder.fourthLevelIcon.setVisibility(View.GONE);
                } else if (bean.getLevel() == 3) {
                    holder.firstLevelIcon.setVisibility(View.VISIBLE);
                    holder.secondLevelIcon.setVisibility(View.VISIBLE);
                    holder.thirdLevelIcon.setVisibility(View.VISIBLE);
                    holder.fourthLevelIcon.setVisibility(View.VISIBLE);
                }

                // Status 1 and status 2 each set their own badge drawable and label in the same
                // container; any other value hides the container.
                if (bean.getOnlineStatus() == 1) {
                    holder.onlineContainer.setVisibility(View.VISIBLE);
                    holder.onlineBadge
                            .setBackgroundResource(R.drawable.icon_calling_subsribe);
                    holder.onlineText.setText(R.string.just_call);
                } else if (bean.getOnlineStatus() == 2) {
                    holder.onlineContainer.setVisibility(View.VISIBLE);
                    holder.onlineBadge.setBackgroundResource(
                            R.drawable.icon_calling_vedio);
                    holder.onlineText.setText(R.string.video_call);
                } else {
                    holder.onlineContainer.setVisibility(View.GONE);
                }

                // Sex 0 and 1 pick a red or a blue age pill and both hide levelBadge; the age is
                // joined with an empty string so setText gets text instead of treating the int as
                // a resource id.
                if (bean.getSex() == 0) {
                    holder.levelBadge.setVisibility(View.GONE);
                    holder.ageText.setBackgroundResource(R.drawable.bg_solid_red_8dp);
                    holder.ageText.setText(bean.getAge() + "");
                } else if (bean.getSex() == 1) {
                    holder.levelBadge.setVisibility(View.GONE);
                    holder.ageText.setBackgroundResource(R.drawable.bg_solid_blue_8dp);
                    holder.ageText.setText(bean.getAge() + "");
                }

                // The video flag both shows the icon and, just below, forces the compact layout,
                // overriding the compactMode choice made above.
                holder.videoIcon.setVisibility(showVideoIcon ? View.VISIBLE : View.GONE);

                if (showVideoIcon) {
                    holder.detailLayout.setVisibility(View.GONE);
                    holder.compactLayout.setVisibility(View.VISIBLE);
                }

                // The price is the bean's video price followed by a fixed per-minute unit suffix.
                holder.priceText.setText(bean.getVideoPrice()+"钻石/分钟");

                if (bean.getVipStatus() == 1) {
                    holder.vipIcon.setVisibility(View.GONE);
                } else {
                    holder.vipIcon.setVisibility(View.GONE);
                }
                holder.levelBadge.setImageDrawable(CommonHelper.getDefaultDrawable(context, bean.getLevel()));
                holder.distanceText.setText(bean.getDistance());
                // Nicknames longer than eight characters show their first eight followed by three
                // dots, so a ten-character name loses its last two; getNickName must not return
                // null.
                if (bean.getNickName().length() > 8) {
                    holder.nickNameText.setText(bean.getNickName().substring(0,8)+ "...");
                } else {
                    holder.nickNameText.setText(bean.getNickName());
                }

                // A new listener on each bind captures this adapter and the current bean, so a
                // recycled row reports the bean it was last bound to.
                holder.itemContainer.setOnClickListener(new ItemClickListener(this, bean));
            }
        }
    }

    /**
     * Callback for card taps, receiving the bean bound to the tapped row.
     */
    public interface OnIndexClickListener {
        void onIndexClick(IndexBean b);
    }

    /**
     * Package-private so ItemClickListener can read it when a tap happens; since it is read on
     * each click, setting it after binding still takes effect.
     */
    OnIndexClickListener listener;

    public void setListener(OnIndexClickListener _l) {
        listener = _l;
    }

    /**
     * Posts a request with type set to 1 to the banner list endpoint on each banner bind; the
     * callback captures the holder and updates it when the response arrives, hiding the container
     * on failure or on an empty list.
     */
    private void loadBanner(BannerViewHolder bannerViewHolder) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        MyRequest.sendPostRequest(ApiUrls.BANNER_LIST, map, new MyResponseCallback<BannerModel>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                bannerViewHolder.bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessList(List<BannerModel> banners) {
                super.onSuccessList(banners);
                if (banners != null && banners.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (BannerModel b : banners) {
                        sb.append(b.url);
                    }
                    // The joined URLs act as a fingerprint of the banner set: URLs a and b give
                    // "ab", so the same two banners arriving on a later bind return early without
                    // restarting the carousel.
                    if (sb.toString().equals(bannerViewHolder.banner.getTag()))
                        return;
                    bannerViewHolder.banner.setTag(sb.toString());
                    if (imageLoader == null)
                        imageLoader = new GlideImageLoader();
                    hasBanner = true;
                    bannerViewHolder.bannerContainer.setVisibility(View.VISIBLE);
                    bannerViewHolder.banner.setImageLoader(imageLoader);

                    //设置图片集合
                    List<String> imgUrls = new ArrayList<>();
                    for (int jj = 0; jj < banners.size(); jj++) {
                        imgUrls.add(banners.get(jj).url);
                    }
                    bannerViewHolder.banner.setImages(imgUrls);
                    //设置banner样式
                    bannerViewHolder.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    //设置指示器位置（当banner模式中有指示器时）
                    bannerViewHolder.banner.setIndicatorGravity(BannerConfig.RIGHT);
                    // The click handler captures the banners list from this response, so a click
                    // position indexes into that same list.
                    bannerViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The fixed invite URL is tested with endsWith against the banner's
                            // advertising value, so an advertising value equal to the whole URL or
                            // to any trailing part of it opens the invite screen.
                            if ("https://invite.example/invitebanner/jump2invite.html"
                                    .endsWith(banners.get(position).advertising)) {
                                // Both branches need a logged-in user; when checkLogin returns
                                // false the click does nothing more.
                                if (!LoginGuard.checkLogin(context)) {
                                    return;
                                }
                                ActivityNavigator.startActivity(context, InviteActivity.class);
                            } else {
                                if (!LoginGuard.checkLogin(context)) {
                                    return;
                                }
                                String url = banners.get(position).advertising;
                                // Links containing "recruit" get the logged-in user's id appended
                                // as a uId query parameter before opening.
                                if(url.contains("recruit")){
                                    url += "?uId="+App.getLoginUser().getuId();
                                }
                                // The browser screen receives the link and the banner's title.
                                ActivityNavigator.startActivityWithExtras(context, BrowserActivity.class,
                                        url,
                                        banners.get(position).title);
                            }
                        }
                    });
                    // The carousel starts only after its images, indicator style, gravity and
                    // click listener are all set.
                    bannerViewHolder.banner.start();
                } else
                    bannerViewHolder.bannerContainer.setVisibility(View.GONE);
            }
        }, BannerModel.class, true);
    }

    /**
     * Lets callers know whether item positions are shifted by the banner row.
     */
    public boolean isBannerShown() {
        return hasBanner;
    }

}
