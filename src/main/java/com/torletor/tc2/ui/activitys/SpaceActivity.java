/*
 * Shows one user's profile page, which may be the viewer's own, together with the actions a viewer
 * can take on it. onCreate binds the views, reads the target id from the "extra" intent extra and
 * calls loadSpaceInfo. The response goes to bindSpaceInfo, which fills the header, tags, contact
 * rows and the sex-dependent sections, then starts the photo, video, gift-rank and follow-status
 * requests. Every tap goes through one onClick switch, which leads to chat, video or voice calls,
 * follow, greeting, gifts, contact details and report. Shared state includes spaceInfo,
 * followStatus, needsRefresh (false makes onResume reload the profile) and pendingChatType, which
 * holds a call deferred until a "DOWNLOADFINSH" event replays it.
 */
package com.torletor.tc2.ui.activitys;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.CompleteListener;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.GiftListener;
import com.torletor.tc2.callbacks.PhotoSelectListener;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ContactInfo;
import com.torletor.tc2.models.Gift;
import com.torletor.tc2.models.GiftReceiveRank;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.models.IMUserInfos;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.models.Photo;
import com.torletor.tc2.models.SayHiBean;
import com.torletor.tc2.models.SpaceInfo;
import com.torletor.tc2.models.User4Edit;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.utils.ActivityStarter;
import com.torletor.tc2.utils.ChatToolBarUtils;
import com.torletor.tc2.utils.CommonHelper;
import com.common.globals.Globals;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.utils.StatusBarUtils;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;
import com.torletor.tc2.views.ContactInfoDialog;
import com.torletor.tc2.views.GiftsWindow;
import com.torletor.tc2.views.ImageBannerDialog;
import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.views.popup.EmojiPopupHelper;
import com.torletor.tc2.views.tagview.ColorFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements View.OnClickListener, so the single onClick switch serves every view registered with
 * "this" in onCreate and bindWhatsApp. Some fields are filled by findViewById in onCreate and
 * others by ButterKnife, so fields are usable only after onCreate has run both.
 */
public class SpaceActivity extends BaseActivity implements View.OnClickListener {
    private TextView monthIncomeTv, measurementTv, ageTv, heightTv, weightTv, cityTv, idTv;
    private TextView videoPriceTv, voicePriceTv, relationshipTv, occupationTv;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    @BindView(R.id.ll_videoLayout)
    LinearLayout llVideoLayout;
    private TagFlowLayout tagFlowLayout;
    private LinearLayout priceLayout, vipLayout;
    private LinearLayout contactLayout;
    /**
     * Holds the last profile passed to bindSpaceInfo. It stays null until the first successful
     * load, and the call, chat and contact handlers check it before building anything from it.
     */
    private SpaceInfo spaceInfo;
    private PopupWindow spotPopWindow;
    private String[] tagColors, genderStrings;
    /**
     * Three tag backgrounds that setupTags cycles by position % 3.
     */
    private int[] bgs = new int[]{R.drawable.shape_tag_ffffff, R.drawable.shape_tag_78cafe, R.drawable.shape_tag_fdc89b};
    private TagAdapter<String> tagAdapter;
    /**
     * Tag texts for the flow layout. bindSpaceInfo clears and refills this list only when the
     * profile has a non-empty tags string, so a profile without tags leaves the previous contents
     * in place.
     */
    private List<String> tagList = new ArrayList<>();
    @BindView(R.id.ll_meli)
    LinearLayout llMeli;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    private LinearLayout wechatLayout, qqLayout, phoneLayout;
    private TextView sexTv, sexLabelTv;
    /**
     * Acts as a reload trigger rather than a plain flag. The contact and WhatsApp handlers set it
     * to false before opening the banner dialog, and the next onResume then reloads the profile
     * and sets it back to true.
     */
    private boolean needsRefresh = true;
    private GiftRankAdapter giftRankAdapter;
    private ContactInfoDialog contactDialog;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    @BindView(R.id.rc_photo)
    RecyclerView rcPhoto;
    @BindView(R.id.rc_videos)
    RecyclerView rcVideos;

    /**
     * Follow state as last reported by the server: 0 means not followed, and any other value
     * counts as followed. loadFollowStatus and toggleFollow write it, and toggleFollow reads it to
     * choose the request flag.
     */
    private int followStatus;
    @BindView(R.id.ivSpot)
    ImageView ivSpot;
    @BindView(R.id.ll_bottom_chat)
    LinearLayout llBottomChat;

    @BindView(R.id.ll_voice_video)
    LinearLayout llVoice_video;

