/*
 * Feeds a RecyclerView grid of user tiles, with a banner row and speed-match entries mixed in.
 * Incoming beans build up in sourceItems. buildItems copies them into displayItems and inserts
 * null placeholders at the positions keyed in WebUrlModel.fateSpeedMatchOne. getItemViewType picks
 * a banner, tile or speed-match view from the string stored for each position. Each holder binds
 * the displayItems entry at its position, and tile clicks route back through this adapter's three
 * listener fields. The banner holder fetches banners on every bind and shares the hasBanner flag
 * with that request's callback.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseViewHolder2;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.BannerModel;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.BrowserActivity;
import com.torletor.tc2.ui.activitys.InviteActivity;
import com.torletor.tc2.ui.adapter.chatsend.FateSpeedMatchViewHolder;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.CommonHelper;
import com.common.globals.Globals;
import com.torletor.tc2.utils.GlideImageLoader;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OnlineAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Every bean passed to buildItems, kept in arrival order; only clearItems empties it.
     */
    private ArrayList<IndexBean> sourceItems = new ArrayList();
    /**
     * sourceItems plus the null placeholders. Adapter positions index into this list, and
     * getDisplayItems returns this same list object.
     */
    private ArrayList<IndexBean> displayItems = new ArrayList();
    /**
     * Written by the banner request callback and read by BannerViewHolder.bindData, so it reflects
     * the last response that completed, not the request a bind has just sent.
     */
    private boolean hasBanner = false;
    /**
     * Read by CallClickListener when the call area is tapped; if it is null, the tap does nothing.
     */
    RecommendListener recommendListener;

    /**
     * Created on the first banner response whose URL set differs from the banner's tag, then
     * reused.
     */
    private GlideImageLoader imageLoader;
    /**
     * Read by SayHiClickListener when the say-hi button is tapped; if it is null, the tap has no
     * effect.
     */
    TCAdapter.OnTCItemClickListener externalListener;


    /**
     * Read by ProfileClickListener, which passes it the bean of the tapped profile area; if it is
     * null, nothing happens.
     */
    OnlineAdapter.OnItemClickListener itemClickListener;

    public OnlineAdapter(Context context) {
        this.context = context;
    }

    //아이템 크기를 화면너비의 절반으로 맞춘다.
    private void adjustItemSize(RecyclerView.ViewHolder viewHolder) {
        // The holder must be a BaseViewHolder2 with a contentView. Only tile and speed-match
        // holders are passed in.
        BaseViewHolder2 holder = (BaseViewHolder2)viewHolder;
        ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();

        // Example: with screenWidth 1080 the width is 540. If dpToPx(10) returns 30, the height is
        // 570, so tiles come out slightly taller than wide.
        layoutParams.width = (int)((double)App.screenWidth * 0.5D);
        layoutParams.height = (int)((double)App.screenWidth * 0.5D + (double)Globals.services.viewUtils.dpToPx(10.0F));
        holder.contentView.setLayoutParams(layoutParams);
    }

    private void loadBanners(final OnlineAdapter.BannerViewHolder holder) {
        HashMap params = new HashMap();
        params.put("type", "1");

        // Only guests send a sex value, taken from the login state; requests from a logged-in user
        // leave it out.
        if (App.getLoginUser() == null) {
            params.put("sex", "" + App.getLoginState());
        }

        MyRequest.sendPostRequest(ApiUrls.BANNER_LIST, params, new MyResponseCallback<BannerModel>() {
            @Override
            public void onFailure(MyException e) {
                // Only the banner view is hidden here, not bannerContainer. Clearing the tag makes
                // the next successful response rebuild the banner even when its URLs are
                // unchanged.
                super.onFailure(e);
                holder.banner.setVisibility(View.GONE);
                holder.banner.setTag(null);
                hasBanner = false;
            }

            @Override
            public void onSuccessList(final List<BannerModel> datas) {
                super.onSuccessList(datas);
                if (datas != null && datas.size() > 0) {
                    // The joined URLs act as a signature kept in the banner's tag. The banner is
                    // set up and restarted only when the URLs or their order change, so rebinding
                    // with the same data leaves a running banner alone. Example: URLs "a" then "b"
                    // give "ab"; a later response with the same pair matches the tag and skips the
                    // whole block.
                    StringBuilder urlBuilder = new StringBuilder();
                    Iterator iterator = datas.iterator();

                    while(iterator.hasNext()) {
                        BannerModel model = (BannerModel)iterator.next();
                        urlBuilder.append(model.url);
                    }

                    if (!urlBuilder.toString().equals(holder.banner.getTag())) {
                        holder.banner.setTag(urlBuilder.toString());
                        if (imageLoader == null)
                            imageLoader = new GlideImageLoader();

                        hasBanner = true;
                        holder.bannerContainer.setVisibility(View.VISIBLE);
                        holder.banner.setVisibility(View.VISIBLE);
                        holder.banner.setImageLoader(imageLoader);
                        ArrayList imageUrls = new ArrayList();

                        // One image per model, in response order, so the click position indexes
                        // datas directly.
                        for(int i = 0; i < datas.size(); ++i) {
                            imageUrls.add(datas.get(i).url);
                        }

                        holder.banner.setImages(imageUrls);
                        holder.banner.setBannerStyle(1);
                        holder.banner.setIndicatorGravity(7);
                        holder.banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {

                                //초대배너버튼을 선택했을때 초대페지로 이행한다.
                                if("https://app.example/invitebanner/jump2invite.html".endsWith(datas.get(position).advertising)){
                                    //로그인검사한다.
                                    if(LoginGuard.checkLogin(context)==false) return;

                                    //초대페지로 이행한다.
                                    ActivityNavigator.startActivity(context, InviteActivity.class);
                                }
                                else {

                                    //로그인검사한다.
                                    if(LoginGuard.checkLogin(context)==false) return;

                                    ActivityNavigator.startActivityWithExtras(context, BrowserActivity.class, datas.get(position).advertising, datas.get(position).title);
                                }
                            }
                        });
                        holder.banner.start();
                    }
                } else {
                    // A null or empty list hides the whole container and resets the signature, so
                    // the next non-empty list is shown again.
                    holder.bannerContainer.setVisibility(View.GONE);
                    holder.banner.setTag(null);
                    hasBanner = false;
                }


            }
        }, BannerModel.class, true);
    }

    @Override
    public int getItemCount() {
        // An odd count drops the last entry so the grid ends on a full pair. Example: 7 display
        // items show 6, and 0 or 1 show none. Placeholders are counted too.
        return this.displayItems.size() - this.displayItems.size() % 2;
    }

    //위치에 따라 아이템형식을 결정한다.
    @Override
    public int getItemViewType(int position) {
        // Positions with no stored string, or an unknown one, become tiles. These positions must
        // match the null placeholders from buildItems, because a tile reads fields from its item.
        String itemType = AppServicesHolder.appServices.storageUtils.getStringByIndex(WebUrlModel.fateSpeedMatchOne, position);
        if (StringUtils.isNotEmpty(itemType)) {
            //배너단추
            if ("has_head".equals(itemType)) {
                return 0;
            }

            //속도채팅단추(fate_speed_match)
            if ("fate_speed_match".equals(itemType)) {
                return 2;
            }
        }

        //일반적으로 보이는 아바타
        return 1;
    }


    /**
     * Null or empty input is ignored and the current items stay; clearItems is the way to empty
     * the adapter.
     */
    public void refreshItems(List<IndexBean> items) {
        if (items != null) {
            if (items.size() > 0) {
                buildItems(items);
                notifyDataSetChanged();
            }
        }
    }

    public void buildItems(List<IndexBean> items) {
        // This appends rather than replaces, so each call adds another page behind the earlier
        // ones.
        this.sourceItems.addAll(items);
        // The old list object is emptied before it is replaced, so a caller still holding it from
        // getDisplayItems sees an empty list.
        this.displayItems.clear();

        //displayItems는 sourceItems 복사본으로 다시 만든다.
        this.displayItems = (ArrayList)this.sourceItems.clone();

        JSONObject fateSpeedMatchOne = WebUrlModel.fateSpeedMatchOne;
        Iterator keyIterator;
        if (fateSpeedMatchOne != null) {
            keyIterator = fateSpeedMatchOne.getInnerMap().keySet().iterator();

            //각 키의 위치에 null 을 추가한다(getItemViewType()에서 아이템형식을 결정한다)
            List<Integer> positions = new ArrayList<>();
            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                positions.add(Integer.valueOf(key));
            }

            // Keys must parse as integers. They are inserted in ascending order so each lands at
            // its own index; keys beyond the current list size are skipped.
            Collections.sort(positions);
            // Example: with 4 beans and keys "3" and "0", the sorted order is 0 then 3. A null
            // goes in at 0, making the size 5, then another at 3, giving null, b0, b1, null, b2,
            // b3. An index equal to the size appends at the end.
            for (int index : positions) {
                if (index <= displayItems.size()) {
                    displayItems.add(index, null);
                }
            }
        }

    }

    public void clearItems() {
        // If displayItems is already empty, nothing happens: sourceItems is not cleared and no
        // refresh fires.
        if (this.displayItems.size() > 0) {
            this.sourceItems.clear();
            this.displayItems.clear();
            this.notifyDataSetChanged();
        }
    }

    public List<IndexBean> getDisplayItems() {
        return this.displayItems;
    }

    @Override
    public long getItemId(int position) {
        // IDs are adapter positions, so they name slots and change whenever placeholders or new
        // pages shift items.
        return (long)position;
    }

    /**
     * Each branch binds the displayItems entry at the position. Banner and speed-match rows
     * normally get null placeholders and tiles get real beans. Holders of any other type are not
     * bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //배너라면
        if(holder instanceof OnlineAdapter.BannerViewHolder){
            ((BaseViewHolder2) holder).bindData(displayItems.get(position), position);
        }

        //속도채팅단추
        else if(holder instanceof FateSpeedMatchViewHolder){
            ((BaseViewHolder2) holder).bindData(displayItems.get(position), position);
        }

        //일반화면(아바타)
        else if(holder instanceof ContentViewHolder){
            // The banner row has its own null placeholder in displayItems, so a tile reads its own position.
            ((BaseViewHolder2) holder).bindData(displayItems.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        // The cases match getItemViewType: 0 is the banner, 1 a tile, 2 a speed-match entry. Only
        // tiles and speed-match entries are sized to half the screen; the banner sets its own
        // full-width size when bound. Any other type returns null.
        switch(viewType) {

            //상단에 배너
            case 0:
                holder = new BannerViewHolder(this.context, parent);
                return holder;
            case 1:
                holder = new ContentViewHolder(this.context, parent, this);
                this.adjustItemSize(holder);
                return holder;

            //속도채팅단추
            case 2:
                holder = new FateSpeedMatchViewHolder(this.context, parent);
                this.adjustItemSize(holder);
                return holder;
            default:
                return null;
        }
    }
    public void setListener(OnlineAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setExternalListener(TCAdapter.OnTCItemClickListener listener) {
        this.externalListener = listener;
    }

    public void setmIRecommandListener(OnlineAdapter.RecommendListener listener) {
        this.recommendListener = listener;
    }

    public void setOnLoadingListenr(OnlineAdapter.LoadingListener listener) {
    }

    /**
     * A non-static inner class, so its binds can call loadBanners and read the adapter's
     * hasBanner.
     */
    private class BannerViewHolder extends BaseViewHolder2<IndexBean> {
        /**
         * Field initializers run after the super constructor, so itemView is already inflated when
         * these lookups run.
         */
        Banner banner = this.itemView.findViewById(R.id.banner);
        LinearLayout bannerContainer = this.itemView.findViewById(R.id.banner_container);

        public BannerViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_library_date);
        }

        @Override
        public void bindData(IndexBean item, int position) {
            Banner bannerView = bannerContainer.findViewById(R.id.banner);
            // A banner request is sent on every bind, and its callback updates this holder's views
            // when it completes.
            loadBanners(this);

            //배너 크기를 설정한다.
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            layoutParams.width = App.screenWidth;
            // Full screen width at a 4.7:1 ratio; for a width of 1080 the height is (int)(1080 /
            // 4.7) = 229.
            layoutParams.height = (int)((double)layoutParams.width / 4.7D);
            bannerView.setLayoutParams(layoutParams);


            // This uses the flag from the last completed response, which may be older than the
            // request just sent.
            if (!hasBanner) {
                bannerContainer.setVisibility(View.GONE);
            } else {
                bannerContainer.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Static, so it reaches the adapter only through the adapter field that its click listeners
     * read.
     */
    public static class ContentViewHolder extends BaseViewHolder2<IndexBean> {
        TextView cityLabel;
        TextView cityText;
        final OnlineAdapter adapter;
        LinearLayout callLayout;
        LinearLayout chatLayout;
        ImageView genderBackground;
        ImageView iconBottom;
        ImageView iconMiddle;
        ImageView iconTop;
        ImageView locationIcon;
        TextView genderText;
        LinearLayout hiddenLayout;
        RoundCornerImageView photoView;
        TextView ageText;
        RelativeLayout profileLayout;
        View statusBadge;
        TextView statusText;
        ImageView levelIcon;
        TextView nickNameText;
        LinearLayout statusLayout;
        ImageView sayHiButton;
        LinearLayout onlineLayout;

        public ContentViewHolder(Context context, ViewGroup parent, OnlineAdapter adapter) {
            super(context, parent, R.layout.item_library_newdiscovery);

            this.adapter = adapter;

            this.onlineLayout = (LinearLayout)this.itemView.findViewById(R.id.online_layout);
            TextView extraText = (TextView)this.itemView.findViewById(R.id.extra_text);
            this.hiddenLayout = (LinearLayout)this.itemView.findViewById(R.id.hidden_layout);
            this.sayHiButton = (ImageView)this.itemView.findViewById(R.id.say_hi_button);
            this.locationIcon = (ImageView)this.itemView.findViewById(R.id.location_icon);
            this.cityText = (TextView)this.itemView.findViewById(R.id.city_text);
            this.genderBackground = (ImageView)this.itemView.findViewById(R.id.age_bg);
            LinearLayout extraLayout = (LinearLayout)this.itemView.findViewById(R.id.extra_layout);
            this.profileLayout = (RelativeLayout)itemView.findViewById(R.id.profile_layout);
            this.statusLayout = (LinearLayout)this.itemView.findViewById(R.id.status_layout);
            this.photoView = (RoundCornerImageView)this.itemView.findViewById(R.id.photo_view);
            this.statusBadge = this.itemView.findViewById(R.id.status_badge);
            this.statusText = (TextView)this.itemView.findViewById(R.id.status_text);
            this.ageText = (TextView)this.itemView.findViewById(R.id.age_text);
            this.iconTop = (ImageView)this.itemView.findViewById(R.id.icon_top);
            this.iconMiddle = (ImageView)this.itemView.findViewById(R.id.icon_middle);
            this.cityLabel = (TextView)this.itemView.findViewById(R.id.city_label);
            this.nickNameText = (TextView)this.itemView.findViewById(R.id.nickname_text);
            this.levelIcon = (ImageView)this.itemView.findViewById(R.id.level_icon);
            this.iconBottom = (ImageView)this.itemView.findViewById(R.id.icon_bottom);
            this.genderText = (TextView)this.itemView.findViewById(R.id.gender_text);
            LinearLayout otherLayout = (LinearLayout)this.itemView.findViewById(R.id.other_layout);
            this.callLayout = (LinearLayout)this.itemView.findViewById(R.id.call_layout);
            this.chatLayout = (LinearLayout)this.itemView.findViewById(R.id.chat_layout);
        }

        @Override
        public void bindData(IndexBean item, int position) {


            // The tag holds the last loaded photo URL, so rebinding the same user skips reloading
            // the image. getPhoto must not return null.
            if (!item.getPhoto().equals(this.photoView.getTag())) {
                //아바타화상
                this.photoView.setTag(item.getPhoto());
                ImageLoader2.displayImage800(this.photoView, item.getPhoto());
            }


            // cityText shows the city only for sex 1; other values clear it.
            if (item.getSex() == 1) {
                this.locationIcon.setVisibility(View.GONE);
                this.cityText.setText("" + item.getCity());
            } else {
                this.locationIcon.setVisibility(View.VISIBLE);
                this.cityText.setText("");
            }


            // 인사하단추
            this.statusLayout.setVisibility(View.VISIBLE);
            this.statusBadge.setBackgroundResource(R.drawable.shape_online_back);
            this.statusBadge.setVisibility(View.VISIBLE);
            this.statusText.setText(R.string.say_hi);
            // A new listener is created on each bind, capturing the bean now shown by this
            // recycled view.
            this.sayHiButton.setOnClickListener(new SayHiClickListener(this,item));
            // A value of 0 shows the plain say-hi icon; any other value shows the highlighted one.
            if (item.getSayHi() == 0) {
                this.sayHiButton.setImageResource(R.mipmap.say_hi_selector);
            } else {
                this.sayHiButton.setImageResource(R.mipmap.hi_highlight_selector);
            }



            if (item.getOnlineStatus() == 1) {
                this.statusLayout.setVisibility(View.VISIBLE);
                this.statusBadge.setBackgroundResource(R.drawable.shape_online_back);
                this.statusBadge.setVisibility(View.VISIBLE);
                this.statusText.setText(R.string.say_hi);
            } else if (item.getOnlineStatus() == 2) {
                this.statusLayout.setVisibility(View.VISIBLE);
                this.statusBadge.setBackgroundResource(R.drawable.online_busy_shape_bg);
                this.statusText.setText(R.string.call_status_busy);

            } else if (item.getOnlineStatus() == 0) {
                this.statusLayout.setVisibility(View.VISIBLE);
                this.statusBadge.setBackgroundResource(R.drawable.shape_offline_back);
                this.statusText.setText(R.string.call_status_offline);
            }


            this.onlineLayout.setVisibility(View.VISIBLE);
            this.hiddenLayout.setVisibility(View.GONE);

            this.iconMiddle.setVisibility(View.GONE);
            this.iconTop.setVisibility(View.GONE);

            // Sex 0 and 1 both hide the level icon and show the age. Any other value leaves both
            // as the previous bind on this recycled view set them.
            if (item.getSex() == 0) {
                this.levelIcon.setVisibility(View.GONE);
                this.ageText.setText("" + item.getAge());
            } else if (item.getSex() == 1) {
                this.levelIcon.setVisibility(View.GONE);
                this.ageText.setText("" + item.getAge());
            }

            this.iconBottom.setVisibility(View.GONE);
            // cityLabel shows the city for every sex, unlike cityText.
            this.cityLabel.setText(item.getCity());
            item.getNickName().length();

            //사람이름
            if(TextUtils.isEmpty(item.getNickName())==false && item.getNickName().length()>6){
                this.nickNameText.setText(item.getNickName().substring(0,5) + "...");
            }
            else this.nickNameText.setText(item.getNickName());

            // The level drawable is set even though both sex branches above hide levelIcon.
            this.levelIcon.setImageDrawable(CommonHelper.getDefaultDrawable(adapter.context, item.getLevel()));


            //프로필 누르기
            this.profileLayout.setOnClickListener(new ProfileClickListener(this, item));

            //호출하기
            this.callLayout.setOnClickListener(new CallClickListener(this, item));
            //메세지보내기
            this.chatLayout.setOnClickListener(new OnlineChatClickListener(this, item));


            // Sex 0 gets the female background and the first label. Every other value gets
            // circle_bg and the second label.
            if (item.getSex() == 0) {
                this.genderBackground.setBackgroundResource(R.mipmap.circle_female_bg);
                this.genderText.setText("\u5973");
            } else {
                this.genderBackground.setBackgroundResource(R.mipmap.circle_bg);
                this.genderText.setText("\u7537");
            }

        }
    }

    public interface LoadingListener {
    }

    public interface OnItemClickListener {
        void onItemClick(IndexBean item);
    }

    public interface RecommendListener {
        /**
         * CallClickListener calls this with type 1 and the tapped tile's bean.
         */
        void onRecommend(int type, IndexBean item);
    }
}
