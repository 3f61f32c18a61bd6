/*
 * Shows the user's bill list. onCreate binds the views with ButterKnife, and initView then shows a
 * loading indicator and posts type=1 to the bill list endpoint. The callback dismisses the
 * indicator in both outcomes. On failure it shows an error toast; on success it hands the returned
 * list to a new BillAdapter on the recycler.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.BillsModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.BillAdapter;
import com.torletor.tc2.views.CommonWhiteTitle;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeBillActivity extends BaseActivity {

    @BindView(R.id.bill_title)
    CommonWhiteTitle billTitle;
    @BindView(R.id.bill_recycler)
    RecyclerView billRecycler;
    @BindView(R.id.bill_title_tv_contact)
    TextView billTitleTvContact;
    private BillAdapter adapter;

    private void initView() {
        loading(getString(R.string.loading));
        billTitle.setActivity(this);
        billTitle.setTitleText(getString(R.string.bill));
        billRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        // The adapter is created only when a list arrives, so after a failure the recycler stays
        // empty.
        MyRequest.sendPostRequest(ApiUrls.BILL_LIST, map, new MyResponseCallback<BillsModel>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext,e.getMsg(),200,false).show();
            }

            @Override
            public void onSuccessList(List<BillsModel> response) {
                super.onSuccessList(response);
                dissLoad();
                adapter = new BillAdapter(mContext, response);
                billRecycler.setAdapter(adapter);
            }
        },BillsModel.class,true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargebill_layout);
        // Must come before initView, which uses the billTitle and billRecycler fields injected
        // here.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The contact view is clickable, but this handler does nothing.
     */
    @OnClick(R.id.bill_title_tv_contact)
    public void onViewClicked() {
    }
}
