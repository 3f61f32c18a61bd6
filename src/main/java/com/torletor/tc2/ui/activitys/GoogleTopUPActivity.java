/*
 * Shows coin top-up packs in a two-column grid, the user's coin balance, and buttons for customer
 * service, the recharge bill and back. Each onResume reloads the balance, and reloads the packs
 * while App.topupServerShown is true; onCreate sets that flag and a successful pack load clears
 * it, so the packs load once per creation. Picking a pack in the adapter calls sendCoinOrder,
 * which encodes the pack and starts the recharge flow. A one-time guide layer is shown when
 * App.isTopupServerShown() returns false.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.CoinAccountListener;
import com.torletor.tc2.models.CoinAcount;
import com.torletor.tc2.models.UserBalance;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.TopUpCoinAdapter;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.utils.ObjectEncoder;
import com.torletor.tc2.utils.SystemMsgUtils;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleTopUPActivity extends BaseActivity {

    @BindView(R.id.tv_contact_customer)
    TextView mTvContactCustomer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_server)
    ImageView ivServer;
    @BindView(R.id.iv_recodre)
    ImageView ivRecodre;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in onCreate rather than bound by ButterKnife; its listener receives the pack the user
     * chose.
     */
    TopUpCoinAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googletopup);
        ButterKnife.bind(this);
        // Set before the first onResume so the initial resume loads the packs.
        App.topupServerShown = true;
        adapter = new TopUpCoinAdapter(mContext);
        adapter.setListener(new CoinAccountListener() {
            @Override
            public void onAccountLoaded(CoinAcount account) {
                sendCoinOrder(account);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        if (!App.isTopupServerShown()) {
            NewbieGuide.with(GoogleTopUPActivity.this).setLabel("googletopupguide").alwaysShow(true).addGuidePage(GuidePage.newInstance()
                    .setLayoutRes(R.layout.layer_topup_guide)).show();
            // alwaysShow(true) leaves the decision to show the guide to the App check above, not
            // to the guide library's own record of the label.
            App.markTopupServerShown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a WebViewActivity still on the stack before the screen refreshes.
        if (ActivityStack.isActive(WebViewActivity.class)) {
            ActivityStack.get(WebViewActivity.class).finish();
        }
        if (App.topupServerShown)
            loadCoinAccounts(1);
        // The balance is fetched on every resume, so returning from another screen shows a fresh
        // value.
        loadBalance(tvBalance);
    }

    // retries the request until the third attempt has failed
    private void loadCoinAccounts(int num) {
        // Sends fixed payScenesId 30 and type 1; num counts the attempt and starts at 1 from
        // onResume.
        Map<String, String> params = new HashMap<>();
        params.put("payScenesId", 30 + "");
        params.put("type", "1");
        MyRequest.sendPostRequest(ApiUrls.COIN_ACCOUNTS, params, new MyResponseCallback<CoinAcount>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Attempts 1 and 2 fail and retry with num 2 and 3; when attempt 3 fails, the
                // error appears as a toast and no further request is made.
                if (num < 3)
                    loadCoinAccounts(num + 1);
                else
                    Toasty.error(mContext, e.getMsg(), 800, false).show();
            }

            @Override
            public void onSuccessList(List<CoinAcount> result) {
                super.onSuccessList(result);
                // Clearing the flag stops later onResume calls from reloading the packs.
                App.topupServerShown = false;
                adapter.setCoins(result);
                adapter.notifyDataSetChanged();
            }
        }, CoinAcount.class, true);
    }

    private void sendCoinOrder(CoinAcount account) {
        // If encoding throws IOException, the stack trace is printed and no recharge screen opens.
        ObjectEncoder<CoinAcount> stringObjectEncoder = new ObjectEncoder<>(account);
        try {
            ActivityNavigator.startRecharge(mContext, stringObjectEncoder.encode(), "2");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and given the TextView, so it touches no activity field; a failure leaves the shown
     * balance unchanged.
     */
    private static void loadBalance(TextView tvCoins) {
        Map<String, String> params = new HashMap<>();
        params.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.USER_BALANCE, params, new MyResponseCallback<UserBalance>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(UserBalance userCoins) {
                super.onSuccess(userCoins);
                // Shows the result value converted to text.
                tvCoins.setText(userCoins.getResult() + "");
            }
        }, UserBalance.class, false);
    }

    @OnClick({R.id.iv_back, R.id.iv_server, R.id.tv_contact_customer, R.id.iv_recodre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_recodre:
                jumpActivity(RechargeBillActivity.class);
                break;
            case R.id.tv_contact_customer:
                // The loading dialog is dismissed as soon as openSystemConversation returns.
                loading("");
                SystemMsgUtils.openSystemConversation(this);
                dissLoad();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_server:
                // Same action as the contact-customer text.
                loading("");
                SystemMsgUtils.openSystemConversation(this);
                dissLoad();
                break;
        }
    }
}
