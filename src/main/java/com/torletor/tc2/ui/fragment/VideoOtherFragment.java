/*
 * Shows a paged two-column grid of videos with refresh and load more. The page field is shared by
 * the refresh callbacks, which reset or advance it, and by loadData, which captures it as
 * requestPage so stale successes are dropped and a failed load more is undone. Logged-in users
 * query goddessPostUrl with goddessId; otherwise userPostUrl is queried with the login state as
 * sex. Loading starts when the view is created, on resume while on page 1, and on becoming visible
 * with no videos.
 */
package com.torletor.tc2.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.VideoAdapter;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.IntercepedHorizonScrollRecycleView;
import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoOtherFragment extends BaseFragment {
    private HotokRefreshLayout refreshLayout;
    private IntercepedHorizonScrollRecycleView recyclerView;
    private VideoAdapter adapter;
    private boolean firstLoad;
    private int page = 1;
    private String goddessId;

    /**
     * goddessId picks whose posts a logged-in user sees; the no-argument constructor leaves it
     * null, and a null or empty id is sent as a null goddessId.
     */
    @SuppressLint("ValidFragment")
    public VideoOtherFragment(String goddessId) {
        this.goddessId = goddessId;
    }

    public VideoOtherFragment() {
        super();
    }

    private void initRecyclerView() {
        adapter = new VideoAdapter(mActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initView(View v) {
        refreshLayout = v.findViewById(R.id.video_refresh_layout);
        recyclerView = v.findViewById(R.id.video_list);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {

            @Override
            public void refresh() {
                // Refresh and the empty- and error-view clicks all restart from page 1, so the
                // page-1 response replaces the grid.
                page = 1;
                loadData();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadData();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                // Advanced before the request; onFailure steps it back if this load fails.
                page++;
                loadData();
            }
        });
        initRecyclerView();
    }

    public void loadData() {
        Log.d("VideoOtherFragment", "loadData: ");
        if (this.firstLoad) {
            this.firstLoad = false;
        }
        Map<String, String> params = new HashMap<>();
        // Snapshot of the page this request asks for. Example: load more moves page to 3, then a
        // refresh resets it to 1; when page 3 answers, requestPage 3 differs from page 1 and the
        // result is dropped.
        final int requestPage = page;
        params.put("page", "" + page);
        params.put("pageSize", MatchConstants.startAge);
        String netUrl = null;
        if (App.getLoginUser() != null) {
            if (!TextUtils.isEmpty(goddessId)) {
                params.put("goddessId", goddessId);
            } else {
                params.put("goddessId", null);
            }
            netUrl = ApiUrls.goddessPostUrl;
        } else {
            params.put("sex", "" + App.getLoginState());
            netUrl = ApiUrls.userPostUrl;
        }

        MyRequest.sendPostRequest(netUrl, params, new MyResponseCallback<HotVideo>() {
            @Override
            public void onFailure(MyException myException) {
                super.onFailure(myException);
                // Undoes a failed load more only if no other load moved page since: a failed page
                // 3 returns page to 2, while a failed page 1 stays at 1.
                if (page == requestPage && requestPage > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.error(mActivity, myException.getMsg(), 200).show();
            }

            @Override
            public void onSuccessList(List<HotVideo> videos) {
                super.onSuccessList(videos);
                if (requestPage != page) {
                    // A stale response still ends the load-more state before it is discarded.
                    refreshLayout.finishLoadMore();
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Only a page-1 response clears the grid and sets the view state, 1 when empty and
                // 2 otherwise; later pages only append, so an empty later page leaves the grid as
                // it was.
                if (page == 1) {
                    adapter.clearVideos();
                    if (videos == null || videos.size() == 0) {
                        refreshLayout.setViewState(1);
                    } else {
                        refreshLayout.setViewState(2);
                    }
                }
                if (videos != null && videos.size() > 0) {
                    adapter.appendVideos(videos);
                }
            }
        }, HotVideo.class, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_other, null);
        initView(view);
        firstLoad = true;
        page = 1;
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while still on page 1, so returning after paging does not discard loaded
        // pages.
        if (page == 1) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null adapter means the view exists, and a null video list means nothing has
        // loaded; the 1 ms post runs loadData on a later turn of the current thread's looper.
        if (isVisibleToUser && adapter != null && adapter.getVideos() == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1);
        }
    }
}
