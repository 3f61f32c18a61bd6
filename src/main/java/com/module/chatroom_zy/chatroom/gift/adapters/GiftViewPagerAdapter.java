/*
 * Pages a set of gift groups in a ViewPager, each page a four-column grid of at most
 * maxSizePerPage items. The caller supplies the groups, the total page count and a map from group
 * id to the global page positions that group occupies, all through chained setters; none of these
 * are computed here. When a page is instantiated, its position is looked up in that map to find
 * the group and the page's rank within it. The matching slice of gifts, or failing that of
 * parcels, is shown, and an empty-tip view stands in for a group with neither. Slices are recorded
 * per position for later lookup, and helper methods map positions to groups and tell when paging
 * crosses into another group's tab.
 */
package com.module.chatroom_zy.chatroom.gift.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.common.globals.Globals;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftGroup;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftProduct;
import com.module.chatroom_zy.chatroom.gift.beans.PartyParcelProduct;
import com.module.chatroom_zy.chatroom.gift.listeners.OnPartyGiftParcelItemClickListener;

import com.torletor.app.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<PartyGiftGroup> groupList = new ArrayList<>();//分组
    private int globalPageSize = 0;//总页数
    private Map<Long, List<Integer>> groupPositionMap = new HashMap<>();//各分组下标记录

    private OnPartyGiftParcelItemClickListener giftParcelItemClickListener;
    /**
     * Custom text for the empty-parcel view; while it is empty the layout's own text stays.
     */
    private String mEmptyTip = "";
    /**
     * Text view of the most recently inflated empty view, so setEmptyTip can update a page that is
     * already shown.
     */
    private TextView tvEmptyTip;
    /**
     * Reflects the last page instantiated: a parcel page sets it to false, an empty page sets it
     * to true, and a gift page leaves it unchanged.
     */
    private boolean mIsParcelEmpty = true;

    /**
     * Slice of gifts shown at each instantiated page position, kept for getPageLiveGiftByPosition;
     * an entry is overwritten when its page is rebuilt and is not removed in destroyItem.
     */
    private Map<Integer, List<PartyGiftProduct>> pageLiveGiftMap = new LinkedHashMap<>();
    /**
     * Same per-position record for parcel pages, read by getPageLiveParcelByPosition.
     */
    private Map<Integer, List<PartyParcelProduct>> pageLiveParcelMap = new LinkedHashMap<>();
    private Long selectId = 0L;//选中的产品id

    private int maxSizePerPage;//每页支持的最多item数量

    public GiftViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no groups the pager shows nothing even if globalPageSize is non-zero; otherwise the
        // caller's count must match the positions listed in groupPositionMap.
        if (groupList == null || groupList.size() == 0) {
            return 0;
        }
        return globalPageSize;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so equality with the view is
        // enough.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object viewPagerChild = getViewPagerChild(position);
        if (viewPagerChild == null) {
            return null;
        }
        container.addView((View) viewPagerChild);
        return viewPagerChild;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 根据position
     *
     * @param position item在全局的位置
     */
    private Object getViewPagerChild(int position) {
        long groupId = 0;
        if (groupPositionMap == null || groupPositionMap.size() <= 0 || groupList == null || groupList.size() <= 0) {
            return null;
        }
        List<Integer> positionList = null;
        // Finds the group whose page list contains this global position; positionList keeps that
        // list because the page's rank within the group is needed below.
        for (Map.Entry<Long, List<Integer>> entry : groupPositionMap.entrySet()) {
            //遍历map
            //list包含指针说明是该group下的分页
            positionList = entry.getValue();
            if (positionList.contains(position)) {
                groupId = entry.getKey();
                break;
            }
        }

        PartyGiftGroup giftGroup = null;
        //选中的分组
        for (Iterator<PartyGiftGroup> iterator = groupList.iterator(); iterator.hasNext(); ) {
            PartyGiftGroup group = iterator.next();
            if (group.getGroupId() == groupId) {
                giftGroup = group;
                break;
            }
        }

        if (giftGroup == null || positionList == null) {
            return null;
        }
        List<PartyGiftProduct> gifts = giftGroup.gifts;
        List<PartyParcelProduct> parcels = giftGroup.parcels;
        // Gifts take precedence: a group with any gifts never shows its parcels.
        if (gifts != null && gifts.size() > 0) {
            // Example: with maxSizePerPage 8, a group on positions [3, 4, 5] and 20 gifts,
            // position 5 has rank 2, so start is 16 and end is 24, clamped to 20, giving the last
            // 4 gifts.
            int subpageIndex = positionList.indexOf(position);
            //每页的起始位置
            int startIndex = subpageIndex * maxSizePerPage;
            int endIndex = (subpageIndex + 1) * maxSizePerPage;
            endIndex = endIndex > gifts.size() ? gifts.size() : endIndex;
            // subList is a view backed by the group's list, so the isSelected flags set below land
            // on the group's own products.
            List<PartyGiftProduct> gifts1 = gifts.subList(startIndex, endIndex);
            if (pageLiveGiftMap == null) {
                pageLiveGiftMap = new LinkedHashMap<>();
            }
            pageLiveGiftMap.put(position, gifts1);
            //设置选中item
            for (PartyGiftProduct liveGiftProduct : gifts1) {
                if (liveGiftProduct.getProductId() == selectId) {
                    liveGiftProduct.isSelected = true;
                } else {
                    liveGiftProduct.isSelected = false;
                }
            }
            GiftAdapter adapter = new GiftAdapter(giftParcelItemClickListener);
            adapter.setLiveGiftProduct(gifts1);
            RecyclerView recyclerView = new RecyclerView(context);
            // Four columns per row, matching the row test in SpacesItemDecoration.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.addItemDecoration(new SpacesItemDecoration(Globals.services.viewUtils.dpToPx(8f)));
            recyclerView.setAdapter(adapter);
            return recyclerView;
        } else if (parcels != null && parcels.size() > 0) {
            int subpageIndex = positionList.indexOf(position);
            //每页的起始位置
            int startIndex = subpageIndex * maxSizePerPage;
            int endIndex = (subpageIndex + 1) * maxSizePerPage;
            endIndex = endIndex > parcels.size() ? parcels.size() : endIndex;
            List<PartyParcelProduct> parcels1 = parcels.subList(startIndex, endIndex);
            if (pageLiveParcelMap == null) {
                pageLiveParcelMap = new LinkedHashMap<>();
            }
            pageLiveParcelMap.put(position, parcels1);
            ParcelAdapter adapter = new ParcelAdapter(giftParcelItemClickListener);
            adapter.setLiveParcelProduct(parcels1);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.addItemDecoration(new SpacesItemDecoration(Globals.services.viewUtils.dpToPx(8f)));
            recyclerView.setAdapter(adapter);
            mIsParcelEmpty = false;
            return recyclerView;
        } else if (parcels == null || parcels.size() == 0) {
            mIsParcelEmpty = true;
            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_live_parcel_empty, null);
            tvEmptyTip = emptyView.findViewById(R.id.tvEmptyTip);
            if (!TextUtils.isEmpty(mEmptyTip)) {
                tvEmptyTip.setText(mEmptyTip);
            }
            return emptyView;
        }
        return null;
    }

    public void setEmptyTip(String tip) {
        // A null or empty tip is ignored, and the previous text stays.
        if (!TextUtils.isEmpty(tip)) {
            mEmptyTip = tip;
            if (tvEmptyTip != null) {
                tvEmptyTip.setText(mEmptyTip);
            }
        }
    }


    /**
     * @return 礼物分组列表
     */
    public List<PartyGiftGroup> getGroupList() {
        return groupList;
    }


    public GiftViewPagerAdapter setGroupList(List<PartyGiftGroup> groupList) {
        this.groupList = groupList;
        return this;
    }

    public GiftViewPagerAdapter setGlobalPageSize(int globalPageSize) {
        this.globalPageSize = globalPageSize;
        return this;
    }

    public GiftViewPagerAdapter setGroupPositionMap(Map<Long, List<Integer>> groupPositionMap) {
        this.groupPositionMap = groupPositionMap;
        return this;
    }

    public GiftViewPagerAdapter setMaxSizePerPage(int maxSizePerPage) {
        this.maxSizePerPage = maxSizePerPage;
        return this;
    }

    public void setSelectId(long selectId) {
        this.selectId = selectId;
    }

    public GiftViewPagerAdapter setGiftItemClickListener(OnPartyGiftParcelItemClickListener itemClickListener) {
        this.giftParcelItemClickListener = itemClickListener;
        return this;
    }

    /**
     * 通过viewpager的position，获取其所在group的index列表
     *
     * @return null或者index列表
     */
    @Nullable
    public List<Integer> getPositionListByPosition(int position) {
        // Example: if group 7 holds pages [3, 4, 5], position 4 returns [3, 4, 5]; a position in
        // no group returns null.
        if (groupPositionMap == null || groupPositionMap.size() <= 0) {
            return null;
        }
        List<Integer> value;
        for (Map.Entry<Long, List<Integer>> entry : groupPositionMap.entrySet()) {
            //遍历map
            value = entry.getValue();
            if (value.contains(position)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 通过group的id，获取其所在group的index列表
     *
     * @return null或者index列表
     */
    public List<Integer> getPositionListByGroupId(long groupId) {
        if (groupPositionMap == null || groupPositionMap.size() <= 0) {
            return null;
        }
        for (Map.Entry<Long, List<Integer>> entry : groupPositionMap.entrySet()) {
            //遍历map
            if (entry.getKey() == groupId) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 两个position是否切换了tab
     *
     * @return true:切换了tab，false未切换
     */
    public boolean isSwitchTab(int currentPosition, int preChildPosition) {
        PartyGiftGroup currentTab = getGroupByPosition(currentPosition);
        PartyGiftGroup prePageTab = getGroupByPosition(preChildPosition);
        // If either position maps to no group, it counts as no switch.
        return currentTab != null && prePageTab != null && currentTab.getGroupId() != prePageTab.getGroupId();
    }

    /**
     * 通过viewpager的position，获取其所在的分组tab
     *
     * @return null或者tab
     */
    @Nullable
    private PartyGiftGroup getGroupByPosition(int position) {
        if (groupPositionMap == null || groupPositionMap.size() <= 0) {
            return null;
        }
        // If no page list contains the position, key stays 0, and only a group with id 0 can
        // match.
        long key = 0;
        for (Map.Entry<Long, List<Integer>> entry : groupPositionMap.entrySet()) {
            //遍历map
            List<Integer> value = entry.getValue();
            if (value.contains(position)) {
                //包含
                key = entry.getKey();
                break;
            }
        }
        for (PartyGiftGroup group : groupList) {
            if (group.getGroupId() == key) {
                return group;
            }
        }
        return null;
    }

    /**
     * Returns null for a position whose page has not been instantiated as a gift page.
     */
    public List<PartyGiftProduct> getPageLiveGiftByPosition(int position) {
        if (pageLiveGiftMap != null && pageLiveGiftMap.size() > 0) {
            return pageLiveGiftMap.get(position);
        }
        return null;
    }

    public List<PartyParcelProduct> getPageLiveParcelByPosition(int position) {
        if (pageLiveParcelMap != null && pageLiveParcelMap.size() > 0) {
            return pageLiveParcelMap.get(position);
        }
        return null;
    }

    public boolean isParcelEmpty() {
        return mIsParcelEmpty;
    }

    public void setParcelEmpty(boolean isEmpty) {
        mIsParcelEmpty = isEmpty;
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example: child positions 0 to 3 form the first row and get no gap; position 4 gives
            // 4 / 4 = 1, so it and every later row get space above.
            if (parent.getChildPosition(view) / 4 >= 1) {
                outRect.top = space;
            }
        }
    }
}
