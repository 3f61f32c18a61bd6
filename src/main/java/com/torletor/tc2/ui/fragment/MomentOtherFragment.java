/*
 * Shows a paged list of moments in a pull-to-refresh RecyclerView and opens a detail screen when a
 * moment is tapped. loadMoments is the single request path: the refresh, load-more, error-view and
 * empty-view callbacks, the refresh event, onResume and the visibility hint each set or keep the
 * shared page counter and then call it. The request URL depends on login state and on targetUid. A
 * success on page 1 clears the adapter and sets the view state, while later pages only append.
 * onCreateView must run before any load, because it builds the views, registers with EventBus and
 * sets needLoad; onDestroyView unregisters.
 */
package com.torletor.tc2.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.LazyFragment;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.models.MsgEventRefreshMomentList;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.MomentDetialActivity;
import com.torletor.tc2.ui.adapter.MomentAdapter;
import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.IntercepedHorizonScrollRecycleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import es.dmoral.toasty.Toasty;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*
* 动态列表界面
* */

public class MomentOtherFragment extends LazyFragment{
    private MomentAdapter momentAdapter;
    private HotokRefreshLayout refreshLayout;
    private IntercepedHorizonScrollRecycleView recyclerView;
    /**
     * 1-based page number sent with each request; page 1 means replace the list, and any higher
     * page means append to it.
     */
    private int page = 1;
    /**
     * Set true in onCreateView; the first loadMoments call that still sees it shows the loading
     * dialog and clears it, and lazyLoad also clears it after posting a load.
     */
    private boolean needLoad;
    /**
     * The uid passed to the constructor; the no-arg constructor leaves it null. onDestroy clears it.
     */
    private String targetUid;

    /**
     * Inflated in onCreateView; initViews and initRecyclerView look up child views in it, so they
     * only work after inflation.
     */
    View rootView;

    public MomentOtherFragment(){
    }
    /**
     * With a non-empty uid, a logged-in user gets that user's moments instead of the general list.
     */
    @SuppressLint("ValidFragment")
    public MomentOtherFragment(String uid) {
        targetUid = uid;
    }

