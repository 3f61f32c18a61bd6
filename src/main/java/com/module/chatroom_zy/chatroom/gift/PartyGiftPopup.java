/*
 * Drives the room gift panel from opening to delivery. showPopup builds the seat selector and
 * fetches the gift list and balance, and renderGroups lays the groups out as consecutive pages of
 * one ViewPager with one tab per group. Paging and tabs stay in step through the shared
 * isUserClickTab flag, which tells onTabSelected whether to move the pager. Tapping a cell reaches
 * selectGift through onClickItem, and the send button reaches sendGift. sendGift picks the
 * receivers and calls chatRoomSendGift, and only when that succeeds does it post the messages and
 * reload the balance. resetPopup clears the selection and the groups, so the next showPopup
 * fetches them again.
 */
package com.module.chatroom_zy.chatroom.gift;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.module.chatroom_zy.beans.Gift;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.adapters.GiftViewPagerAdapter;
import com.module.chatroom_zy.chatroom.gift.beans.GiftSelectorBlock;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftGroup;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftProduct;
import com.module.chatroom_zy.chatroom.gift.beans.Wallet;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffectResource;
import com.module.chatroom_zy.chatroom.gift.listeners.OnGiftPopupHandleListener;
import com.module.chatroom_zy.chatroom.gift.listeners.OnPartyGiftParcelItemClickListener;
import com.module.chatroom_zy.chatroom.gift.utils.ShowUtils;
import com.module.chatroom_zy.chatroom.gift.views.PartyGiftItemView;
import com.module.chatroom_zy.utils.ResUtil;
import com.module.chatroom_zy.utils.UserInfoUtils;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;

import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 房间礼物面板：礼物分组 tab、分页的礼物网格、背包、余额和赠送对象。面板加在 Activity 布局中
 * containerId 所指的容器里，显示与关闭只切换可见性。送出成功后发 seatGift（每个接收者一条）和
 * danmuGift 消息，并在本地同样处理，送礼人自己也能看到特效。
 */
public class PartyGiftPopup implements View.OnClickListener, OnPartyGiftParcelItemClickListener<Object> {
    /** 每页 2 行 4 列 */
    private static final int MAX_SIZE_PER_PAGE = 8;
    /**
     * Id of the one regular gift group. renderGroups keys its page map by group id, so this must
     * differ from the parcel group's id, or one group's page list would replace the other's.
     */
    private static final long GIFT_GROUP_ID = 1L;

    /**
     * Describes the execution of onClick(View). It is built once when the class loads and used by
     * onClick on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("PartyGiftPopup.java", PartyGiftPopup.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.module.chatroom_zy.chatroom.gift.PartyGiftPopup", "android.view.View", "view", "", "void"), 1);
    }

    public TabLayout mGiftGroupTabLayout;
    /** tab 是用户点的（PartyGiftPopup$3），选中后要把分页翻到该分组 */
    public boolean isUserClickTab;

    private final ActivityChatRoom activityChatRoom;
    private final View mPopupView;
    private final ViewPager mViewPager;
    private final GiftViewPagerAdapter mPagerAdapter;
    private final TextView mTvCoinValue;
    /**
     * Only coin is shown in tvCoinValue, and goldBean is kept alongside it. Both are overwritten
     * on every successful requestWallet.
     */
    private final Wallet mWallet = new Wallet();
    private GiftSelectorBlock mGiftSelectorBlock;
    private OnGiftPopupHandleListener mOnGiftPopupHandleListener;
    /**
     * At most one product has isSelected set at a time, because selectGift clears the old one
     * before marking the new one.
     */
    private PartyGiftProduct mSelectedGift;
    /** 指定的接收者（从资料卡、评论打开时），为空时送给选中的麦上用户 */
    private User mTargetUser;
    private long mPartyId;
    private boolean isShowing;

