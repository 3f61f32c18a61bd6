/*
 * Shows the logged-in user's bank cards in a paged pull-to-refresh list and lets the user check
 * cards and delete them. Each load posts the current page number to the card-list endpoint. Page 1
 * restarts the accumulated list, later pages extend it, and the adapter receives a fresh copy each
 * time. The delete icon toggles a select mode with a bottom bar, and the adapter reports check
 * changes back through onSelectionChanged. Deleting sends the joined ids, then leaves select mode
 * and reloads from page 1, as does a refresh message received over the event bus.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.App;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.BankCard;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.MsgEventRefreshBankCardsList;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.BankCardsAdapter;
import com.torletor.tc2.ui.adapter.TopOffsetDecoration;
import com.torletor.tc2.views.CommonWhiteTitle;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registered as the adapter's SelectionListener in initView, so every check change updates the
 * delete label and the select-all box.
 */
public class BankCardsActivity extends BaseActivity implements BankCardsAdapter.SelectionListener {
    @BindView(R.id.bankcard_title)
    CommonWhiteTitle bankcardTitle;
    @BindView(R.id.bankcard_iv_delete)
    ImageView bankcardIvDelete;
    @BindView(R.id.bankcard_iv_add)
    ImageView bankcardIvAdd;
    @BindView(R.id.bankcard_rv)
    XRecyclerView bankcardRv;
    @BindView(R.id.bankcard_checkboxall)
    CheckBox bankcardCheckboxall;
    @BindView(R.id.bankcard_tvdelete)
    TextView bankcardTvdelete;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * True in normal mode and false while select mode and the bottom delete bar are shown. The
     * delete icon flips it, and a successful delete sets it back to true.
     */
    private boolean editable = true;
    BankCardsAdapter adapter;
    /**
     * Page of the most recent request, starting at 1. Load-more raises it before the request and a
     * failed request lowers it again, so it never drops below 1.
     */
    private int page = 1;
    /**
     * Cards loaded so far across pages. Page 1 starts it afresh.
     */
    private final List<BankCard> loadedCards = new ArrayList<>();
    /**
     * Mirrors the select-all checkbox. A click on the box flips it, and onSelectionChanged
     * recomputes it from the adapter's counts.
     */
    private boolean allChecked = false;

    /**
     * Posts the comma-joined ids together with the user's id. On failure only the loading dialog
     * is hidden and an error toast shown, so select mode and the checks stay as they were.
     */
    private void deleteCards(String cards) {
        Map<String, String> params = new HashMap<>();
        params.put("bankCardIds",
            cards);
        params.put("uId",
            App.getLoginUser()
                .getuId());
        MyRequest.sendPostRequest(ApiUrls.DELETE_BANK_CARDS, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200, false)
                    .show();
            }