    /*初始化刷新控件*/
    private void initRefreshLayout() {
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            /*加载更多*/
            @Override
            public void loadMore() {
                // Only a logged-in user advances the page; every other path resets page to 1, so a
                // guest's list never goes past page 1.
                if(App.getLoginUser() != null){
                    page ++ ;
                    loadMoments();
                }
            }


            @Override
            public void refresh() {
                // Resetting to 1 makes the success handler clear the adapter before adding the new
                // batch.
                page = 1 ;
                loadMoments();
            }

            /*当网络访问错误时*/
            @Override
            public void onErrorViewClick() {
                // Retrying from page 1 lets a successful response replace the error view through
                // setViewState.
                page = 1;
                loadMoments();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadMoments();
            }

        });

    }

    /*初始化RecyclerView*/
    private void initRecyclerView() {
        momentAdapter = new MomentAdapter(mActivity);
        momentAdapter.setListener(new MomentAdapter.MomentActionListener() {
            /*点击条目跳转到详情*/
            @Override
            public void onItemClick(Moment moment) {
                // When the login check returns false, the detail screen is not opened.
                if (!LoginGuard.checkLogin(mActivity)) {
                    return;
                }
                Intent intent = new Intent(getContext(), MomentDetialActivity.class);
                // The detail screen receives the moment id and the author uid as the extras
                // "dynamic_id" and "uid".
                intent.putExtra("dynamic_id",moment.getDynamicId());
                intent.putExtra("uid",moment.getuId());
                startActivity(intent);
            }
        });

        recyclerView = (IntercepedHorizonScrollRecycleView)rootView.findViewById(R.id.moment_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(momentAdapter);

        // Horizontal scrolling of the custom list is enabled while it scrolls vertically, and
        // disabled again once it settles to idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ((IntercepedHorizonScrollRecycleView)recyclerView).setCanHoriScrollEnabled(true);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    ((IntercepedHorizonScrollRecycleView)recyclerView).setCanHoriScrollEnabled(false);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
    /*初始化控件*/

    private void initViews() {
        refreshLayout = (HotokRefreshLayout)rootView.findViewById(R.id.moment_refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        initRecyclerView();
    }

    /*查询动态列表*/
    public void loadMoments() {
        Log.d("LazyFragment", "loadData: ");
        // Only the first load after view creation shows the loading dialog, because the flag is
        // cleared here.
        if (needLoad) {
            loading(getString(R.string.GXZ));
            needLoad = false;
        }
        Map params = new HashMap<>();
        // The page goes out as a string, and the page size comes from MatchConstants.startAge.
        params.put("page", page + "");
        params.put("pageSize", MatchConstants.startAge);
        String url = "";
        // A logged-in user with a targetUid gets userMomentListUrl with targetUid, one without
        // gets momentListUrl, and a guest gets sexMomentListUrl with App.getLoginState() sent as
        // "sex".
        if (App.getLoginUser() != null) {
            if (!TextUtils.isEmpty(targetUid)) {/*别人*/
                params.put("targetUid", targetUid);
                url = ApiUrls.userMomentListUrl;
            } else  {
                url = ApiUrls.momentListUrl;
            }
        } else {
            params.put("sex", App.getLoginState() + "");
            url = ApiUrls.sexMomentListUrl;
        }
        MyRequest.sendPostRequest(url, params, new MyResponseCallback<Moment>() {
            @Override
            public void onSuccessList(List<Moment> list) {
                super.onSuccessList(list);
                dissLoad();
                // Both finish calls are made whichever gesture started the request, so neither
                // spinner stays visible.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dissLoad();
                // On page 1 an empty result sets view state 1 and a non-empty one sets state 2;
                // later pages never change the view state, and an empty later page adds nothing.
                if (page == 1) {
                    momentAdapter.clearMoments();
                    if (list == null || list.size() == 0) {
                        refreshLayout.setViewState(1);
                    } else {
                        refreshLayout.setViewState(2);
                    }
                }
                if (list != null && list.size() > 0){
                    // The third argument tells the adapter whether this batch is the first page.
                    momentAdapter.addMoments(list,recyclerView,(page == 1));
                }
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The server's message is shown in an error toast, with 200 passed as the
                // duration.
                Toasty.error(mActivity, e.getMsg(), 200).show();
            }
        }, Moment.class, true);

    }

    @Override
    public void lazyLoad() {
        // loaded comes from LazyFragment. Posting defers the request to a later message-loop turn,
        // after onCreateView has returned.
        if (needLoad && loaded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoments();
                }
            }, 1);
            // Cleared before the posted call runs, so that call skips the loading dialog.
            needLoad = false;
        }
    }

    @Subscriber
    public void onEventMainThread(MsgEventRefreshMomentList msg) {
        // Reloads with the current page value, so when page is above 1 the result is appended
        // rather than replacing the list.
        loadMoments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // App.spaceVideoGuideShown triggers one full reload from page 1 and is then cleared, so
        // later resumes do not reload.
        if (App.spaceVideoGuideShown) {
            page = 1;
            loadMoments();
            App.spaceVideoGuideShown = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        if (isUserVisible) {
            // Loads only when the adapter already exists (it is null before onCreateView) and
            // holds no list yet; the current page value is used.
            if (momentAdapter != null && momentAdapter.getMoments() == null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoments();
                    }
                }, 1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_moment_other_fragment,null);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initViews();		/*初始化控件*/
        initRefreshLayout();		/*初始化刷新控件*/

        // Set before lazyLoad so that the first load can proceed.
        needLoad = true;
        lazyLoad();

        return rootView;
    }

    @Override
    public void onDestroy() {
        targetUid = null;
        super.onDestroy();
    }
}
