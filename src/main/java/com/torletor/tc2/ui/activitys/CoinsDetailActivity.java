/*
 * Shows a paged list of coin charge records, loaded from COINS_DETAIL_LIST into
 * CoinsDetailAdapter. pageCode is the shared cursor: the refresh layout's listeners reset it to 1
 * or advance it before each call to loadDetails, and a failed load of a later page steps it back.
 * A first page replaces the adapter's rows and sets the empty or content state of
 * HotokRefreshLayout, while later pages are appended. The refresh layout, not XRecyclerView,
 * drives both pull-to-refresh and load-more.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.aspect.SingleClick;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.CoinsDetail;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.CoinsDetailAdapter;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.views.HotokRefreshLayout;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;

public class CoinsDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private HotokRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private CoinsDetailAdapter detailAdapter;
    public int pageCode = 1;
    /**
     * False by default, so loadDetails shows no loading dialog unless a caller sets this first.
     */
    public boolean showLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_detail);

        titleText = findViewById(R.id.top_title_text);
        backButton = findViewById(R.id.top_back_btn);
        backButton.setOnClickListener(this);
        titleText.setText("充值明细");
        refreshLayout = (HotokRefreshLayout) findViewById(R.id.hot_refresh);
        findViewById(R.id.top);
        findViewById(R.id.rl_top);
        initRefresh();
        initRecycler();
        loadDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes any WebViewActivity still open each time this screen comes back to the front.
        if (ActivityStack.isActive(WebViewActivity.class)){
            ActivityStack.get(WebViewActivity.class).finish();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_back_btn:
                finish();
            break;
        }
    }

    public void loadDetails(){
        if(this.showLoading){
            loading(this.getString(R.string.loading));
        }
        HashMap<String,String> param = new HashMap<>();
        param.put("pageSize", MatchConstants.startAge);
        param.put("pagecode", "" + pageCode);
        MyRequest.sendPostRequest(ApiUrls.COINS_DETAIL_LIST, param, new MyResponseCallback<CoinsDetail>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200).show();
                // Steps pageCode back after a failed load-more so the next loadMore asks for the
                // same page again. Page 1 is never lowered.
                if (pageCode > 1) {
                    pageCode--;
                }
                // Switches to view state 3 only when nothing is displayed yet, so a failed
                // load-more keeps the rows already shown.
                if (detailAdapter.getCoins()==null||detailAdapter.getCoins().size()==0){
                    if (refreshLayout!=null){
                        refreshLayout.setViewState(3);
                    }
                }
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccessList(List<CoinsDetail> data) {
                super.onSuccessList(data);
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                dissLoad();
                // View state is set only for the first page: 1 when it comes back empty, 2 when it
                // has rows.
                if(pageCode==1){
                    if (data==null||data.size()==0){
                        refreshLayout.setViewState(1);
                    }
                    else {
                        refreshLayout.setViewState(2);
                    }
                }
                if(data!=null && data.size()>0){
                    if(pageCode==1){
                        detailAdapter.setCoins(data);
                    }else{
                        if(detailAdapter != null){
                            detailAdapter.appendCoins(data);
                            // With a page size of 10 and pageCode 3, once the adapter holds at
                            // least 21 items the list scrolls to position 21.
                            if (pageCode > 1 && detailAdapter.getItemCount() >= (pageCode - 1) * Integer.valueOf(MatchConstants.startAge) + 1){
                                recyclerView.scrollToPosition((pageCode - 1) * Integer.valueOf(MatchConstants.startAge) + 1);
                            }
                        }
                    }
                }
            }
        },CoinsDetail.class, true);
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                // Refresh and both retry taps restart from page 1, so the success path replaces
                // the adapter's rows instead of appending.
                pageCode = 1;
                loadDetails();
            }

            @Override
            public void onEmptyViewClick() {
                pageCode = 1;
                loadDetails();
            }

            @Override
            public void onErrorViewClick() {
                pageCode = 1;
                loadDetails();
            }

            @Override
            public void loadMore() {
                // Advances before the request is sent; onFailure undoes this step if the page
                // fails to load.
                pageCode++;
                loadDetails();
            }
        });
    }

    private void initRecycler(){
        recyclerView = findViewById(R.id.detail_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // XRecyclerView's own pull-to-refresh and load-more are turned off so that only
        // HotokRefreshLayout triggers loads.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        detailAdapter = new CoinsDetailAdapter(mContext);
        detailAdapter.setHasStableIds(true);
        recyclerView.setAdapter(detailAdapter);
    }
}
