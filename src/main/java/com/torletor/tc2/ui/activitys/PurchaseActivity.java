/*
 * Runs the coin top-up screen as a chain of server requests: it picks a country, then a payment
 * scene for that country, then the coin packages for that scene, and a tapped package creates a
 * payment order that opens in a web view. onCreate fixes the payment method from the intent, and
 * initView starts the chain with loadCountries. Its success calls loadPayScenes, whose success
 * calls loadCoinAccounts, and each of the three retries a failed request until three attempts are
 * used. The selected and default countries and the two adapters are shared fields that the picker
 * and click callbacks read later.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.CoinAccountListener;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.DismissListener;
import com.torletor.tc2.callbacks.ItemClickListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.CoinAcount;
import com.torletor.tc2.models.CountryBean4Recharge;
import com.torletor.tc2.models.LocationBean;
import com.torletor.tc2.models.PayMethod;
import com.torletor.tc2.models.PayScenes;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.PayScenesGridAdapter;
import com.torletor.tc2.ui.adapter.TopUpCoinAdapter;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.OptionPickerUtils;
import com.torletor.tc2.utils.SystemMsgUtils;
import com.torletor.tc2.views.SystemHintsDialog;

import es.dmoral.toasty.Toasty;

import picker.listener.option.OptionSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseActivity extends BaseActivity {
    /**
     * Created once in initView and reused; each coin-list response replaces both its data and its
     * package-selection listener.
     */
    TopUpCoinAdapter coinAdapter;
    @BindView(R.id.si)
    ImageView purchaseIvImage;
    @BindView(R.id.sj)
    ImageView purchaseIvback;
    @BindView(R.id.sk)
    ImageView purchaseIvserver;
    @BindView(R.id.sl)
    RecyclerView purchaseRvCoinlist;
    @BindView(R.id.sm)
    RecyclerView purchaseRvPayment;
    @BindView(R.id.sn)
    TextView purchaseTvLocation;
    @BindView(R.id.so)
    TextView purchaseTvtitle;
    /**
     * Set to the first returned country only when no country matched the location; loadPayScenes
     * reads it when asked for the default country.
     */
    private CountryBean4Recharge defaultCountry;
    /**
     * Built lazily on first need and reused for every later prompt.
     */
    private SystemHintsDialog confirmDialog;
    /**
     * Present only when App.pushToken was non-empty at creation; its country code is compared with
     * each country's abbreviation to preselect one.
     */
    private LocationBean location;
    private PayScenesGridAdapter paymentAdapter;
    String sourceExtra;
    PayMethod payMethod;
    private int selectedScenesId;
    /**
     * Null until a country is matched, defaulted or picked. While it is null and the default is
     * not requested, loadPayScenes shows the confirm dialog instead of querying.
     */
    private CountryBean4Recharge selectedCountry;
    private List<CountryBean4Recharge> countries = new ArrayList<>();

    /**
     * Fetches the coin packages for one payment scene and installs them in coinAdapter. retryCount
     * starts at 1 and failures retry while it is below 3, so at most three requests go out (counts
     * 1, 2, 3) before the error toast. The loading indicator stays up across retries and is
     * dismissed only on final failure or on success.
     */
    final void loadCoinAccounts(final PayScenes payScenes, final int retryCount) {
        loading("");
        HashMap<String, String> params = new HashMap<>();
        params.put("payScenesId", payScenes.payScenesId + "");
        params.put("type", "1");
        MyRequest.sendPostRequest(ApiUrls.COIN_ACCOUNT_LIST, params, new MyResponseCallback<CoinAcount>() {
            @Override
            public void onFailure(MyException myException) {
                super.onFailure(myException);
                int i = retryCount;
                if (i < 3) {
                    int nextCount = i + 1;
                    PurchaseActivity.this.loadCoinAccounts(payScenes, nextCount);
                } else {
                    PurchaseActivity.this.dissLoad();
                    Toasty.error(PurchaseActivity.this.mContext, myException.getMsg(), 800, false).show();
                }
            }

            @Override
            public void onSuccessList(List<CoinAcount> list) {
                super.onSuccessList(list);
                // The listener is replaced on every load, so a tapped package is ordered under the
                // scene captured by this request rather than an earlier one.
                PurchaseActivity.this.coinAdapter.setListener(new CoinAccountListener() {
                    @Override
                    public void onAccountLoaded(CoinAcount coinAcount) {
                        PurchaseActivity.this.loading("");
                        // The source argument falls back to "2" when the intent carried no
                        // sourceextra; the pay way comes from the current payMethod and the scene
                        // id from this request's scene.
                        CommonHelper.createCodapayOrder(1, coinAcount.amount, String.valueOf(coinAcount.goodsId),
                                String.valueOf(PurchaseActivity.this.payMethod.payWayId),
                                String.valueOf(payScenes.payScenesId),
                                TextUtils.isEmpty(PurchaseActivity.this.sourceExtra) ? String.valueOf(2) : PurchaseActivity.this.sourceExtra,
                                String.valueOf(1), new ResultCallback<String>() {
                            @Override
                            public void onFailure(String result) {
                                PurchaseActivity.this.dissLoad();
                                new HashMap<>().put("gen codapay order error", result);
                                Toasty.error(PurchaseActivity.this.mContext, result, 800, false).show();
                            }

                            @Override
                            public void onSuccess(String result) {
                                new HashMap<>().put("gen codapay order successful", result);
                                // Only payWayId 6 (the Bluepay method set in onCreate) together
                                // with scene 55 opens NorlWebViewActivity; any other pair uses
                                // WebViewActivity. Either way the screen finishes after handing
                                // over the order result.
                                if (PurchaseActivity.this.payMethod.payWayId == 6 && payScenes.payScenesId == 55) {
                                    PurchaseActivity.this.jumpActivityExtra(NorlWebViewActivity.class, result, "coin");
                                } else {
                                    PurchaseActivity.this.jumpActivityExtra(WebViewActivity.class, result, "coin");
                                }
                                PurchaseActivity.this.finish();
                            }
                        });
                    }
                });
                // The adapter receives the new list before the refresh, so the grid redraws with
                // this scene's packages.
                PurchaseActivity.this.coinAdapter.setCoins(list);
                PurchaseActivity.this.coinAdapter.notifyDataSetChanged();
                PurchaseActivity.this.dissLoad();
            }
        }, CoinAcount.class, true);
    }

    /**
     * Fetches the countries for the current payment method, settles the selected country, starts
     * the scene load and builds the country picker. needShow is true only when the call comes from
     * a tap on the location text, so the picker opens at once; the first load from initView passes
     * false. Failures retry under the same three-attempt rule as loadCoinAccounts and then show a
     * toast.
     */
    private void loadCountries(final int retryCount, final boolean needShow) {
        HashMap hashMap = new HashMap();
        hashMap.put("payWayId", this.payMethod.payWayId + "");
        MyRequest.sendPostRequest(ApiUrls.RECHARGE_COUNTRY_LIST, hashMap, new MyResponseCallback<CountryBean4Recharge>() {
            @Override
            public void onSuccessList(final List<CountryBean4Recharge> list) {
                super.onSuccessList(list);
                // An empty list leaves the selection, label and scenes untouched and builds no
                // picker.
                if (list.size() > 0) {
                    PurchaseActivity.this.countries = list;
                    if (PurchaseActivity.this.location != null) {
                        // The loop does not stop at the first match, so with duplicate
                        // abbreviations the last match wins; for example, if entries 2 and 5 both
                        // match the location code, entry 5 stays selected.
                        for (int i = 0; i < PurchaseActivity.this.countries.size(); i++) {
                            if (PurchaseActivity.this.countries.get(i).abbreviation.equals(PurchaseActivity.this.location.getCountryCode())) {
                                PurchaseActivity.this.selectedCountry = PurchaseActivity.this.countries.get(i);
                                if (PurchaseActivity.this.selectedCountry != null) {
                                    PurchaseActivity.this.purchaseTvLocation.setText(PurchaseActivity.this.selectedCountry.name);
                                }
                            }
                        }
                    }
                    // With no location, or no matching country, the first country becomes both the
                    // default and the selection.
                    if (PurchaseActivity.this.selectedCountry == null) {
                        PurchaseActivity.this.defaultCountry = list.get(0);
                        PurchaseActivity.this.selectedCountry = list.get(0);
                    }
                    PurchaseActivity.this.purchaseTvLocation.setText(PurchaseActivity.this.selectedCountry.name);
                    // Passes true, so loadPayScenes skips its null-selection check and uses
                    // defaultCountry's id unless payWayId is 1.
                    PurchaseActivity.this.loadPayScenes(PurchaseActivity.this.payMethod, true, 1);
                    OptionPickerUtils.showCountryPicker(PurchaseActivity.this, PurchaseActivity.this.purchaseTvLocation, list, new OptionSelectListener() {
                        @Override
                        public void onOptionSelected(int position) {
                            // Reselecting the same country object (compared by reference), or
                            // having no payment method, only stores the choice and skips the
                            // reload.
                            if (PurchaseActivity.this.selectedCountry == list.get(position) || PurchaseActivity.this.payMethod == null) {
                                PurchaseActivity.this.selectedCountry = list.get(position);
                                return;
                            }
                            PurchaseActivity.this.selectedCountry = list.get(position);
                            // Resetting the scene index to 0 makes the reload below fetch coins
                            // for the new country's first scene.
                            if (PurchaseActivity.this.paymentAdapter != null) {
                                PurchaseActivity.this.paymentAdapter.setSelectedIndex(0);
                            }
                            PurchaseActivity.this.loadPayScenes(PurchaseActivity.this.payMethod, false, 1);
                        }
                    }, new DismissListener() {
                        @Override
                        public void onDismiss() {
                            // Closing the picker while no country is selected falls back to the
                            // first country and reloads its scenes.
                            if (PurchaseActivity.this.selectedCountry == null && list.get(0) != null) {
                                PurchaseActivity.this.selectedCountry = list.get(0);
                                PurchaseActivity.this.purchaseTvLocation.setText(PurchaseActivity.this.selectedCountry.name);
                                if (PurchaseActivity.this.paymentAdapter != null) {
                                    PurchaseActivity.this.paymentAdapter.setSelectedIndex(0);
                                }
                                PurchaseActivity.this.loadPayScenes(PurchaseActivity.this.payMethod, false, 1);
                            }
                        }
                    });
                    if (needShow) {
                        OptionPickerUtils.showPicker();
                    }
                }
            }

            @Override
            public void onFailure(MyException myException) {
                super.onFailure(myException);
                int i = retryCount;
                if (i < 3) {
                    int nextCount = i + 1;
                    PurchaseActivity.this.loadCountries(nextCount, needShow);
                } else {
                    PurchaseActivity.this.showError(myException);
                }
            }
        }, CountryBean4Recharge.class, true);
    }

    /**
     * Fetches the payment scenes for a country, shows them in the payment grid, then loads coins
     * for the scene at the adapter's selected index. The country id is the fixed "2" when payWayId
     * is 1; otherwise it is defaultCountry's id when useDefaultCountry is true, else
     * selectedCountry's. If the default is not requested and no country is selected, no request is
     * made and the confirm dialog asks for a location.
     */
    private void loadPayScenes(final PayMethod payMethod, final boolean useDefaultCountry, final int retryCount) {
        if (useDefaultCountry || this.selectedCountry != null) {
            loading("");
            HashMap hashMap = new HashMap();
            if (payMethod.payWayId == 1) {
                hashMap.put("countryId", "2");
            } else if (useDefaultCountry) {
                hashMap.put("countryId", this.defaultCountry.countryId + "");
            } else {
                hashMap.put("countryId", this.selectedCountry.countryId + "");
            }
            hashMap.put("payWayId", payMethod.payWayId + "");
            hashMap.put("type", "1");
            MyRequest.sendPostRequest(ApiUrls.PAY_SCENES_LIST, hashMap, new MyResponseCallback<PayScenes>() {
                @Override
                public void onFailure(MyException myException) {
                    super.onFailure(myException);
                    int i = retryCount;
                    if (i < 3) {
                        int nextCount = i + 1;
                        PurchaseActivity.this.loadPayScenes(payMethod, useDefaultCountry, nextCount);
                        return;
                    }
                    PurchaseActivity.this.dissLoad();
                    PurchaseActivity.this.showError(myException);
                }

                @Override
                public void onSuccessList(List<PayScenes> list) {
                    super.onSuccessList(list);
                    if (list != null && list.size() > 0) {
                        // The adapter and its click listener are created only on the first
                        // non-empty response; later responses just swap the scene list, so the
                        // selected index survives unless a country change reset it.
                        if (PurchaseActivity.this.paymentAdapter == null) {
                            PurchaseActivity.this.paymentAdapter = new PayScenesGridAdapter(PurchaseActivity.this.mContext, list);
                            PurchaseActivity.this.purchaseRvPayment.setAdapter(PurchaseActivity.this.paymentAdapter);
                            PurchaseActivity.this.paymentAdapter.setListener(new ItemClickListener() {
                                @Override
                                public void onItemClick(View view, Object obj) {
                                    PurchaseActivity purchaseActivity = PurchaseActivity.this;
                                    // The grid refresh waits, via the main handler, until the
                                    // RecyclerView is no longer computing a layout, then the
                                    // tapped scene's coins are requested.
                                    purchaseActivity.notifyAdapterWhenIdle(App.mainHandler, purchaseActivity.purchaseRvPayment, purchaseActivity.paymentAdapter);
                                    PurchaseActivity.this.selectedScenesId = ((PayScenes) obj).payScenesId;
                                    PurchaseActivity.this.loadCoinAccounts((PayScenes) obj, 1);
                                }
                            });
                        } else {
                            PurchaseActivity.this.paymentAdapter.setScenes(list);
                            PurchaseActivity.this.paymentAdapter.notifyDataSetChanged();
                        }
                        PurchaseActivity purchaseActivity = PurchaseActivity.this;
                        // Example: with three scenes and selected index 2, coins load for
                        // list.get(2); the index must be below the new list's size.
                        purchaseActivity.loadCoinAccounts(list.get(purchaseActivity.paymentAdapter.getSelectedIndex()), 1);
                    } else if (PurchaseActivity.this.paymentAdapter != null) {
                        PurchaseActivity.this.paymentAdapter.setScenes(new ArrayList<>());
                        PurchaseActivity.this.paymentAdapter.notifyDataSetChanged();
                    }
                    PurchaseActivity.this.dissLoad();
                }
            }, PayScenes.class, true);
            return;
        }
        showConfirmDialog();
    }

    /**
     * Shown when a scene load is needed but no country is chosen. Confirming dismisses it and
     * simulates a tap on the location text, which reshows or reloads the country picker through
     * onViewClicked.
     */
    private void showConfirmDialog() {
        if (this.confirmDialog == null) {
            this.confirmDialog = new SystemHintsDialog(this.mContext, getString(R.string.whats_up_you_have_not_select_yet), getString(R.string.kiss_no_im_still_thinking), getString(R.string.o3), 0);
            this.confirmDialog.setCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    PurchaseActivity.this.confirmDialog.dismiss();
                    PurchaseActivity.this.purchaseTvLocation.performClick();
                }

                @Override
                public void cancel() {
                    PurchaseActivity.this.confirmDialog.dismiss();
                }
            });
        }
        this.confirmDialog.show();
    }

    // Retries on the next loop pass while the RecyclerView is still computing its layout.
    protected void notifyAdapterWhenIdle(final Handler handler, final RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        // RecyclerView rejects notifyDataSetChanged with an IllegalStateException while it
        // computes a layout, so each run either notifies once or reposts itself for a later pass.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!recyclerView.isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                } else {
                    PurchaseActivity.this.notifyAdapterWhenIdle(handler, recyclerView, adapter);
                }
            }
        });
    }

    private void showError(MyException myException) {
        Toasty.error(this.mContext, myException.getMsg(), 800).show();
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound RecyclerViews. Both grids
     * use two columns with nested scrolling off, and the load chain starts without opening the
     * picker.
     */
    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 2);
        this.purchaseRvPayment.setLayoutManager(gridLayoutManager);
        this.coinAdapter = new TopUpCoinAdapter(this.mContext);
        this.purchaseRvCoinlist.setLayoutManager(new GridLayoutManager(this.mContext, 2));
        this.purchaseRvCoinlist.setAdapter(this.coinAdapter);
        this.purchaseRvCoinlist.setNestedScrollingEnabled(false);
        this.purchaseRvPayment.setNestedScrollingEnabled(false);
        loadCountries(1, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jm);
        ButterKnife.bind(this);
        // An absent "extra" boolean defaults to true and selects CodaPay with payWayId 2; only an
        // explicit false selects Bluepay with payWayId 6.
        this.payMethod = new PayMethod();
        if (getIntent().getBooleanExtra("extra", true)) {
            this.payMethod.payWayId = 2;
            this.payMethod.payWayName = "CodaPay";
        } else {
            this.payMethod.payWayId = 6;
            this.payMethod.payWayName = "Bluepay";
        }
        // The location is built only when a push token exists, and it takes its country code from
        // App.channelKey.
        if (!TextUtils.isEmpty(App.pushToken)) {
            this.location = new LocationBean();
            this.location.setCountryCode(App.channelKey);
        }
        this.sourceExtra = getIntent().getStringExtra("sourceextra");
        initView();
        // Once App.markTopupServerShown has run below, later openings return here and skip the
        // guide page.
        if (App.isTopupServerShown()) {
            return;
        }
        Builder guideBuilder = NewbieGuide.with(this);
        guideBuilder.setLabel("purchasetopupguide");
        guideBuilder.alwaysShow(true);
        GuidePage guidePage = GuidePage.newInstance();
        guidePage.setLayoutRes(R.layout.kh);
        guideBuilder.addGuidePage(guidePage);
        guideBuilder.show();
        App.markTopupServerShown();
    }

    /**
     * The R.id.si check runs before the switch and opens the recharge bill screen. The switch
     * handles back, support and location, and any other id does nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.si) {
            switch (id) {
                case R.id.sj /* R.id.purchase_ivback */:
                    finish();
                    return;
                case R.id.sk /* R.id.purchase_ivserver */:
                    SystemMsgUtils.openSystemConversation(this);
                    return;
                default:
                    return;
                case R.id.sn /* R.id.purchase_tv_location */:
                    // When OptionPickerUtils reports its picker as showing, that picker is shown
                    // again without a request. Otherwise countries are refetched, and the new
                    // picker opens at once because needShow is true.
                    if (OptionPickerUtils.isPickerShowing()) {
                        // No picker is shown over a finishing or destroyed activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        OptionPickerUtils.showPicker();
                        return;
                    }
                    loadCountries(1, true);
                    return;
            }
        }
        jumpActivity(RechargeBillActivity.class);
    }
}
