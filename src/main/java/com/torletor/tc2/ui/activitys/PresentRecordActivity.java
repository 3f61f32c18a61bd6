/*
 * Screen listing the user's present records page by page, with the total withdrawn shown above.
 * onCreate shows a loading dialog and fires two requests, one for a page of records and one for
 * the withdraw total. The page field is shared state: a successful load of page 1 replaces the
 * list, a later page is appended, and page is incremented after each success. Refresh and the
 * error and empty views reset page to 1 and reload both, while load-more fetches only the next
 * page. Both callbacks dismiss the dialog and end any refresh or load-more in progress.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.PresentRecord;
import com.torletor.tc2.models.WithdrawTotal;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.PresentRecordAdapter;
import com.torletor.tc2.views.HotokRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresentRecordActivity extends BaseActivity {


    @BindView(R.id.s2)
    TextView pictureTvRight;
    @BindView(R.id.ol)
    ImageView ivMoreOpe;
    @BindView(R.id.s0)
    TextView pictureTvTitle;
    @BindView(R.id.u5)
    RecyclerView recyclerView;
    @BindView(R.id.s5)
    HotokRefreshLayout pullToRefreshLayout;
    @BindView(R.id.t1)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.rz)
    ImageView pictureLeftBack;
    @BindView(R.id.anw)
    TextView tvBack;
    @BindView(R.id.amq)
    TextView tvTotalWithdraw;

    /**
     * Created in initView over the same records list.
     */
    PresentRecordAdapter adapter;
    /**
     * Number of the next page to request, starting at 1.
     */
    private int page = 1;
    /**
     * All rows loaded so far; the adapter is given this same list.
     */
    private List<PresentRecord> records = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_record);
        ButterKnife.bind(this);
        initView();
        // Both callbacks call dissLoad, so whichever request finishes first closes the dialog.
        loading(getResources().getString(R.string.tips_loading));
        loadPresentRecords();
        loadWithdrawTotal();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadPresentRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Pages hold 10 rows; after two successful loads page is 3 and the next request asks for
        // rows 21–30.
        map.put("pageSize", "10");
        map.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.PRESENT_RECORDS,
                map, new MyResponseCallback<PresentRecord>() {

                    @Override
                    public void onFailure(MyException e) {
                        // page is left unchanged on failure, so the next load asks for the same
                        // page again.
                        super.onFailure(e);
                        dissLoad();
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        Toast.makeText(PresentRecordActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccessList(List<PresentRecord> records) {
                        super.onSuccessList(records);
                        dissLoad();
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        // Page 1 replaces the list and sets the view state: 1 for an empty result,
                        // 2 otherwise. Example: a refresh returning 0 rows clears the list and
                        // sets state 1.
                        if (page == 1) {
                            PresentRecordActivity.this.records.clear();
                            PresentRecordActivity.this.records.addAll(records);
                            if(records.size() == 0)
                                pullToRefreshLayout.setViewState(1);
                            else
                                pullToRefreshLayout.setViewState(2);
                        } else {
                            PresentRecordActivity.this.records.addAll(records);

                        }
                        // Passes the activity's whole list, not just the new rows.
                        adapter.setRecords(PresentRecordActivity.this.records);
                        // Incremented even when the page came back empty, so a later load-more
                        // asks for the page after it.
                        page++;
                    }
                }, PresentRecord.class, true);
    }

    private void loadWithdrawTotal() {
        Map<String, String> map = new HashMap<>();
        map.put("uId",App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.WITHDRAW_TOTAL,
                map, new MyResponseCallback<WithdrawTotal>() {

                    @Override
                    public void onFailure(MyException e) {
                        super.onFailure(e);
                        dissLoad();
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        Toast.makeText(PresentRecordActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(WithdrawTotal total) {
                        super.onSuccess(total);
                        dissLoad();
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        // A null total leaves the label unchanged.
                        if(total != null)
                            tvTotalWithdraw.setText(String.format(getResources().getString(R.string.str_sy_withdraw_total), total.getTotal()));

                    }
                }, WithdrawTotal.class, false);
    }

    private void initView() {
        String extra = getIntent().getStringExtra("extra");
        TextUtils.isEmpty(extra);


        ViewGroup titleBar = (ViewGroup) findViewById(R.id.titleBar);
        pictureTvTitle.setText(getResources().getString(R.string.str_presend_record));
        ivMoreOpe.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter = new PresentRecordAdapter(this,records);
        recyclerView.setAdapter(adapter);

        // Refresh and the error and empty views all restart at page 1 and reload both the records
        // and the total.
        pullToRefreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {

            @Override
            public void refresh() {
                page = 1;
                loadPresentRecords();
                loadWithdrawTotal();
            }

            @Override
            public void loadMore() {
                // Keeps the current page so the list is extended rather than replaced.
                loadPresentRecords();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadPresentRecords();
                loadWithdrawTotal();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadPresentRecords();
                loadWithdrawTotal();
            }
        });
    }


    /**
     * The back text closes the screen.
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }
}