    @BindView(R.id.tv_videoLong)
    TextView tvVideoLong;
    @BindView(R.id.tv_voiceLong)
    TextView tvVoiceLong;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.languageLayout)
    LinearLayout languageLayout;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.ll_titleBar)
    LinearLayout titleBar;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tv_Online)
    TextView tvOnline;
    private LinearLayout giftLayout;
    @BindView(R.id.space_ll_status)
    LinearLayout spaceLlStatus;
    @BindView(R.id.whatappLayout)
    LinearLayout whatappLayout;
    @BindView(R.id.tv_whatapp)
    TextView tvWhatapp;
    private LinearLayout contactBtnLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout chatPopContainer;
    @BindView(R.id.mMomentRoot)
    View mMomentRoot;

    private LinearLayout chatLayout;

    /**
     * Target user's id, taken from the "extra" intent extra in onCreate. It serves as the
     * conversation target for chat, calls and gifts, and is compared with the logged-in user's id
     * to detect the viewer's own profile.
     */
    private String userId;
    private LinearLayout videoCallLayout;
    private LinearLayout voiceCallLayout;
    private CoinsChargeDialog coinsDialog;
    /**
     * -1 means no deferred call. 0 records a deferred video call and 1 a voice call; the call
     * handlers set it when App.getDownloadState() is 0, and onEventMainThread consumes it.
     */
    private int pendingChatType = -1;
    @BindView(R.id.iv_countryName)
    ImageView ivCountryName;
    @BindView(R.id.tv_countryName)
    TextView tvCountryName;
    @BindView(R.id.coverPlayIv)
    ImageView coverPlayIv;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.relationship)
    TextView tvRelationShip;
    @BindView(R.id.country)
    TextView tvCountry;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.ll_country)
    LinearLayout ll_country;
    @BindView(R.id.currentCity)
    TextView tvCurrentCity;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.relationshipLayout)
    LinearLayout relationshipLayout;
    @BindView(R.id.scrollableLayout)
    LinearLayout scrollableLayout;
    @BindView(R.id.xingzuo)
    TextView tvXingZuo;
    @BindView(R.id.ll_xingzuo)
    LinearLayout ll_xingzuo;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tvOccupation)
    TextView tvOccupation;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.occupationLayout)
    LinearLayout occupationLayout;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.line)
    View line;
    private TextView tvTipCount;

    /**
     * Styles the WhatsApp row as a tappable prompt instead of showing the number. Only the text
     * colour depends on the profile's sex; the text, the underline and the click registration are
     * the same in both branches. Paint.setFlags replaces the paint's whole flag set with the
     * underline flag rather than adding to it.
     */
    private void bindWhatsApp(SpaceInfo spaceInfo) {
        if (spaceInfo.getSex() == 1) {
            tvWhatapp.setTextColor(getResources().getColor(R.color.app_theme_color));
            tvWhatapp.setText(getResources().getString(R.string.get_more));
            tvWhatapp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tvWhatapp.setTextColor(getResources().getColor(R.color.app_fa6249));
            tvWhatapp.setText(getResources().getString(R.string.get_more));
            tvWhatapp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        tvWhatapp.setOnClickListener(this);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null value hides the row just as "" does.
     */
    private void setVisibleIfNotEmpty(String string, View view) {
        if (TextUtils.isEmpty(string)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visitors with no login user send no request, so the follow button keeps its layout default.
     * On success, isFollow 0 selects the not-followed label and background, and any other value
     * selects the followed ones.
     */
    private void loadFollowStatus(String uid) {
        if (App.getLoginUser() == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("followId", uid);
        MyRequest.sendPostRequest(ApiUrls.QUERY_FOLLOW, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(OtherData data) {
                super.onSuccess(data);
                // Storing the server value here is what lets a later toggleFollow send the
                // opposite flag.
                followStatus = data.getIsFollow();
                if (followStatus == 0) {
                    followTv.setText("+关注");
                    followLayout.setBackgroundResource(R.drawable.shape_dismatch);
                } else {
                    followTv.setText("已关注");
                    followLayout.setBackgroundResource(R.drawable.shape_follow_success);
                }
            }
        }, OtherData.class, false);

    }

    /**
     * Sends an empty parameter map and copies the returned perfectStatus into App. onResume calls
     * it on every resume. A null body or a failure leaves the stored status unchanged.
     */
    private void loadPerfectStatus() {
        HashMap<String, String> params = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.USER_EDIT_INFO, params, new MyResponseCallback<User4Edit>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(User4Edit user) {
                super.onSuccess(user);
                if (user != null) {
                    App.setPerfectStatus(user.perfectStatus);
                }
            }
        }, User4Edit.class, false);
    }

    /**
     * Picks one of two description arrays by profile sex: 1 takes default_description and any
     * other value takes w_default_description. With spaceInfo null it leaves genderStrings
     * unchanged, so it must run after bindSpaceInfo has stored the profile.
     */
    private void initGenderStrings() {
        String[] memaleqrrayId = this.getResources().getStringArray(R.array.default_description);
        String[] wmemaleqrrayId = this.getResources().getStringArray(R.array.w_default_description);
        if (this.spaceInfo != null) {
            this.genderStrings = (this.spaceInfo.getSex() == 1) ? memaleqrrayId : wmemaleqrrayId;
        }
    }

    /**
     * Main binder for a loaded profile. It caches a small id/nickname/photo record, stores the
     * profile, fills the text fields and visibility, and then starts the dependent requests:
     * follow status, photos, videos and gift rank. Many rows depend both on the profile's sex and
     * on the viewer's login, sex and VIP status strings, so one field can be set more than once
     * below, and the last write wins.
     */
    private void bindSpaceInfo(SpaceInfo spaceInfo) {
        IMUserInfos.DataBean mdata = new IMUserInfos.DataBean();
        mdata.setUId(spaceInfo.getuId());
        mdata.setNickName(spaceInfo.getNickName());
        mdata.setPhoto(spaceInfo.getPhoto());
        // Caches the nickname and photo as JSON under "ucache_" plus the uid. For example, uid
        // 1024 gives the key "ucache_1024".
        Globals.services.cache.putString("ucache_" + mdata.getUId(), JSON.toJSONString(mdata));
        this.spaceInfo = spaceInfo;
        if (spaceInfo.getSex() == 1) {
            sexTv.setText("男");
        } else {
            sexTv.setText("女");
        }

        // Empty profile values show a fixed placeholder text. Height and weight get a unit suffix,
        // so height "170" shows as "170CM" and weight "50" as "50KG".
        if (TextUtils.isEmpty(spaceInfo.getHeights())) {
            heightTv.setText("保密");
        } else {
            heightTv.setText(spaceInfo.getHeights() + "CM");
        }

        if (TextUtils.isEmpty(spaceInfo.getWeights())) {
            weightTv.setText("保密");
        } else {
            weightTv.setText(spaceInfo.getWeights() + "KG");
        }

        if (TextUtils.isEmpty(spaceInfo.getMeasurement())) {
            measurementTv.setText("保密");
        } else {
            measurementTv.setText("" + spaceInfo.getMeasurement());
        }


        if (TextUtils.isEmpty(spaceInfo.getCity())) {
            cityTv.setText("保密");
        } else {
            cityTv.setText("" + spaceInfo.getCity());
        }

        if (TextUtils.isEmpty(spaceInfo.getMonthIncome())) {
            monthIncomeTv.setText("保密");
        } else {
            monthIncomeTv.setText("" + spaceInfo.getMonthIncome());
        }
        // A cover video shows the play icon and wires both the icon and the cover image to the
        // playback screen. With no video but a cover image, the icon is hidden. With neither, the
        // icon keeps its current visibility.
        if (StringUtils.isNotEmpty(spaceInfo.getCoverVideo())) {
            coverPlayIv.setVisibility(View.VISIBLE);
            coverPlayIv.setOnClickListener(new CoverVideoClickListener(spaceInfo));
            ivCover.setOnClickListener(new CoverImageClickListener(spaceInfo));
        } else if (StringUtils.isNotEmpty(spaceInfo.getCoverImg())) {
            coverPlayIv.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(spaceInfo.getCoverImg())) {
            ImageLoader2.displayRoundedImage(ivCover, spaceInfo.getCoverImg());
        } else {
            ivCover.setImageResource(R.mipmap.bg_default);
        }

        // Keeps at most the first four comma-separated tags. For example, "a,b,c,d,e" yields a, b,
        // c and d, and "a,b" yields a and b.
        if (!TextUtils.isEmpty(spaceInfo.getTags())) {
            tagList.clear();
            String[] strings = spaceInfo.getTags().split(",");
            if (strings != null && strings.length > 0) {
                if (strings.length < 4) {
                    for (int i = 0; i < strings.length; i++) {
                        tagList.add(strings[i]);
                    }
                } else {
                    for (int i = 0; i < 4; i++) {
                        tagList.add(strings[i]);
                    }
                }
            }
        }
        // These helpers read this.spaceInfo, so they must run after the assignment above. The null
        // check is always true here because the profile was stored a few lines earlier.
        initGenderStrings();
        initTagColors();
        if (this.spaceInfo != null) {
            ageTv.setText("" + this.spaceInfo.getAge());
            setupTags();
        }

        // Only onlineStatus 1 shows the online badge; every other value hides it.
        if (spaceInfo.onlineStatus == 1) {
            spaceLlStatus.setVisibility(View.VISIBLE);
            tvOnline.setText(getString(R.string.online_lower));
        } else {
            spaceLlStatus.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(spaceInfo.getNickName())) {
            // Names longer than 13 characters are cut to their first 8 characters plus "...". A
            // 14-character name therefore shows as 8 characters and the dots, while a 13-character
            // name shows in full.
            if (spaceInfo.getNickName().length() > 13) {
                tvNickName.setText(spaceInfo.getNickName().substring(0, 8) + "...");
            } else {
                tvNickName.setText(spaceInfo.getNickName());
            }
        }
        // The contact row is hidden only when all four of WhatsApp, phone, Facebook and Instagram
        // are empty. Any one of them keeps the row visible.
        if (TextUtils.isEmpty(spaceInfo.whatsApp) && TextUtils.isEmpty(spaceInfo.getPhone()) && TextUtils.isEmpty(spaceInfo.getFacebook()) && TextUtils.isEmpty(spaceInfo.getInstagram())) {
            contactLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.VISIBLE);
        }

        occupationTv.setText("" + this.spaceInfo.getOccupation());
        relationshipTv.setText("" + this.spaceInfo.getRelationship());

        Drawable wsexmael = getResources().getDrawable(R.mipmap.icon_w_man);
        Drawable wsexfemale = getResources().getDrawable(R.mipmap.icon_w_girl);
        // Profiles with sex 0 get the price, VIP, voice/video-duration and follow sections. Any
        // other value takes the else branch, which hides those sections and the send-gifts button.
        if (spaceInfo.getSex() == 0) {
            llSex.setBackgroundResource(R.drawable.shape_bg_bule);
            ivSex.setImageDrawable(wsexfemale);
            ivSex.setVisibility(View.VISIBLE);
            sexLabelTv.setText(getString(R.string.sex_male));
            ivVip.setImageDrawable(spaceInfo.getVipStatus() == 1 ? getResources().getDrawable(R.mipmap.icon_vip) : getResources().getDrawable(R.mipmap.icon_default_vip));
            ivVip.setVisibility(spaceInfo.getVipStatus() == 1 ? View.VISIBLE : View.GONE);
            ivHost.setVisibility(spaceInfo.anchorman == 1 ? View.VISIBLE : View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.VISIBLE);

            // A missing duration shows as "0.00h", and a present one gets "h" appended, so "12.5"
            // shows as "12.5h".
            String voiceLongStr = !TextUtils.isEmpty(spaceInfo.getVoiceLong()) ? spaceInfo.getVoiceLong() : "0.00";
            tvVideoLong.setText((TextUtils.isEmpty(spaceInfo.getVideoLong()) ? "0.00" : spaceInfo.getVideoLong()) + "h");
            tvVoiceLong.setText(voiceLongStr + "h");
            if (spaceInfo.getVipStatus() == 1) {
                ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
            } else {
                ivVip.setVisibility(View.GONE);
            }
            llMeli.setVisibility(View.VISIBLE);
            // Hides the follow button when the viewer's id matches this profile's uId, and shows
            // it otherwise. With no login user, its visibility is left unchanged.
            if (App.getLoginUser() != null && !TextUtils.isEmpty(App.getLoginUser().getuId())) {
                if (App.getLoginUser().getuId().equals(String.valueOf(spaceInfo.getuId()))) {
                    llFollow.setVisibility(View.GONE);
                } else {
                    llFollow.setVisibility(View.VISIBLE);
                }
            }
            int fansCount = spaceInfo.getFansCount();

            llVoice_video.setVisibility(View.VISIBLE);

            String xxx = String.format(mContext.getString(R.string.flower_num), this.spaceInfo.getVideoPrice());
            String yyy = String.format(mContext.getString(R.string.flower_num), this.spaceInfo.getVoicePrice());
        } else {
            ivHost.setVisibility(View.GONE);
            llSex.setBackgroundResource(R.drawable.shape_bg_red);
            ivSex.setImageDrawable(wsexmael);
            ivSex.setVisibility(View.VISIBLE);
            sexLabelTv.setText(getString(R.string.sex_female));
            llVoice_video.setVisibility(View.GONE);
            llMeli.setVisibility(View.GONE);
            ivVip.setImageDrawable(spaceInfo.getVipStatus() == 1 ? getResources().getDrawable(R.mipmap.shape_vip) : getResources().getDrawable(R.mipmap.icon_default_vip));
            ivVip.setVisibility(spaceInfo.getVipStatus() == 1 ? View.VISIBLE : View.GONE);
            tvVideoLong.setVisibility(View.GONE);
            tvVoiceLong.setVisibility(View.GONE);
            ivSendGifts.setVisibility(View.GONE);
        }
        // The follow request runs for every profile. loadFollowStatus itself returns early for
        // visitors.
        loadFollowStatus("" + spaceInfo.getuId());
        nickNameTv.setText("" + spaceInfo.getNickName());
        // On the viewer's own profile, the send-gifts button and the bottom chat bar are hidden
        // whatever the sex branch above chose.
        if (App.getLoginUser() != null && App.getLoginUser().getuId().equals(userId)) {
            ivSendGifts.setVisibility(View.GONE);
            llBottomChat.setVisibility(View.GONE);
        }

        tvSex.setText("" + spaceInfo.getAge());

        tvCountryName.setText(spaceInfo.getCountry());
        if (!TextUtils.isEmpty(spaceInfo.getNationalFlag())) {
            GlideImageHelper.loadThumb100(mContext, spaceInfo.getNationalFlag(), ivCountryName);
        }
        // The tip count is hidden only for visitors. Logged-in viewers keep the layout's default
        // visibility.
        if (App.getLoginUser() == null) {
            tvTipCount.setVisibility(View.GONE);
        }
        // Each of these builds its adapter and starts a request that uses the profile stored
        // above. The photo and video adapters are recreated on every bind, so a reload replaces
        // the old lists instead of appending to them.
        initPhotoList();
        initVideoList();
        initGiftRank();
        initPlaceholder();
        // The tvId and idTv fields both refer to R.id.tvId, so this replaces the "ID:"-prefixed
        // text that loadSpaceInfo wrote with the bare id.
        tvId.setText(userId);
        tvOccupation.setText(spaceInfo.occupation);
        // The level is shown with an "M" prefix, so level 3 shows as "M3".
        tvLevel.setText("M" + spaceInfo.getLevel());

        tvCountry.setText(spaceInfo.getCountry());
        setVisibleIfNotEmpty(spaceInfo.getCountry(), ll_country);
        tvCurrentCity.setText(spaceInfo.getCity());
        setVisibleIfNotEmpty(spaceInfo.getCity(), ll_city);
        tvXingZuo.setText(spaceInfo.getConstellation());
        setVisibleIfNotEmpty(spaceInfo.getConstellation(), ll_xingzuo);
        // Prices are shown as the raw number followed by a per-minute unit suffix, whatever the
        // sex branch above did.
        videoPriceTv.setText(spaceInfo.getVideoPrice() + "钻/分钟");
        voicePriceTv.setText(spaceInfo.getVoicePrice() + "钻/分钟");
        tvRelationShip.setText(spaceInfo.getRelationship());

        if (TextUtils.isEmpty(spaceInfo.getRelationship())) {
            relationshipLayout.setVisibility(View.GONE);
        } else {
            relationshipLayout.setVisibility(View.VISIBLE);
        }
        // Decides what the WhatsApp row shows. A visitor gets the tappable prompt. A viewer with
        // sex "0" sees the number, or the row is hidden when there is none. A viewer with sex "1"
        // and VIP status "0" gets the prompt on someone else's profile and the number on their
        // own. A viewer with sex "1" and any other VIP status sees the number.
        if (App.getLoginUser() == null) {
            bindWhatsApp(this.spaceInfo);
        }
        if (App.getLoginUser() != null && App.getLoginUser().getSex().equals("0")) {
            if (!TextUtils.isEmpty(this.spaceInfo.whatsApp)) {
                tvWhatapp.setText(this.spaceInfo.whatsApp);
            }
            if (TextUtils.isEmpty(this.spaceInfo.whatsApp)) {
                whatappLayout.setVisibility(View.GONE);
            }
            // 首次查看他人主页时展示视频通话引导
            if (App.getLoginUser() != null && !App.getLoginUser().getuId().equals(userId) && !App.isSpaceGuideShown()) {
                // The guide highlights the video-call button. It is shown once per App flag:
                // alwaysShow(true) makes the builder show it every time it is called, and
                // App.isSpaceGuideShown / setSpaceGuideShown decide whether it is called.
                Builder builder = NewbieGuide.with(this);
                builder.setLabel("spacevideoguide");
                builder.alwaysShow(true);
                GuidePage guidePage = GuidePage.newInstance();
                guidePage.addHighLight(videoCallLayout);
                guidePage.setLayoutRes(R.layout.userinfo_openvideo_params);
                builder.addGuidePage(guidePage);
                builder.show();
                App.setSpaceGuideShown();
            }
        } else if (App.getLoginUser() != null && App.getLoginUser().getSex().equals("1")) {
            if ("0".equals(App.getLoginUser().getVipStatus(""))) {
                if (!App.getLoginUser().getuId().equals(String.valueOf(this.spaceInfo.getuId()))) {
                    bindWhatsApp(this.spaceInfo);
                } else {
                    if (TextUtils.isEmpty(this.spaceInfo.whatsApp)) {
                        whatappLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(this.spaceInfo.whatsApp)) {
                        tvWhatapp.setText(this.spaceInfo.whatsApp);
                    }
                    if (TextUtils.isEmpty(this.spaceInfo.whatsApp)) {
                        whatappLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(this.spaceInfo.whatsApp)) {
                    tvWhatapp.setText(this.spaceInfo.whatsApp);
                }
                if (TextUtils.isEmpty(this.spaceInfo.whatsApp)) {
                    whatappLayout.setVisibility(View.GONE);
                }
            }
        }
        // The occupation row is only ever hidden here, never set back to visible, so it keeps the
        // layout default when an occupation exists.
        if (TextUtils.isEmpty(spaceInfo.occupation)) {
            occupationLayout.setVisibility(View.GONE);
        }
        // Looked up by id on each bind rather than bound once, so every reload attaches a fresh
        // listener to the same view.
        findViewById(R.id.iv_auth).setOnClickListener(new ReportClickListenerM());

    }

    /**
     * The adapter instance is replaced by initPhotoList on every profile bind. photoClickListener
     * is an activity field that the adapter's item listener reads, not a field of the adapter.
     */
    PhotoAdapter photoAdapter;
    PhotoSelectListener photoClickListener;

    /**
     * Horizontal photo strip. It holds the list it was given, binds each cell with a click
     * listener for that position, and chooses one of two image loaders by the photo's isLock
     * value.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        List<Photo> photoList;
        LayoutInflater inflater;

        public PhotoAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * The first call keeps the given list itself as the backing list; later calls add into it.
         * A null list on the first call leaves the adapter empty, because getItemCount treats null
         * as zero.
         */
        public void appendPhotos(List<Photo> morePhotos) {
            if (photoList == null) {
                photoList = morePhotos;
            } else {
                photoList.addAll(morePhotos);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            // isLock 0 loads through displayImage with the URL as the first argument. Any other
            // value goes through displayImage400 with the view as the first argument.
            Photo photo = photoList.get(position);
            holder.imageView.setOnClickListener(new PhotoItemClickListener(position));
            if (photo.getIsLock() == 0) {
                ImageLoader2.displayImage(photo.getUrl(), holder.imageView);
            } else {
                ImageLoader2.displayImage400(holder.imageView, photo.getUrl());
            }
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params from the item's root tag are not applied
            // by the RecyclerView parent.
            View view = inflater.inflate(R.layout.live_begin_auth_dialog, null);
            return new PhotoViewHolder(view);
        }

        public void initPhotoSize() {
            int width = (App.screenWidth - Globals.services.viewUtils.dpToPx(4.0F)) / 3;
            int height = (App.screenWidth - Globals.services.viewUtils.dpToPx(4.0F)) / 3;
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.img_cover);
            }
        }

        @Override
        public int getItemCount() {
            return photoList == null ? 0 : photoList.size();
        }

        /**
         * Writes into the activity's field, which PhotoItemClickListener reads, so the listener
         * outlives any single adapter instance.
         */
        public void setPhotoClickListener(PhotoSelectListener photoClickListener) {
            SpaceActivity.this.photoClickListener = photoClickListener;
        }

        class PhotoItemClickListener implements View.OnClickListener {
            private int position;

            public PhotoItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // The login check comes first, which is why the selection callback can call
                // App.getLoginUser() without a null check.
                if (!LoginGuard.checkLogin(SpaceActivity.this)) {
                    return;
                }
                photoClickListener.onPhotosSelected(photoList, position);
            }
        }
    }

    /**
     * Horizontal video strip built like PhotoAdapter. It also shows a lock icon on every video
     * whose isLock is not 0.
     */
    class SpaceVideoAdapter extends RecyclerView.Adapter<SpaceVideoAdapter.VideoViewHolder> {
        VideoClickListener clickListener;
        List<HotVideo> videoList;
        LayoutInflater inflater;

        public SpaceVideoAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void appendVideos(List<HotVideo> morePhotos) {
            if (videoList == null) {
                videoList = morePhotos;
            } else {
                videoList.addAll(morePhotos);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            HotVideo video = videoList.get(position);
            holder.coverIv.setOnClickListener(new VideoItemClickListener(position));
            // isLock 0 shows the cover through displayImage and hides the lock icon. Any other
            // value uses displayImage400 and shows the lock icon. The log line prints the photo
            // field, not the cover that is loaded.
            if (video.getIsLock() == 0) {
                Log.d("SpaceActivity", "onBindViewHolder: getPhoto " + video.getPhoto());
                ImageLoader2.displayImage(video.getCover(), holder.coverIv);
                holder.lockIv.setVisibility(View.GONE);
            } else {
                ImageLoader2.displayImage400(holder.coverIv, video.getCover());
                holder.lockIv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.live_prepare_tag, null);
            return new VideoViewHolder(view);
        }

        public void initVideoSize() {
            int width = (App.screenWidth - Globals.services.viewUtils.dpToPx(4.0F)) / 3;
            int height = (App.screenWidth - Globals.services.viewUtils.dpToPx(4.0F)) / 3;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            ImageView coverIv;
            ImageView lockIv;

            public VideoViewHolder(View itemView) {
                super(itemView);
                coverIv = (ImageView) itemView.findViewById(R.id.img_cover);
                lockIv = (ImageView) itemView.findViewById(R.id.lock_iv);
            }
        }

        @Override
        public int getItemCount() {
            return videoList == null ? 0 : videoList.size();
        }

        public void setClickListener(VideoClickListener clickListener) {
            this.clickListener = clickListener;
        }

        class VideoItemClickListener implements View.OnClickListener {
            private int position;

            public VideoItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (!LoginGuard.checkLogin(SpaceActivity.this)) {
                    return;
                }
                // Passes this adapter's own list and the tapped position. The handler set in
                // initVideoList opens the review screen with the activity's videoData copy
                // instead.
                clickListener.onVideoClick(videoList, position);
            }
        }
    }

    /**
     * Builds a horizontal list for the received-gift rank and loads it for the current profile.
     * spaceInfo must be non-null here, because loadGiftRank reads its sex and uId without a check.
     */
    private void initGiftRank() {
        giftRankAdapter = new GiftRankAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        giftRankRecycler.setLayoutManager(linearLayoutManager);
        giftRankRecycler.setAdapter(giftRankAdapter);
        loadGiftRank(spaceInfo);
    }

    private TextView giftTotalTv;

    private void initPhotoList() {
        rcPhoto.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcPhoto.setLayoutManager(linearLayoutManager);
        rcPhoto.setNestedScrollingEnabled(false);
        photoAdapter = new PhotoAdapter(this);
        rcPhoto.setAdapter(photoAdapter);
        photoAdapter.setPhotoClickListener(new PhotoSelectListener() {
            @Override
            public void onPhotosSelected(List<Photo> photos, int position) {
                // A photo with isLock 0 opens nothing. A non-VIP viewer gets the VIP dialog
                // instead, and a VIP viewer gets no response. Any other isLock value opens the
                // photo browser over the whole list at this position. App.getLoginUser() is reached
                // only after the adapter's LoginGuard check.
                if (photos.get(position).getIsLock() == 0) {
                    if (!"1".equals(App.getLoginUser().getVipStatus(""))) {
                        new OpenVipDialog(mContext, "VIP可无限查看MM私照", "10", null).show();
                    }
                } else {
                    // Builds parallel lists for the previewer: one URL per photo, and a flag per
                    // photo that is true only where isLock is 0. The previewer then opens at the
                    // tapped position.
                    List<String> imageUrls = new ArrayList<>();
                    List<Boolean> isLookList = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        imageUrls.add(photos.get(i).getUrl());
                        if (photos.get(i).getIsLock() == 0) {
                            isLookList.add(true);
                        } else {
                            isLookList.add(false);
                        }
                    }
                    CommonHelper.previewImagesWithFlags(SpaceActivity.this, imageUrls, isLookList, position);
                }
            }
        });
        photoAdapter.initPhotoSize();
        loadPhotos(spaceInfo);
    }

    /**
     * Only videos whose isLock is not 0 open VideoReviewActivity. It receives the whole videoData
     * list as a Serializable extra plus the tapped position. Taps on videos with isLock 0 do
     * nothing here.
     */
    private void initVideoList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcVideos.setLayoutManager(linearLayoutManager);
        videoAdapter = new SpaceVideoAdapter(this);
        rcVideos.setAdapter(videoAdapter);
        videoAdapter.setClickListener(new VideoClickListener() {
            @Override
            public void onVideoClick(List<HotVideo> hotVideos, int position) {
                if (hotVideos.get(position).getIsLock() != 0) {
                    Intent intent = new Intent(mContext, VideoReviewActivity.class);
                    intent.putExtra("list", (Serializable) videoData);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            }
        });
        videoAdapter.initVideoSize();
        loadVideos(spaceInfo);
    }

    public interface VideoClickListener {
        void onVideoClick(List<HotVideo> videos, int position);
    }

    /**
     * Picks the male or female colour set by profile sex 1 versus any other value. Like
     * initGenderStrings, it does nothing while spaceInfo is null.
     */
    private void initTagColors() {
        if (this.spaceInfo != null) {
            this.tagColors = (this.spaceInfo.getSex() == 1) ? ColorFactory.MALE_COLORS : ColorFactory.FEMALE_COLORS;
        }
    }

    private SpaceVideoAdapter videoAdapter;

    /**
     * Fetches the profile for userId. Visitors send their visitor sex and use the visitor
     * endpoint, while logged-in users use the regular one. The id label is set before the request,
     * so it shows even if the request fails.
     */
    private void loadSpaceInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        idTv.setText("ID:" + userId);
        // The server expects the key spelled exactly "tartgetId".
        params.put("tartgetId", userId);
        String url = null;
        if (App.getLoginUser() == null) {
            params.put("sex", App.getVisitorSex() + "");
            url = ApiUrls.SPACE_INFO_VISITOR;
        } else {
            url = ApiUrls.SPACE_INFO;
        }
        MyRequest.sendPostRequest(url, params, new MyResponseCallback<SpaceInfo>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toasty.error(SpaceActivity.this, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(SpaceInfo spaceInfo) {
                super.onSuccess(spaceInfo);
                if (spaceInfo != null) {
                    // Status 1 shows a ban notice and closes the screen without binding. Any other
                    // status binds the profile. A null body does neither.
                    if (spaceInfo.getStatus() == 1) {
                        Toasty.normal(mContext, "账号已经被封禁").show();
                        finish();
                    } else {
                        bindSpaceInfo(spaceInfo);
                    }
                }
            }
        }, SpaceInfo.class, false);
    }

    private LinearLayout followLayout;
    private TextView nickNameTv, followTv;
    private LinearLayout sayHiLayout;

    /**
     * Opens the cover video only for logged-in viewers; a visitor's tap is ignored.
     */
    class CoverVideoClickListener implements View.OnClickListener {

        final SpaceInfo info;

        CoverVideoClickListener(SpaceInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            if (App.getLoginUser() == null)
                return;
            ActivityStarter.startWithExtra(mContext, PlaybackActivityWithControl.class, info.getCoverVideo());
        }
    }

    /**
     * Opens the same cover video as the play icon but has no login check. bindSpaceInfo attaches
     * it only when a cover video exists.
     */
    class CoverImageClickListener implements View.OnClickListener {

        final SpaceInfo info;

        CoverImageClickListener(SpaceInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            ActivityStarter.startWithExtra(mContext, PlaybackActivityWithControl.class, info.getCoverVideo());
        }
    }

    /**
     * Bound to iv_auth in bindSpaceInfo. It opens the authentication screen no matter whose
     * profile is shown.
     */
    class ReportClickListenerM implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SpaceActivity.this, AuthenticationActivity.class);
            SpaceActivity.this.startActivity(intent);
        }
    }

    /**
     * Loads page 1 of the profile's photos with MatchConstants.startAge as the page size. Visitors
     * use the visitor endpoint and send their sex. A null profile only shows an error toast. As
     * with the other list requests here, the call passes true and handles the result in
     * onSuccessList.
     */
    private void loadPhotos(SpaceInfo spaceInfo) {
        if (spaceInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("goddessId", String.valueOf(spaceInfo.getuId()));
            map.put("pageSize", MatchConstants.startAge);
            String url = null;
            if (App.getLoginUser() == null) {
                url = ApiUrls.PHOTOS_VISITOR;
                map.put("sex", App.getVisitorSex() + "");
            } else {
                url = ApiUrls.PHOTOS;
            }
            MyRequest.sendPostRequest(url, map, new MyResponseCallback<Photo>() {
                @Override
                public void onFailure(MyException e) {
                    super.onFailure(e);
                }

                @Override
                public void onSuccessList(List<Photo> photos) {
                    if (photos != null && photos.size() > 0) {
                        // When the profile has no cover image, the first photo fills the cover. An
                        // empty or null list hides the whole photo section instead.
                        if (TextUtils.isEmpty(spaceInfo.getCoverImg())) {
                            ImageLoader2.displayRoundedImage(ivCover, photos.get(0).getUrl());
                        }
                        photoAdapter.appendPhotos(photos);
                    } else {
                        llPhoto.setVisibility(View.GONE);
                    }
                }
            }, Photo.class, true);
        } else {
            Toasty.error(this, getString(R.string.request_data_failure), 200, false).show();
        }
    }

    /**
     * Activity-side copy of the loaded videos, passed to VideoReviewActivity. It is cleared on
     * every response and refilled only when videos arrive.
     */
    private List<HotVideo> videoData = new ArrayList<>();

    private void loadVideos(SpaceInfo spaceInfo) {
        if (spaceInfo != null) {
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(String.valueOf(spaceInfo.getuId()))) {
                map.put("goddessId", String.valueOf(spaceInfo.getuId()));
            } else {
                map.put("goddessId", null);
            }
            String url = null;
            if (App.getLoginUser() != null) {
                map.put("page", "1");
                // Only logged-in requests carry paging parameters. Visitors send their sex and use
                // the visitor endpoint without paging.
                map.put("pageSize", MatchConstants.startAge);
                url = ApiUrls.VIDEOS;
            } else {
                map.put("sex", App.getVisitorSex() + "");
                url = ApiUrls.VIDEOS_VISITOR;
            }
            MyRequest.sendPostRequest(url, map, new MyResponseCallback<HotVideo>() {
                @Override
                public void onFailure(MyException e) {
                    super.onFailure(e);
                }

                @Override
                public void onSuccessList(List<HotVideo> videos) {
                    // Cleared before the empty check, so an empty response leaves videoData empty
                    // and hides the section.
                    videoData.clear();
                    if (videos != null && videos.size() > 0) {
                        videoAdapter.appendVideos(videos);
                        videoData.addAll(videos);
                    } else {
                        llVideoLayout.setVisibility(View.GONE);
                    }
                }
            }, HotVideo.class, true);
        } else {
            Toasty.error(this, getString(R.string.request_data_failure), 200, false).show();
        }
    }

    @BindView(R.id.ivSendGifts)
    ImageView ivSendGifts;

    /**
     * Routes every registered tap by view id. Several cases return instead of breaking; since the
     * method ends after the switch, the effect is the same.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Calls the superclass directly, so the back arrow skips the popup check in this
            // class's onBackPressed.
            case R.id.ivBack: {
                super.onBackPressed();
            }
            break;
            // The chat action is wrapped in a runnable. When the viewer's VIP status for this
            // action string is "0", the runnable is handed to the dialog manager instead of
            // running. It assumes a logged-in user, since getLoginUser() is dereferenced before
            // any check.
            case R.id.chatBtnLayout: {
                Runnable period6 = () -> {
                    if (!checkVisitorPermission())
                        return;
                    if (spaceInfo == null) {
                        Toast.makeText(mContext, getString(R.string.loading), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Builds a private conversation with this profile's photo and nickname and the
                    // current IM user as sender, and passes it to ChatActivity under the
                    // "conversation" key.
                    Bundle bundle = new Bundle();
                    Conversation conversation = new Conversation();
                    conversation.setTargetId(userId);
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    conversation.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
                    conversation.setPortraitUrl(spaceInfo.getPhoto());
                    conversation.setConversationTitle(spaceInfo.getNickName());
                    bundle.putParcelable("conversation", conversation);
                    jumpActivityExtra(ChatActivity.class, bundle);
                };
                String action = "SpaceActivity_llChat";
                if (App.getLoginUser().getVipStatus(action).equals("0")) {
                    AppServicesHolder.appServices.dialogManager.showDialogFromString(this, action, period6);
                } else {
                    period6.run();
                }
            }
            break;
            case R.id.ll_follow: {
                if (!checkVisitorPermission())
                    break;
                toggleFollow();
            }
            break;
            case R.id.ll_moments: {
                if (App.getLoginUser() == null)
                    break;
                if (TextUtils.isEmpty(userId))
                    break;
                ActivityStarter.startWithExtra(SpaceActivity.this, PersonalMomentsActivity.class, userId);
            }
            break;
            // LoginGuard runs first, so the getLoginUser() dereference below only runs for
            // logged-in viewers. Tapping your own photos opens UserPhotoActivity; someone else's
            // opens LookUserPhotoActivity.
            case R.id.ll_photos: {
                if (!LoginGuard.checkLogin(this)) {
                    return;
                }
                if (!TextUtils.isEmpty(userId)) {
                    if (!userId.equals(App.getLoginUser().getuId())) {
                        ActivityStarter.startWithExtra(SpaceActivity.this, LookUserPhotoActivity.class, userId);
                    } else {
                        ActivityStarter.startWithExtra(SpaceActivity.this, UserPhotoActivity.class, userId);
                    }
                }
            }
            break;
            case R.id.videoCallLayout: {
                // Records a 3000 ms gap for this view with the click-gap handler. The call itself
                // then runs through queryVip with type 12, which is given the runnable as its
                // callback.
                AspectClickGapHandler.recordViewGap(v, 3000L);
                Runnable period1 = () -> {
                    // While App.getDownloadState() is 0, the call is not placed. A loading
                    // indicator is shown and pendingChatType 0 is stored, and onEventMainThread
                    // replays the video call when the download-finished event arrives.
                    if (App.getDownloadState() == 0) {
                        loading(getString(R.string.loading));
                        pendingChatType = 0;
                    } else {
                        if (!checkVisitorPermission())
                            return;
                        if (spaceInfo == null) {
                            Toast.makeText(mContext, getString(R.string.loading), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // When chatTimeList is 1 and the viewer's sex is "1", a chat-time popup
                        // opens with the video price and type 2. Otherwise the video call starts
                        // directly, with the video price passed for both price arguments.
                        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
                            Conversation conversation0 = new Conversation();
                            conversation0.setConversationType(Conversation.ConversationType.PRIVATE);
                            conversation0.setTargetId(userId);
                            conversation0.setPortraitUrl(spaceInfo.getPhoto());
                            conversation0.setConversationTitle(spaceInfo.getNickName());
                            conversation0.setSenderUserId(App.getLoginUser().getuId());
                            ChatTimePopWindow.show(this, chatPopContainer, spaceInfo.getVideoPrice(), 2, conversation0);
                        } else {
                            Conversation conversation = new Conversation();
                            conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                            conversation.setTargetId(userId);
                            conversation.setPortraitUrl(spaceInfo.getPhoto());
                            conversation.setConversationTitle(spaceInfo.getNickName());
                            conversation.setSenderUserId(App.getLoginUser().getuId());
                            RongIMTools.startVideoCall(spaceInfo.getVideoPrice(), spaceInfo.getVideoPrice(), mContext, conversation, -1);
                        }
                    }
                };
                AppServicesHolder.appServices.userApi.queryVip(mContext, 12, period1::run);
            }
            break;
            case R.id.ll_videoLayout: {
                if (!LoginGuard.checkLogin(this)) {
                    return;
                }
                if (TextUtils.isEmpty(userId))
                    break;
                ActivityStarter.startWithExtra(SpaceActivity.this, VideosActivity.class, userId);
            }
            break;
            // Same flow as the video case, with query type 11, pending type 1, popup type 2
            // replaced by 1, and the voice price and voice call in place of the video ones.
            case R.id.voiceCallLayout: {
                AspectClickGapHandler.recordViewGap(v, 3000L);
                Runnable period5 = () -> {
                    if (App.getDownloadState() == 0) {
                        loading(getString(R.string.loading));
                        pendingChatType = 1;
                    } else {
                        if (!checkVisitorPermission())
                            return;
                        if (spaceInfo == null) {
                            Toast.makeText(mContext, getString(R.string.loading), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
                            Conversation conversation0 = new Conversation();
                            conversation0.setConversationType(Conversation.ConversationType.PRIVATE);
                            conversation0.setTargetId(userId);
                            conversation0.setConversationTitle(spaceInfo.getNickName());
                            conversation0.setPortraitUrl(spaceInfo.getPhoto());
                            conversation0.setSenderUserId(App.getLoginUser().getuId());
                            ChatTimePopWindow.show(this, chatPopContainer, spaceInfo.getVoicePrice(), 1, conversation0);
                        } else {

                            Conversation conversation = new Conversation();
                            conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                            conversation.setTargetId(userId);
                            conversation.setConversationTitle(spaceInfo.getNickName());
                            conversation.setPortraitUrl(spaceInfo.getPhoto());
                            conversation.setSenderUserId(App.getLoginUser().getuId());
                            RongIMTools.startVoiceCall(spaceInfo.getVoicePrice(), spaceInfo.getVoicePrice(), mContext, conversation, -1);
                        }
                    }

                };
                AppServicesHolder.appServices.userApi.queryVip(mContext, 11, period5::run);
            }
            break;
            // With no profile loaded, shows an error and stops. A viewer with sex "1" who is not
            // VIP and is viewing someone else gets the banner dialog and a reload on return. Every
            // other viewer sees all four contact fields in a ContactInfoDialog, which onDestroy
            // dismisses if it is still open.
            case R.id.snsLayout: {
                if (spaceInfo == null) {
                    Toasty.info(mContext, getString(R.string.error_data)).show();
                    return;
                }
                if (!"1".equals(App.getLoginUser().getVipStatus("")) && "1".equals(App.getLoginUser().getSex()) && !String.valueOf(spaceInfo.getuId()).equals(App.getLoginUser().getuId())) {
                    Dialog dialog = new ImageBannerDialog(SpaceActivity.this, "17");
                    needsRefresh = false;
                    dialog.show();
                    return;
                }
                ContactInfo info = new ContactInfo();
                info.setFacebook(spaceInfo.getFacebook());
                info.setInstagram(spaceInfo.getInstagram());
                info.setPhone(spaceInfo.getPhone());
                info.setWhats(spaceInfo.whatsApp);
                contactDialog = new ContactInfoDialog(this, info);
                contactDialog.show();
            }
            break;
            case R.id.phoneLayout: {
                Toasty.normal(mContext, "美眉已上传手机号").show();
            }
            break;
            case R.id.qqLayout: {
                Toasty.normal(mContext, "美眉已上传QQ号").show();
            }
            break;
            // The server replies with one entry per target. An entry whose remake is "go" triggers
            // the IM greeting message and a success toast worded by the viewer's sex. Any other
            // remake value gets a toast saying the greeting was already sent.
            case R.id.ll_saying_hi: {
                AppServicesHolder.appServices.userApi.sayHi(SpaceActivity.this, userId, new MyResponseCallback<SayHiBean.DataBean>() {
                    @Override
                    public void onSuccessList(List<SayHiBean.DataBean> dataBeans) {
                        for (int i = 0; i < dataBeans.size(); i++) {
                            if (dataBeans.get(i).getRemake().equals("go")) {
                                sendSayHiMessage(String.valueOf(dataBeans.get(i).getTargetId()), dataBeans.get(i).getMessage());
                                if (App.getLoginUser() != null && "0".equals(App.getLoginUser().getSex())) {
                                    Toasty.success(SpaceActivity.this, getString(R.string.sayhi_succeed), 200, false).show();
                                } else {
                                    Toasty.success(SpaceActivity.this, getString(R.string.sayhi_successfully), 200, false).show();
                                }
                            } else {
                                Toasty.success(SpaceActivity.this, "你已经打过招呼了", 200, false).show();
                            }
                        }
                    }
                });
            }
            break;
            case R.id.wechatLayout: {
                Toasty.normal(mContext, "美眉已上传微信号").show();
            }
            break;
            case R.id.ivSendGifts: {
                // Opens the gift window over the scrollable layout, then sets its static send
                // listener. A gift sent from it goes through ChatToolBarUtils on a private
                // conversation with userId, titled with the viewer's own nickname.
                if (!checkVisitorPermission())
                    break;
                GiftsWindow.show3(SpaceActivity.this, scrollableLayout, userId);
                GiftsWindow.setSendListener(new GiftListener() {
                    @Override
                    public void onGiftSend(int amount, Gift gift) {
                        Conversation conversation = new Conversation();

                        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                        conversation.setTargetId(userId);
                        conversation.setConversationTitle(App.getLoginUser().getNickName());
                        conversation.setSenderUserId(App.getLoginUser().getuId());
                        ChatToolBarUtils utils = new ChatToolBarUtils(mContext, 0);
                        utils.setConversation(conversation);
                        utils.sendGift(amount, gift, 0);
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }
            break;
            case R.id.ivSpot:
                if (!checkVisitorPermission())
                    break;
                // Keeps the popup in spotPopWindow so onBackPressed can close it. Completing the
                // popup's action opens the report screen through ReportClickListener.
                spotPopWindow = EmojiPopupHelper.show(this, ivSpot, new ReportClickListener());
                break;
            case R.id.tv_whatapp: {
                // Only logged-in viewers reach the banner dialog. needsRefresh is cleared so the
                // profile reloads when this screen resumes.
                if (!LoginGuard.checkLogin(this)) {
                    return;
                }
                Dialog dialog = new ImageBannerDialog(SpaceActivity.this, "17");
                needsRefresh = false;
                dialog.show();
            }
            break;
            default:
                break;
        }

    }

    private void initScrollListener() {
        // Sizes the status-bar spacer, then switches the title bar between two colours, and
        // toggles the divider, at a fixed scroll offset.
        int statusBarHeight = App.statusBarHeight;
        ((LinearLayout.LayoutParams) statusBar.getLayoutParams()).height = statusBarHeight;
        // The offset is 400 dp minus the 48 dp bar minus the status bar height. If dpToPx returns
        // 1200 and 144 for those and the status bar is 72 px, the title bar becomes opaque once
        // scrollY exceeds 984.
        final int alphaOverDistance = Globals.services.viewUtils.dpToPx(400.0F) - Globals.services.viewUtils.dpToPx(48.0F) - statusBarHeight;
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {

                if (scrollY > alphaOverDistance) {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.txb_ffffff));
                    line.setVisibility(View.VISIBLE);
                } else {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.txb_other_00));
                    line.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Called when the spot popup completes. It opens ReportActivity with "1" and the target
     * userId.
     */
    class ReportClickListener implements CompleteListener {

        @Override
        public void onComplete() {
            jumpActivityExtra(ReportActivity.class, "1", userId);
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Closes the static gift window and any open contact dialog, so neither stays attached to a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GiftsWindow.closeWindow();
        if (contactDialog != null && contactDialog.isShowing()) {
            contactDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // An open spot popup takes the first back press; only the next one leaves the screen.
        if (spotPopWindow != null && spotPopWindow.isShowing()) {
            spotPopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inflates the profile layout and binds views. It reads the target id from the "extra" intent
     * extra, starts the profile load and scroll handling, and sets the gift, contact and bottom
     * sections by who is viewing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_infos_layout_w);
        this.wechatLayout = findViewById(R.id.wechatLayout);
        this.qqLayout = findViewById(R.id.qqLayout);
        this.phoneLayout = findViewById(R.id.phoneLayout);
        this.wechatLayout.setOnClickListener(this);
        this.qqLayout.setOnClickListener(this);
        this.phoneLayout.setOnClickListener(this);
        this.sexLabelTv = findViewById(R.id.sexLabelTv);
        this.giftRankRecycler = findViewById(R.id.gift_rank_recycler);
        this.giftRankLayout = findViewById(R.id.gift_rank_layout);
        this.giftTotalTv = findViewById(R.id.giftTotalTv);
        Random random = new Random();
        this.tagFlowLayout = findViewById(R.id.flowlayout);
        this.sexTv = findViewById(R.id.tvSex);
        this.heightTv = findViewById(R.id.tv_height);
        this.weightTv = findViewById(R.id.tv_weight);
        this.measurementTv = findViewById(R.id.tv_measurement);
        this.cityTv = findViewById(R.id.tv_city);
        this.monthIncomeTv = findViewById(R.id.tv_monthIncome);
        this.bottomLayout = findViewById(R.id.bottomLayout);
        this.idTv = findViewById(R.id.tvId);
        this.ageTv = findViewById(R.id.tvAge);
        this.voicePriceTv = findViewById(R.id.tv_voice_price);
        this.videoPriceTv = findViewById(R.id.tv_video_price);
        this.relationshipTv = findViewById(R.id.tv_relationship);
        this.occupationTv = findViewById(R.id.tv_occupation);
        // The ButterKnife fields, such as llFollow, ivSendGifts and ivBack, are null until this
        // call, so the listener registrations below must come after it.
        ButterKnife.bind(this);
        fullScreen();
        if (StatusBarUtils.needsPadding(this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }

        this.giftLayout = findViewById(R.id.gift_layout);
        this.contactBtnLayout = findViewById(R.id.snsLayout);
        this.followLayout = findViewById(R.id.followLayout);
        this.nickNameTv = findViewById(R.id.tv_nickName);
        this.followTv = findViewById(R.id.followTv);
        this.sayHiLayout = findViewById(R.id.ll_saying_hi);
        this.userId = getIntent().getStringExtra("extra");
        this.chatPopContainer = findViewById(R.id.chatPopContainer);
        this.chatLayout = findViewById(R.id.chatBtnLayout);
        this.videoCallLayout = findViewById(R.id.videoCallLayout);
        this.voiceCallLayout = findViewById(R.id.voiceCallLayout);
        // contactLayout and contactBtnLayout both look up R.id.snsLayout. The visibility chosen
        // below and the one bindSpaceInfo chooses later act on the same view, and the last write
        // wins.
        this.contactLayout = findViewById(R.id.snsLayout);
        tvTipCount = findViewById(R.id.tvTipCount);
        this.sayHiLayout.setOnClickListener(this);
        this.llFollow.setOnClickListener(this);
        this.ivSendGifts.setOnClickListener(this);
        this.chatLayout.setOnClickListener(this);
        this.videoCallLayout.setOnClickListener(this);
        this.voiceCallLayout.setOnClickListener(this);
        this.contactLayout.setOnClickListener(this);
        this.ivBack.setOnClickListener(this);
        this.ivSpot.setOnClickListener(this);
        this.llPhotos.setOnClickListener(this);
        this.llVideoLayout.setOnClickListener(this);
        this.vipLayout = findViewById(R.id.vipLayout);
        this.priceLayout = findViewById(R.id.priceLayout);
        // Price and VIP sections start hidden. bindSpaceInfo shows them only for profiles with sex
        // 0.
        this.vipLayout.setVisibility(View.GONE);
        this.priceLayout.setVisibility(View.GONE);
        this.loadSpaceInfo(userId);
        initScrollListener();
        // On the viewer's own profile, sex "1" hides the contact and gift sections, and any other
        // sex shows them. On another profile they show only for a logged-in viewer with sex "1".
        // Every path hides the bottom layout.
        if (App.getLoginUser() != null && App.getLoginUser().getuId().equals(userId)) {
            if (App.getLoginUser().getSex().equals("1")) {
                this.contactBtnLayout.setVisibility(View.GONE);
                this.giftLayout.setVisibility(View.GONE);
                this.bottomLayout.setVisibility(View.GONE);
            } else {
                this.contactBtnLayout.setVisibility(View.VISIBLE);
                this.giftLayout.setVisibility(View.VISIBLE);
                this.bottomLayout.setVisibility(View.GONE);
            }
        } else {
            if (App.getLoginUser() != null && App.getLoginUser().getSex().equals("1")) {
                this.contactBtnLayout.setVisibility(View.VISIBLE);
                this.giftLayout.setVisibility(View.VISIBLE);
                this.bottomLayout.setVisibility(View.GONE);
            } else {
                this.contactBtnLayout.setVisibility(View.GONE);
                this.giftLayout.setVisibility(View.GONE);
                this.bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    private RecyclerView giftRankRecycler;
    private LinearLayout giftRankLayout;

    /**
     * Horizontal list of received gifts, showing each gift's icon and an "x"-prefixed count. The
     * list is replaced as a whole by notifyBilionaireAdapter.
     */
    private class GiftRankAdapter extends RecyclerView.Adapter<GiftRankAdapter.GiftRankViewHolder> {
        private Context context;
        LayoutInflater inflater;

        public GiftRankAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        private List<GiftReceiveRank> rankList;


        @Override
        public void onBindViewHolder(GiftRankViewHolder holder, int position) {
            GiftReceiveRank rank = rankList.get(position);
            holder.countTv.setText("x" + rank.getCount());
            GlideImageHelper.loadImage(context, rank.getIcon(), holder.iconIv);
        }

        @Override
        public GiftRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.rank_list_item, parent, false);

            return new GiftRankViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return rankList == null ? 0 : rankList.size();
        }

        /**
         * Swaps in the given list reference and redraws everything. A null list shows no items.
         */
        public void notifyBilionaireAdapter(List<GiftReceiveRank> rankList) {
            this.rankList = rankList;
            notifyDataSetChanged();
        }

        public class GiftRankViewHolder extends RecyclerView.ViewHolder {
            ImageView iconIv;
            TextView countTv;

            public GiftRankViewHolder(View itemView) {
                super(itemView);
                countTv = itemView.findViewById(R.id.countTv);
                iconIv = itemView.findViewById(R.id.iconIv);
            }
        }
    }

    /**
     * Sends the opposite of the stored state: flag "1" when followStatus is 0, otherwise "0". The
     * label and background then follow the isFollow the server returns, not the flag that was
     * sent.
     */
    private void toggleFollow() {
        Map<String, String> map = new HashMap<>();
        map.put("followId", "" + userId);
        if (followStatus == 0) {
            map.put("flag", "1");
        } else {
            map.put("flag", "0");
        }
        MyRequest.sendPostRequest(ApiUrls.FOLLOW, map, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toasty.error(mContext, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(OtherData otherData) {
                super.onSuccess(otherData);
                followStatus = otherData.getIsFollow();
                if (followStatus == 0) {
                    followTv.setText("+关注");
                    Toasty.success(SpaceActivity.this.mContext, "取消关注成功").show();
                    followLayout.setBackgroundResource(R.drawable.shape_dismatch);
                } else {
                    followTv.setText("已关注");
                    followLayout.setBackgroundResource(R.drawable.shape_follow_success);
                    Toasty.success(SpaceActivity.this.mContext, "关注成功").show();
                }
            }
        }, OtherData.class, false);
    }

    /**
     * Builds the tag adapter. A list of more than four tags shows only its first three; any other
     * list is shown whole. Each tag view takes its background from bgs by position % 3.
     */
    private void setupTags() {
        if (tagList != null && tagList.size() > 4) {
            tagAdapter = new TagAdapter<String>(tagList.subList(0, 3)) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(SpaceActivity.this).inflate(R.layout.tag_item_layout, tagFlowLayout, false);
                    // For four tags at positions 0, 1, 2 and 3, the indices are 0, 1, 2 and 0, so
                    // the fourth tag reuses the first background.
                    int index = position % 3;
                    tv.setBackgroundResource(bgs[index]);
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            if (tagList != null) {
                tagAdapter = new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(SpaceActivity.this).inflate(R.layout.tag_item_layout, tagFlowLayout, false);
                        int index = position % 3;
                        tv.setBackgroundResource(bgs[index]);
                        tv.setText(s);
                        return tv;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter);
            }


        }


    }

    /**
     * EventBus string events. Only "DOWNLOADFINSH" is handled: it hides the loading indicator and
     * replays a deferred call.
     */
    @Subscriber
    public void onEventMainThread(String msg) {
        if (msg.equals("DOWNLOADFINSH")) {
            dissLoad();
            // pendingChatType is cleared to -1 before the replay, so an event that arrives
            // without a deferred click starts nothing.
            int chatType = pendingChatType;
            pendingChatType = -1;
            // Type 0 repeats the video-call steps of onClick and type 1 the voice-call steps,
            // including the visitor and null-profile checks. A profile can be unloaded when the
            // event arrives, and then the call is dropped with a toast.
            if (chatType == 0) {
                if (!checkVisitorPermission())
                    return;
                if (spaceInfo == null) {
                    Toast.makeText(mContext, getString(R.string.loading), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
                    Conversation conversation0 = new Conversation();
                    conversation0.setConversationType(Conversation.ConversationType.PRIVATE);
                    conversation0.setTargetId(userId);
                    conversation0.setPortraitUrl(spaceInfo.getPhoto());
                    conversation0.setConversationTitle(spaceInfo.getNickName());
                    conversation0.setSenderUserId(App.getLoginUser().getuId());
                    ChatTimePopWindow.show(this, chatPopContainer, spaceInfo.getVideoPrice(), 2, conversation0);
                } else {
                    Conversation conversation = new Conversation();
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    conversation.setTargetId(userId);
                    conversation.setPortraitUrl(spaceInfo.getPhoto());
                    conversation.setConversationTitle(spaceInfo.getNickName());
                    conversation.setSenderUserId(App.getLoginUser().getuId());
                    RongIMTools.startVideoCall(spaceInfo.getVideoPrice(), spaceInfo.getVideoPrice(), mContext, conversation, -1);
                }
            }
            else if (chatType == 1) {
                if (!checkVisitorPermission())
                    return;
                if (spaceInfo == null) {
                    Toast.makeText(mContext, getString(R.string.loading), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
                    Conversation conversation = new Conversation();
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    conversation.setTargetId(userId);
                    conversation.setConversationTitle(spaceInfo.getNickName());
                    conversation.setPortraitUrl(spaceInfo.getPhoto());
                    conversation.setSenderUserId(App.getLoginUser().getuId());
                    ChatTimePopWindow.show(this, chatPopContainer, spaceInfo.getVoicePrice(), 1, conversation);
                } else {
                    Conversation conversation = new Conversation();
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    conversation.setTargetId(userId);
                    conversation.setConversationTitle(spaceInfo.getNickName());
                    conversation.setPortraitUrl(spaceInfo.getPhoto());
                    conversation.setSenderUserId(App.getLoginUser().getuId());

                    RongIMTools.startVoiceCall(spaceInfo.getVoicePrice(), spaceInfo.getVoicePrice(), mContext, conversation, -1);
                }
            }

        }
    }

    /**
     * Shows the low-balance dialog, but only while this screen is on top. Type 212 always replaces
     * any existing dialog with a new one tagged "26". Type 213 re-shows an existing dialog, or
     * creates one tagged "25". In both cases confirming or cancelling dismisses the dialog and
     * clears the field, and confirming also opens the recharge flow.
     */
    @Override
    public void onEventMainThreadSub(MsgEvent msg) {
        if (msg.getType() == 212) {
            if (isSpaceActivityOnTop(this)) {
                if (coinsDialog != null) {
                    coinsDialog.dismiss();
                    coinsDialog = null;
                }
                coinsDialog = new CoinsChargeDialog(this.mContext, "钻石不足，请充值后再视频或语音喔", this.mContext.getString(R.string.confirm), this.mContext.getString(R.string.cancel), 0, "26");
                coinsDialog.onEventReceived(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        coinsDialog.dismiss();
                        coinsDialog = null;
                        CoinsChargeLauncher.startCoinsCharge(SpaceActivity.this, chatLayout, "4");
                    }

                    @Override
                    public void cancel() {
                        coinsDialog.dismiss();
                        coinsDialog = null;
                    }
                });
                coinsDialog.show();
            }
        } else if (msg.getType() == 213) {
            if (isSpaceActivityOnTop(this)) {
                if (coinsDialog != null) {
                    coinsDialog.show();
                    return;
                }
                coinsDialog = new CoinsChargeDialog(this.mContext, "钻石不足，请充值后再视频或语音喔", this.mContext.getString(R.string.confirm), this.mContext.getString(R.string.cancel), 0, "25");
                coinsDialog.onEventReceived(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        coinsDialog.dismiss();
                        coinsDialog = null;
                        CoinsChargeLauncher.startCoinsCharge(SpaceActivity.this, chatLayout, "4");
                    }

                    @Override
                    public void cancel() {
                        coinsDialog.dismiss();
                        coinsDialog = null;
                    }
                });
                coinsDialog.show();

            }
        }
    }

    /**
     * Checks the top activity of the most recent running task and matches it by class-name suffix.
     * Any class named SpaceActivity in a package ending ".ui.activitys" counts, and an empty task
     * list gives false.
     */
    public boolean isSpaceActivityOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            String currentActivity = runningTaskInfos.get(0).topActivity.getClassName();
            return currentActivity.endsWith(".ui.activitys.SpaceActivity");
        }
        return false;
    }

    /**
     * Profiles with sex 0 send goddessId and use the goddess rank endpoints; any other sex sends
     * manId and uses the man endpoints. Visitors also send their sex and use the visitor variant.
     * The profile must be non-null.
     */
    public void loadGiftRank(SpaceInfo spaceInfo) {
        Map<String, String> map = new HashMap<>();
        String url = null;
        if (spaceInfo.getSex() == 0) {
            map.put("goddessId", "" + spaceInfo.getuId());
            if (App.getLoginUser() == null) {
                url = ApiUrls.GODDESS_GIFT_RANK_VISITOR;
                map.put("sex", App.getVisitorSex() + "");
            } else {
                url = ApiUrls.GODDESS_GIFT_RANK;
            }
        } else {
            map.put("manId", "" + spaceInfo.getuId());
            if (App.getLoginUser() == null) {
                url = ApiUrls.MAN_GIFT_RANK_VISITOR;
                map.put("sex", App.getVisitorSex() + "");
            } else {
                url = ApiUrls.MAN_GIFT_RANK;
            }
        }
        MyRequest.sendPostRequest(url, map, new MyResponseCallback<GiftReceiveRank>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccessList(List<GiftReceiveRank> sendRanks) {
                if (sendRanks != null && sendRanks.size() > 0) {
                    giftRankLayout.setVisibility(View.VISIBLE);
                    giftRankAdapter.notifyBilionaireAdapter(sendRanks);
                    // The total is the sum of all counts, so counts 3, 5 and 2 show "10". An empty
                    // or null response hides the rank section.
                    int giftTotal = 0;
                    for (int i = 0; i < sendRanks.size(); i++) {
                        giftTotal += sendRanks.get(i).getCount();
                    }
                    giftTotalTv.setText(giftTotal + "");
                } else {
                    giftRankLayout.setVisibility(View.GONE);
                }
            }
        }, GiftReceiveRank.class, true);
    }

    /**
     * Refreshes the stored perfect status on every resume. The profile itself is reloaded only
     * after a handler has set needsRefresh to false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.loadPerfectStatus();
        if (!needsRefresh) {
            loadSpaceInfo(userId);
            needsRefresh = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 通过 IMClient sendMessage 发送打招呼文本消息
     */
    public void sendSayHiMessage(String targetId, String message) {
        // Builds a private text message to targetId, stamped with the current time and the current
        // IM user as sender. On success the sent message is posted to the default EventBus. The
        // attached and error callbacks do nothing.
        TextMessage messages = TextMessage.obtain(message);
        Message message2 = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messages);
        message2.setSentTime(System.currentTimeMillis());
        message2.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        RongIMClient.getInstance().sendMessage(message2, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }
        });

    }

}