            @Override
            public void onSuccess(HttpResult bankCard) {
                super.onSuccess(bankCard);
                dissLoad();
                bottomLayout.setVisibility(View.GONE);
                adapter.setSelectMode(false);
                adapter.notifyDataSetChanged();
                editable = true;
                // Resetting to page 1 makes loadCards clear loadedCards and rebuild the list
                // without the deleted cards.
                page = 1;
                loadCards();
            }
        }, HttpResult.class, false);
    }

    /**
     * Fetches the current page at 10 cards per page. Page 1 replaces the adapter's list through
     * setCards, and later pages are appended to it.
     */
    private void loadCards() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize",
            "10");
        params.put("uId",
            App.getLoginUser()
                .getuId());
        MyRequest.sendPostRequest(ApiUrls.BANK_CARD_LIST, params, new MyResponseCallback<BankCard>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                bankcardRv.refreshComplete();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. For example, a failed page 3 sets page back to 2, while a failed
                // page 1 leaves it at 1.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(BankCardsActivity.this, e.getMsg(), Toast.LENGTH_SHORT)
                    .show();
            }

            @Override
            public void onSuccessList(List<BankCard> list) {
                super.onSuccessList(list);
                dissLoad();
                bankcardRv.refreshComplete();
                if (page == 1) {
                    loadedCards.clear();
                }
                loadedCards.addAll(list);
                // A copy is passed, so later changes to loadedCards do not alter the list the
                // adapter holds.
                adapter.setCards(new ArrayList<>(loadedCards));
            }
        }, BankCard.class, true);
    }

    private void initView() {
        bankcardTitle.setTitleText(getString(R.string.mine_bank_cards));
        bankcardTitle.setActivity(this);
        bankcardRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BankCardsAdapter(mContext);
        adapter.setSelectionListener(this);
        bankcardRv.addItemDecoration(new TopOffsetDecoration(25));
        bankcardRv.setAdapter(adapter);
        bankcardRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadCards();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request is sent; onFailure takes it back if the request fails.
                page++;
                loadCards();
            }
        });
    }

    /**
     * Puts the checked count into the delete label and checks the select-all box only when every
     * item is checked. For example, 3 of 3 checks it and 2 of 3 clears it; with 0 items and 0
     * checks the counts are equal, so the box is checked too.
     */
    @Override
    public void onSelectionChanged() {
        bankcardTvdelete.setText(String.format(getResources().getString(R.string.mine_delete_width_count),
            adapter.getCheckedCount() + ""));
        if (adapter.getCheckedCount() == adapter.getItemCount()) {
            bankcardCheckboxall.setChecked(true);
            allChecked = true;
        } else {
            bankcardCheckboxall.setChecked(false);
            allChecked = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcards);
        ButterKnife.bind(this);
        // Registration depends on the base class's isContinueRegisterEventBus; without it, the
        // refresh subscriber below receives no events.
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault()
                .register(this);
        }
        initView();
        loading(getResources().getString(R.string.tip_loading_data));
        loadCards();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
            .unregister(this);
    }

    /**
     * Handles a refresh message by showing the loading dialog and reloading from page 1, which
     * replaces the whole list.
     */
    @Subscriber
    public void onEventMainThread(MsgEventRefreshBankCardsList event) {
        loading(getResources().getString(R.string.tip_loading_data));
        page = 1;
        loadCards();
    }

    @OnClick({R.id.bankcard_iv_delete,
             R.id.bankcard_iv_add,
             R.id.bankcard_checkboxall,
             R.id.bankcard_tvdelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles select mode: shows or hides the bottom bar, tells the adapter, and redraws
            // all rows so their checkboxes appear or disappear.
            case R.id.bankcard_iv_delete:
                if (editable) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                    editable = false;
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    adapter.setSelectMode(false);
                    adapter.notifyDataSetChanged();
                    editable = true;
                }
                break;
            case R.id.bankcard_iv_add:
                jumpActivity(AddCradActivity.class);
                break;
            // Flips the stored flag rather than reading the checkbox, then checks or unchecks
            // every card and refreshes the count label.
            case R.id.bankcard_checkboxall:
                if (!allChecked) {
                    allChecked = true;
                } else {
                    allChecked = false;
                }
                adapter.selectAll(allChecked);
                bankcardTvdelete.setText(String.format(getResources().getString(R.string.mine_delete_width_count),
                    adapter.getCheckedCount() + ""));
                break;
            case R.id.bankcard_tvdelete:
                // Join the ids of all checked cards with commas
                Map<Integer, Boolean> maps = adapter.getCheckedStates();
                // Map keys are adapter positions, so each checked position is mapped back to its
                // card's id. Ids follow the map's iteration order; for example, checked cards with
                // ids 5 and 9 give 5,9 once the trailing comma is dropped.
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<Integer, Boolean> entry : maps.entrySet()) {
                    if (entry.getValue()) {
                        sb.append(adapter.getItem(entry.getKey())
                            .getId());
                        sb.append(",");
                    }
                }
                // Guards the trailing-comma removal. With nothing checked the string stays empty,
                // and deleteCards is still called with it.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                deleteCards(sb.toString());
                break;
        }
    }
}