    /**
     * Inflates with attachToRoot false and then calls addView, so the view gets the container's
     * layout params. It starts GONE, and nothing shows until showPopup.
     */
    public PartyGiftPopup(ActivityChatRoom activity, View rootView, int containerId) {
        this.activityChatRoom = activity;
        ViewGroup container = rootView.findViewById(containerId);
        mPopupView = LayoutInflater.from(activity).inflate(R.layout.view_popup_gift_layout, container, false);
        mPopupView.setVisibility(View.GONE);
        container.addView(mPopupView);

        mGiftGroupTabLayout = mPopupView.findViewById(R.id.tl_tab_gift);
        mViewPager = mPopupView.findViewById(R.id.party_tab_viewPager);
        mTvCoinValue = mPopupView.findViewById(R.id.tvCoinValue);
        mPagerAdapter = new GiftViewPagerAdapter(activity).setMaxSizePerPage(MAX_SIZE_PER_PAGE).setGiftItemClickListener(this);
        mPagerAdapter.setEmptyTip(ResUtil.getString(R.string.party_parcel_tab_empty_tip));
        mViewPager.setAdapter(mPagerAdapter);
        // 翻页跨分组时让 tab 跟上；这里的选中不是用户点的，不再回头翻页
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Walks every group and selects the tab whose page list holds the new page. With a
                // 10-gift group on pages 0 and 1 and the parcel group on page 2, swiping to page 2
                // selects tab 1. Swiping back to page 1 selects tab 0, and clearing the flag first
                // stops onTabSelected from snapping the pager to page 0.
                List<PartyGiftGroup> groups = mPagerAdapter.getGroupList();
                for (int i = 0; i < groups.size(); i++) {
                    List<Integer> positions = mPagerAdapter.getPositionListByGroupId(groups.get(i).getGroupId());
                    TabLayout.Tab tab = mGiftGroupTabLayout.getTabAt(i);
                    if (positions != null && positions.contains(position) && tab != null && !tab.isSelected()) {
                        isUserClickTab = false;
                        tab.select();
                    }
                }
            }
        });
        mGiftGroupTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab indices match group indices because renderGroups adds one tab per group in
                // list order. In the example above, clicking tab 1 moves the pager to page 2, the
                // first page of the parcel group.
                if (isUserClickTab) {
                    isUserClickTab = false;
                    List<Integer> positions = mPagerAdapter.getPositionListByGroupId(
                            mPagerAdapter.getGroupList().get(tab.getPosition()).getGroupId());
                    if (positions != null && !positions.isEmpty()) {
                        mViewPager.setCurrentItem(positions.get(0));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // All three go through onClick and on to onClickAroundBody, which branches on the view id.
        mPopupView.findViewById(R.id.popup_background).setOnClickListener(this);
        mPopupView.findViewById(R.id.tvSendGift).setOnClickListener(this);
        mPopupView.findViewById(R.id.llRecharge).setOnClickListener(this);
    }

    public void setOnGiftPopupHandleListener(OnGiftPopupHandleListener listener) {
        this.mOnGiftPopupHandleListener = listener;
    }

    public void setPartyId(long partyId) {
        this.mPartyId = partyId;
    }

    /**
     * @param user 指定接收者；null 时在麦上用户中选择
     */
    public void renderUser(User user) {
        this.mTargetUser = user;
    }

    public void showPopup() {
        // 麦位来自房间 KV，面板第一次打开时才建选择区
        if (mGiftSelectorBlock == null) {
            mGiftSelectorBlock = new GiftSelectorBlock(mPopupView, true);
        }
        // Refreshed on every open, so the receiver list follows seat changes made while the panel
        // was hidden. The selector is hidden when renderUser set a target user.
        refreshDataGiftSelectorBlock();
        mGiftSelectorBlock.refreshVisible(mTargetUser == null);
        // The gift list is fetched only while the adapter reports no pages, which is the case on
        // the first open or after resetPopup emptied it. The balance is reloaded on every open.
        if (mPagerAdapter.getCount() == 0) {
            requestGiftGroups();
        }
        requestWallet();
        mPopupView.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    public void dismissPopup(Runnable onDismissed) {
        // Only hides the view and keeps the tabs, pages and selection for the next showPopup. The
        // listener's onDismiss runs before the caller's onDismissed.
        mPopupView.setVisibility(View.GONE);
        isShowing = false;
        if (mOnGiftPopupHandleListener != null) {
            mOnGiftPopupHandleListener.onDismiss();
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 清掉选中的礼物和接收者，下次打开重新拉取礼物
     */
    public void resetPopup() {
        // The selection flag lives on the product object, so it is cleared here together with the
        // adapter's select id. renderGroups with an empty list then removes every tab and gives
        // the adapter zero pages.
        if (mSelectedGift != null) {
            mSelectedGift.isSelected = false;
            mSelectedGift = null;
        }
        mTargetUser = null;
        mPagerAdapter.setSelectId(0);
        renderGroups(new ArrayList<>());
    }

    /**
     * 麦位变化后刷新可选的接收者
     */
    public void refreshDataGiftSelectorBlock() {
        // Does nothing before the first showPopup, since the selector block is only created there.
        if (mGiftSelectorBlock != null) {
            mGiftSelectorBlock.refreshData();
            mGiftSelectorBlock.updateSelectedUI();
        }
    }

    @Override
    public void onClickItem(Object item) {
        // Any other item type is ignored.
        if (item instanceof PartyGiftProduct) {
            selectGift((PartyGiftProduct) item);
        }
    }

    @Override
    public void onClick(View view) {
        // Builds the join point from ajc$tjp_0 and hands this popup, the view and the join point
        // to AspectClickGapHandler as a closure. The id-based handling itself is in
        // onClickAroundBody.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(
                new PartyGiftPopupClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, and given the popup explicitly, so it reaches private members such as sendGift
     * through that reference. A tap on the background dismisses the panel without a callback.
     */
    static final void onClickAroundBody(PartyGiftPopup popup, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.popup_background) {
            popup.dismissPopup(null);
        } else if (id == R.id.tvSendGift) {
            popup.sendGift();
        } else if (id == R.id.llRecharge) {
            // The panel stays open while the charge screen runs. The shown balance is reloaded
            // only by showPopup or after a successful send.
            popup.activityChatRoom.startActivity(new Intent(popup.activityChatRoom, CoinsChargeActivity.class));
        }
    }

    /**
     * Tapping the selected gift again keeps it selected, since there is no toggle off. The
     * adapter's select id lets cells bound later show the selection.
     */
    private void selectGift(PartyGiftProduct gift) {
        if (mSelectedGift != null && mSelectedGift != gift) {
            mSelectedGift.isSelected = false;
            renderSelectEffect(mSelectedGift);
        }
        mSelectedGift = gift;
        gift.isSelected = true;
        mPagerAdapter.setSelectId(gift.productId);
        renderSelectEffect(gift);
    }

    /**
     * 只在格子仍显示这个礼物时刷新它，复用的格子不受影响
     */
    private void renderSelectEffect(PartyGiftProduct gift) {
        // itemView is whatever cell last bound this product. If that cell has since been reused
        // for another product, mGiftProduct no longer matches and nothing is redrawn.
        if (gift.itemView instanceof PartyGiftItemView && ((PartyGiftItemView) gift.itemView).mGiftProduct == gift) {
            ((PartyGiftItemView) gift.itemView).setSelectEffect(gift);
        }
    }

    private void requestGiftGroups() {
        if (mOnGiftPopupHandleListener != null) {
            // The listener hears about the request before it is sent.
            mOnGiftPopupHandleListener.onRequestGiftGroup();
        }
        AppServicesHolder.appServices.chatroomApi.getGitfList(activityChatRoom, new MyResponseCallback<Gift>() {
            @Override
            public void onSuccessList(List<Gift> gifts) {
                // Each Gift maps field by field onto a fresh product, with coin becoming price and
                // pic becoming cover.
                List<PartyGiftProduct> products = new ArrayList<>();
                for (Gift gift : gifts) {
                    PartyGiftProduct product = new PartyGiftProduct();
                    product.productId = gift.getId();
                    product.name = gift.getName();
                    product.cover = gift.getPic();
                    product.price = gift.getCoin();
                    product.type = gift.getType();
                    products.add(product);
                }
                List<PartyGiftGroup> groups = new ArrayList<>();
                // Two groups in fixed order: regular gifts first, then the parcel group with no
                // gifts set. renderGroups still gives the parcel group one page.
                groups.add(new PartyGiftGroup().setGroupId(GIFT_GROUP_ID).setTitle(ResUtil.getString(R.string.gift)).setGifts(products));
                // 背包分组没有物品时显示空页
                groups.add(new PartyGiftGroup().setGroupId(PartyGiftGroup.PARCEL_UNIQUE_GROUP_ID)
                        .setTitle(ResUtil.getString(R.string.party_gift_popup_parcel_title)));
                renderGroups(groups);
            }
        });
    }

    /**
     * 每个分组占 ceil(数量/每页数) 页，至少 1 页；tab 的自定义视图带上分组下标供点击时选中
     */
    private void renderGroups(List<PartyGiftGroup> groups) {
        // LinkedHashMap keeps the page lists in group order. Pages per group are rounded up: 10
        // items give (10+7)/8 = 2 pages, 8 give 1, and 0 give max(1, 0) = 1. Page numbers run on
        // across groups, so after a 2-page group the next group starts at page 2.
        Map<Long, List<Integer>> positionMap = new LinkedHashMap<>();
        int pageCount = 0;
        // Old tabs are removed first, so repeated calls, including the empty one from resetPopup,
        // do not pile up tabs.
        mGiftGroupTabLayout.removeAllTabs();
        for (int i = 0; i < groups.size(); i++) {
            PartyGiftGroup group = groups.get(i);
            // When both gifts and parcels are set, gifts is used.
            int size = group.gifts != null ? group.gifts.size() : group.parcels != null ? group.parcels.size() : 0;
            int pages = Math.max(1, (size + MAX_SIZE_PER_PAGE - 1) / MAX_SIZE_PER_PAGE);
            List<Integer> positions = new ArrayList<>();
            for (int p = 0; p < pages; p++) {
                positions.add(pageCount++);
            }
            positionMap.put(group.getGroupId(), positions);

            View tabView = LayoutInflater.from(activityChatRoom).inflate(R.layout.layout_tab_gift_group, null);
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setText(group.getTitle());
            tabView.setTag(R.id.party_tab_index, i);
            tabView.setOnClickListener(new PartyGiftPopup$3(this));
            // Only the first tab is added as selected.
            mGiftGroupTabLayout.addTab(mGiftGroupTabLayout.newTab().setCustomView(tabView), i == 0);
        }
        // The adapter gets the groups, the total page count and the map before
        // notifyDataSetChanged, so the pager sees all three together.
        mPagerAdapter.setGroupList(groups).setGlobalPageSize(pageCount).setGroupPositionMap(positionMap);
        mPagerAdapter.notifyDataSetChanged();
    }

    private void requestWallet() {
        AppServicesHolder.appServices.chatroomApi.getBalance(activityChatRoom, new MyResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // fastjson's getIntValue yields 0 when the key is missing, so a reply without coin
                // shows a balance of 0.
                mWallet.coin = data.getIntValue("coin");
                mWallet.goldBean = data.getIntValue("goldBean");
                mTvCoinValue.setText(String.valueOf(mWallet.coin));
            }
        });
    }

    private List<User> getReceivers() {
        List<User> receivers = new ArrayList<>();
        // A target set through renderUser wins over the seat selection, so only that one user
        // receives the gift. Each call builds a new list.
        if (mTargetUser != null) {
            receivers.add(mTargetUser);
        } else {
            receivers.addAll(GiftExtraInfoManager.INSTANCE.getSelectedUsers());
        }
        return receivers;
    }

    private void sendGift() {
        if (mSelectedGift == null) {
            ShowUtils.toast(ResUtil.getString(R.string.please_select_gift));
            return;
        }
        final List<User> receivers = getReceivers();
        if (receivers.isEmpty()) {
            ShowUtils.toast(ResUtil.getString(R.string.live_view_popup_gift_select_tips));
            return;
        }
        // The gift and the receivers are held in finals, so the callback uses what was chosen at
        // tap time even if the selection changes before the reply.
        final PartyGiftProduct gift = mSelectedGift;
        if (mOnGiftPopupHandleListener != null) {
            mOnGiftPopupHandleListener.onRequestSendGift(gift);
        }
        // Receiver ids are joined by commas; for example, users 5 and 7 give "5,7".
        StringBuilder goddessIds = new StringBuilder();
        for (User receiver : receivers) {
            if (goddessIds.length() > 0) {
                goddessIds.append(",");
            }
            goddessIds.append(receiver.getUserId());
        }
        // The messages and the balance reload happen only in onSuccess, after the server accepted
        // the gift. productId is narrowed to int for this call.
        AppServicesHolder.appServices.chatroomApi.chatRoomSendGift(activityChatRoom, ActivityChatRoom.chatroomId,
                goddessIds.toString(), gift.price, 1, (int) gift.productId, new MyResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        sendGiftMessages(gift, receivers);
                        requestWallet();
                    }
                });
    }

    /**
     * 每个接收者一条 seatGift（data.uid 为接收者），再发一条 danmuGift（query 带接收者名单）
     */
    private void sendGiftMessages(PartyGiftProduct gift, List<User> receivers) {
        StringBuilder names = new StringBuilder();
        for (User receiver : receivers) {
            JSONObject data = new JSONObject();
            data.put("uid", receiver.getUserId());
            sendAndShow(JSON.toJSONString(buildEffect(gift, receiver, null)), "seatGift", data);
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(receiver.getNickname());
        }
        // isAll needs no fixed target, more than one receiver and every available seat user
        // chosen. 3 of 3 gives true and 2 of 3 gives false. 1 of 1 also gives false, because a
        // single receiver never counts as all.
        boolean isAll = mTargetUser == null && receivers.size() > 1
                && receivers.size() == GiftExtraInfoManager.INSTANCE.getAvailableList().size();
        String query;
        // Names are URL-encoded as UTF-8 so the separators and non-ASCII nicknames survive in the
        // query. If encoding throws, the names are dropped and only isAll and the count are sent.
        try {
            query = "isAll=" + isAll + "&receiverNames=" + URLEncoder.encode(names.toString(), "utf-8")
                    + "&receiverNumber=" + receivers.size();
        } catch (UnsupportedEncodingException e) {
            query = "isAll=" + isAll + "&receiverNumber=" + receivers.size();
        }
        // The danmu effect names only the first receiver. The list is never empty here, because
        // sendGift returns early when there are no receivers.
        sendAndShow(JSON.toJSONString(buildEffect(gift, receivers.get(0), query)), "danmuGift", null);
    }

    private void sendAndShow(String content, String type, JSONObject data) {
        // Sent as the logged-in user with the given type and extra data. The returned Message is
        // what gets processed locally.
        Message message = activityChatRoom.rongIMChatRoom.sendMessageChatroomText(
                UserInfoUtils.getUserInfoForLoginUser(), content, type, data);
        // 房间消息不会回到发送者，自己这边直接处理
        activityChatRoom.onEventMainThreadMessageProcess.onEventMessageProcess(message);
    }

    private PartyGiftEffect buildEffect(PartyGiftProduct gift, User receiver, String query) {
        PartyGiftEffectResource resource = new PartyGiftEffectResource();
        resource.setGiftName(gift.name);
        resource.setImage(gift.cover);
        resource.setSenderName(App.getLoginUser().getNickName());
        resource.setSenderCover(App.getLoginUser().getPhoto());
        resource.setReceiverName(receiver.getNickname());
        resource.setReceiverCover(receiver.getPortrait());
        resource.setQuery(query);
        PartyGiftEffect effect = new PartyGiftEffect();
        effect.setLiveGiftEffectResource(resource);
        // transactionId and timestamp come from two separate clock reads, so they can differ
        // slightly. query is null for seatGift effects.
        effect.setTransactionId(System.currentTimeMillis());
        effect.setTimestamp(System.currentTimeMillis());
        effect.setEffectDisplayTime(3000);
        return effect;
    }
}
