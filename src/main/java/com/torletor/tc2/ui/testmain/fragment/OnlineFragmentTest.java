/*
 * Shows a two-column grid of index entries, fetched from ApiUrls.indexList with remake "2", under
 * a row of recommended user photos and a featured entry. onCreateView builds the grid and the
 * refresh listener, may insert a banner, then calls loadData for the current page. Each successful
 * page load calls loadRecommendPhotos, which refills the shared photos list and rebuilds the row.
 * SpaceClickListener reads photos by index, and FeaturedClickListener uses this fragment's
 * context. An item's say-hi action either sends a greeting or, for an already greeted item and VIP
 * status "0", shows an OpenVipDialog.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.LazyFragment;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.models.RecomUserPhoto;
import com.torletor.tc2.models.SayHiBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.adapter.OnlineAdapter;
import com.torletor.tc2.ui.adapter.TCAdapter;
import com.torletor.tc2.ui.banner.BannerInit;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.OpenVipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineFragmentTest
    extends LazyFragment implements OnlineAdapter.LoadingListener
{

    private View rootView;
    private HotokRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private OnlineAdapter adapter;
    private int page = 1;

    /**
     * Remembers the item whose say-hi action was last used.
     */
    private IndexBean selectedBean;
    private OpenVipDialog vipDialog;

    /**
     * Set true by onCreateView and read by both lazyLoad and loadData, which each clear it.
     */
    private boolean firstLoad = false;

    @Override
    public void lazyLoad()
    {
        // Returns unless onCreateView has just set firstLoad and LazyFragment's loaded flag is
        // true. When it passes, firstLoad is cleared, so the loadData call that follows in
        // onCreateView shows no loading dialog.
        if (!firstLoad || !loaded)
        {
            return;
        }
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            }
        }, 1);
        firstLoad = false;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstantceState)
    {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_online_index_test, null);
        RelativeLayout relativeBase = rootView.findViewById(R.id.online_relative_base);
        initViews();
        setupRefresh();
        // Must be set before lazyLoad and loadData, which both read it.
        firstLoad = true;
        lazyLoad();
        // The banner is inserted only when app services enable this module for this fragment.
        if (AppServicesHolder.appServices.isModuleEnabled("OnlineFragmentTest", "initBanner"))
        {
            BannerInit.showBannerInRecycler(mActivity, recyclerView, "1");
        }
        loadData();
        return rootView;
    }

    /**
     * Filled only by loadRecommendPhotos; SpaceClickListener reads it by position, so it must stay
     * in step with the views in the row.
     */
    List<RecomUserPhoto> photos = new ArrayList<>();
    private void showRecommendPhotos()
    {
        // Skipped when the fragment is not added, because getContext and getString need a host.
        if (isAdded())
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int padding = Globals.services.viewUtils.dpToPx(15);
            // The row above the grid that shows the photos and the featured entry.
            LinearLayout photoRow = rootView.findViewById(R.id.ll_hot);
            // Cleared first because this runs after every successful page load; otherwise the row
            // would keep growing.
            photoRow.removeAllViews();
            for (int i = 0; i < photos.size(); i++)
            {
                View photoView = inflater.inflate(R.layout.item_online_hot_photo, null);
                ShapedImageView imgPhoto = photoView.findViewById(R.id.iv_Photo);
                TextView txtName = photoView.findViewById(R.id.txt_nickname);
                photoView.setPadding(0, 0, padding, 0);
                ImageLoader2.displayImage200(imgPhoto,photos.get(i).getPhoto());
                txtName.setText(photos.get(i).getNickName());
                // Only the position is kept, and the listener reads photos.get(index) at click
                // time, so a later refill changes which user a view opens.
                int index = i;
                photoView.setOnClickListener(new SpaceClickListener(OnlineFragmentTest.this, index));
                photoRow.addView(photoView);


            }

            // The featured entry reuses the photo item layout and is always added after all
            // photos.
            View entryView = inflater.inflate(R.layout.item_online_hot_photo, null);
            ShapedImageView imgPhoto = entryView.findViewById(R.id.iv_Photo);
            TextView txtName = entryView.findViewById(R.id.txt_nickname);
            entryView.setPadding(0, 0, padding, 0);
            imgPhoto.setImageResource(R.mipmap.m_video_entry);
            txtName.setText(getString(R.string.pub_online_featured));

            entryView.setOnClickListener(new FeaturedClickListener(OnlineFragmentTest.this));
            photoRow.addView(entryView);

        }
    }

    private void sendSayHi(int uid)
    {
        AppServicesHolder.appServices.userApi.sayHi(mActivity, String.valueOf(uid), new MyResponseCallback<SayHiBean.DataBean>()
        {
            @Override
            public void onSuccessList(List<SayHiBean.DataBean> dataBeans)
            {

                // For each returned entry whose remake is "go", every displayed item whose uid
                // matches the first returned entry's target id gets sayHi 1. The whole adapter is
                // then redrawn.
                for (int i = 0; i < dataBeans.size(); i++)
                {
                    if (dataBeans.get(i).getRemake().equals("go"))
                    {
                        for (int j = 0; j < adapter.getItemCount(); j++)
                        {
                            //修改当前列表打招呼
                            IndexBean mIndexBean = adapter.getDisplayItems().get(j);
                            if (mIndexBean != null)
                            {
                                if (String.valueOf(mIndexBean.getUId()).equals(dataBeans.get(0).getTargetId()))
                                {
                                    adapter.getDisplayItems().get(j).setSayHi(1);
                                }
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void setupRefresh()
    {

        // Same paging rules as the hot list: refresh() advances the page, and the other three
        // callbacks go back to page 1.
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener()
        {
            @Override
            public void loadMore()
            {
                page = 1;
                loadData();
            }

            @Override
            public void onErrorViewClick()
            {
                page = 1;
                loadData();
            }

            @Override
            public void onEmptyViewClick()
            {
                page = 1;
                loadData();
            }

            @Override
            public void refresh()
            {

                page++;
                loadData();
            }
        });

    }

    private void loadRecommendPhotos()
    {
        Map<String, String> params = new HashMap<>();
        // Recommendations are always taken from page 1, whatever page the grid is on.
        params.put("page", "1");
        params.put("pageSize", MatchConstants.startAge);
        //获取推荐列表
        MyRequest.sendPostRequest(ApiUrls.recomUserPhoto, params, new MyResponseCallback<RecomUserPhoto>()
        {
            @Override
            public void onFailure(MyException e)
            {
                // On failure, the photos list and the row are left as they were.
                super.onFailure(e);
            }

            @Override
            public void onSuccessList(List<RecomUserPhoto> lists)
            {
                super.onSuccessList(lists);
                // Replaces the previous recommendations rather than appending, then rebuilds the
                // row from them.
                photos.clear();
                photos.addAll(lists);
                showRecommendPhotos();
            }

        }, RecomUserPhoto.class, true);

    }


    private void setupList()
    {
        recyclerView = rootView.findViewById(R.id.list_view);
        GridLayoutManager llm = new GridLayoutManager(mActivity,2);
        // Position 0 spans both columns and every other position spans one. Position 0 therefore
        // gets a full-width row, and positions 1 and 2 share the next row.
        llm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                if (position==0){
                    return 2;
                }
                else {
                    return 1;
                }

            }
        });
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new OnlineAdapter(mActivity);
        adapter.setHasStableIds(true);
        // This fragment receives the adapter's loading callbacks.
        adapter.setOnLoadingListenr(this);
        adapter.setListener(new OnlineAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(IndexBean bean)
            {
                ActivityNavigator.startActivityWithExtras(mActivity, SpaceActivity.class,
                    bean.getUId() + "", bean.getSex() + "");
            }
        });

        recyclerView.setAdapter(adapter);

        // Handles the item's say-hi action, separately from the item click that opens
        // SpaceActivity.
        adapter.setExternalListener(new TCAdapter.OnTCItemClickListener()
        {
            @Override
            public void onItemClick(IndexBean bean)
            {
                selectedBean = bean;
                if (bean.getSayHi() == 1)
                {
                    // Only VIP status "0" gets the dialog, created once and then reused; any other
                    // status does nothing for an item that was already greeted.
                    if (App.getLoginUser().getVipStatus("").equals("0"))
                    {
                        if (vipDialog != null)
                        {
                            vipDialog.show();
                        }
                        else
                        {
                            vipDialog = new OpenVipDialog(mActivity,
                                "开通VIP才能向MM发起视频语音哦",
                                "11",null);
                            vipDialog.show();
                        }
                    }
                }
                else
                {
                    // Not yet greeted: the greeting is sent, and the response marks the matching
                    // items.
                    sendSayHi(bean.getUId());
                }
            }
        });
    }

    private void initViews()
    {
        refreshLayout = rootView.findViewById(R.id.online_refresh_layout);
        refreshLayout.setEnableLoadMore(true);
        setupList();
    }

    private void loadData()
    {
        // Shows the loading dialog only on the first call after onCreateView, unless lazyLoad has
        // already cleared the flag.
        if (firstLoad)
        {
            loading(getString(R.string.loading));
            firstLoad = false;
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", MatchConstants.startAge);
        params.put("search", "");
        params.put("remake", "2");
        MyRequest.sendPostRequest(ApiUrls.indexList, params, new MyResponseCallback<IndexBean>()
        {
            @Override
            public void onFailure(MyException e)
            {
                super.onFailure(e);
                // The loading dialog is dismissed on both failure and success, even if it was
                // never shown.
                dissLoad();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccessList(List<IndexBean> lists)
            {
                super.onSuccessList(lists);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dissLoad();
                if (page == 1)
                {
                    adapter.clearItems();
                    if (lists == null || lists.size() == 0)
                    {
                        refreshLayout.setViewState(1);
                    }
                    else
                    {
                        refreshLayout.setViewState(2);
                    }
                }

                if (lists != null && lists.size() > 0)
                {

                    if (adapter != null)
                    {
                        adapter.refreshItems(lists);
                        // Same scroll target as the hot list. For example, with startAge "20" and
                        // page 2: 20 × 1 + 1 = 21.
                        int itemCount = Integer.valueOf(MatchConstants.startAge) * (page - 1) + 1;
                        if (page > 1 && adapter.getItemCount() >= itemCount)
                        {
                            recyclerView.scrollToPosition(itemCount);
                        }
                    }
                }

                // Reloads recommendations after every successful page, later pages included, which
                // rebuilds the photo row each time.
                loadRecommendPhotos();

            }
        }, IndexBean.class, true);
    }
}
