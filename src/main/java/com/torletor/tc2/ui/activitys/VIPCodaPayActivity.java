/*
 * Lets the user choose a country, a payment scene and a VIP plan, then submit an order. onCreate
 * binds the views and calls initView, which fixes the pay method from the intent and starts a
 * chain of requests. loadCountries chooses a country and calls loadPayScenes, which fills the
 * scene grid and calls loadVipList, which fills the plan grid and sets selectedVip. Each request
 * makes up to three attempts. The click listeners and GenOrderCallback read and write the
 * package-private fields selectedVip, payMethod, payScenesId and sourceId directly.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.DismissListener;
import com.torletor.tc2.callbacks.ItemClickListener;
import com.torletor.tc2.models.ChooseVipList;
import com.torletor.tc2.models.CountryBean4Recharge;
import com.torletor.tc2.models.LocationBean;
import com.torletor.tc2.models.PayMethod;
import com.torletor.tc2.models.PayScenes;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.PayScenesGridAdapter;
import com.torletor.tc2.ui.adapter.VipPlanAdapter;
import com.torletor.tc2.utils.OptionPickerUtils;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.torletor.tc2.views.SpaceItemDecoration;
import com.torletor.tc2.views.SystemHintsDialog;

import es.dmoral.toasty.Toasty;

import picker.listener.option.OptionSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VIPCodaPayActivity extends BaseActivity {
    private SystemHintsDialog countryDialog;
    @BindView(R.id.vip_codapay_title)
    CommonWhiteTitle vipCodapayTitle;
    @BindView(R.id.tv_location)
    TextView        tvLocation;
    @BindView(R.id.vip_codapay_rv_payment)
    RecyclerView vipCodapayRvPayment;
    @BindView(R.id.vip_codapay_rc_horizontal)
    RecyclerView vipCodapayRcHorizontal;
    @BindView(R.id.vip_codapay_tv_vipcommit)
    TextView          vipCodapayTvVipcommit;
    /**
     * Read from the "sourceextra" intent extra in onCreate. CommitClickListener sends "0" in its
     * place when it is null or empty.
     */
    String sourceId;
    private VipPlanAdapter vipPlanAdapter;

    /**
     * num counts attempts starting at 1, and a failure retries only while num is below 3, so at
     * most three requests are made before the error is shown. needShow opens the picker once it is
     * built.
     */
    final void loadCountries(final int num, final boolean needShow) {
        Map<String, String> map = new HashMap<>();
        // payMethod must already be set; initView sets it before its first call.
        map.put("payWayId", payMethod.payWayId + "");
        MyRequest.sendPostRequest(ApiUrls.countryListUrl, map, new MyResponseCallback<CountryBean4Recharge>() {
            @Override
            public void onSuccessList(final List<CountryBean4Recharge> countries) {
                super.onSuccessList(countries);
                // An empty list leaves the selected country, the picker and the scene grid
                // unchanged.
                if (countries.size() <= 0) {
                    return;
                }
                countryList = countries;
                //设置默认国家
                if (null != location) {
                    // The loop does not stop at a match, so if several countries share the
                    // abbreviation the last one wins. location is null when onCreate found no push
                    // token.
                    for (int i = 0; i < countryList.size(); i++) {
                        if (countryList.get(i).abbreviation.equals(location.getCountryCode())) {
                            selectedCountry = countryList.get(i);
                            if (null != selectedCountry) {
                                tvLocation.setText(selectedCountry.name);
                            }
                        }
                    }
                }
                // defaultCountry is set only here, when nothing matched the location and no
                // earlier load had chosen a country. In that case the first country is used.
                if (null == selectedCountry) {
                    defaultCountry = countries.get(0);
                    selectedCountry = countries.get(0);
                }
                tvLocation.setText(selectedCountry.name);
                // useDefault true lets loadPayScenes run before the user has picked anything.
                loadPayScenes(payMethod, true, 1);

                OptionPickerUtils.showCountryPicker(VIPCodaPayActivity.this, tvLocation, countries, new OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int i) {
                        // Picking the country already selected just keeps it. A different country
                        // resets the scene selection to the first item and reloads the scenes.
                        if (selectedCountry == countries.get(i) || VIPCodaPayActivity.this.payMethod == null) {
                            selectedCountry = countries.get(i);
                        } else {
                            selectedCountry = countries.get(i);
                            if (paymentAdapter != null) {
                                paymentAdapter.setSelectedIndex(0);
                            }
                            loadPayScenes(payMethod, false, 1);
                        }
                    }
                }, new DismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing the picker with no country selected falls back to the first
                        // country, as the default above does.
                        if (null == selectedCountry && null != countries.get(0)) {
                            selectedCountry = countries.get(0);
                            tvLocation.setText(selectedCountry.name);
                            if (paymentAdapter != null) {
                                paymentAdapter.setSelectedIndex(0);
                            }
                            loadPayScenes(payMethod, false, 1);
                        }
                    }
                });
                if (needShow) {
                    // The picker is rebuilt on every successful load but shown only when asked, so
                    // the first load from initView stays silent.
                    OptionPickerUtils.showPicker();
                }

            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (num < 3) {
                    loadCountries(num + 1, needShow);
                    return;
                }
                showError(e);
            }
        }, CountryBean4Recharge.class, true);
    }

    /**
     * Set by the location match, by the first-country default, or by the picker.
     */
    private CountryBean4Recharge      selectedCountry;
    private CountryBean4Recharge defaultCountry;
    private List<CountryBean4Recharge> countryList = new ArrayList<>();
    /**
     * Created in onCreate only when App.pushToken is non-empty, with App.channelKey as its country
     * code. It is compared against each country's abbreviation.
     */
    private LocationBean location;

    private PayScenesGridAdapter paymentAdapter;

    /**
     * useDefault is true right after a country load and removes the need for a user choice. num
     * counts attempts as in loadCountries.
     */
    private void loadPayScenes(final PayMethod method, final boolean useDefault, final int num) {
        // When no country is chosen, a reload only asks the user to pick one, through a dialog
        // that opens the location picker.
        if (!useDefault && null == selectedCountry) {
            //先选择国家
            showCountryDialog();
            return;
        }
        loading("");
        Map<String, String> map = new HashMap<>();
        // Pay method 1 always sends country id 2. Other methods send defaultCountry when it exists
        // and useDefault is set, and otherwise selectedCountry. For example, with pay method 2 and
        // a country matched from the location, defaultCountry stays null, so the selected
        // country's id is sent.
        if (method.payWayId == 1) {
            map.put("countryId", "2");
        } else {
            if (useDefault && defaultCountry != null){
                map.put("countryId", defaultCountry.countryId + "");
            }else {
                map.put("countryId", selectedCountry.countryId + "");
            }
        }
        map.put("payWayId", method.payWayId + "");
        map.put("type", "0");
        MyRequest.sendPostRequest(ApiUrls.payScenesListUrl, map, new MyResponseCallback<PayScenes>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (num < 3) {
                    loadPayScenes(method, useDefault, num + 1);
                    return;
                }
                showError(e);
                dissLoad();
            }

            @Override
            public void onSuccessList(final List<PayScenes> list) {
                super.onSuccessList(list);
                if (list != null && list.size() > 0) {
                    // The adapter and its click listener are created only for the first non-empty
                    // list. Later lists replace its scenes in place.
                    if (paymentAdapter == null) {
                        paymentAdapter = new PayScenesGridAdapter(mContext, list);
                        vipCodapayRvPayment.setAdapter(paymentAdapter);
                        paymentAdapter.setListener(new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object item) {
                                // Tapping a scene refreshes the grid once its layout is done,
                                // records that scene as payScenesId and loads its plans.
                                notifyAfterLayout(App.mainHandler, vipCodapayRvPayment, paymentAdapter);
                                payScenesId = ((PayScenes) item).payScenesId;
                                loadVipList(payScenesId, 1);
                            }
                        });
                    } else {
                        paymentAdapter.setScenes(list);
                        paymentAdapter.notifyDataSetChanged();
                    }
                    // payScenesId takes the first scene, while plans are loaded for the scene at
                    // the adapter's selected index. The picker resets that index to 0 when the
                    // country changes.
                    payScenesId=list.get(0).payScenesId;
                    loadVipList(list.get(paymentAdapter.getSelectedIndex()).payScenesId, 1);
                } else {
                    // An empty list clears the grid but leaves payScenesId and selectedVip as they
                    // were.
                    if (paymentAdapter != null) {
                        paymentAdapter.setScenes(new ArrayList<PayScenes>());
                        paymentAdapter.notifyDataSetChanged();
                    }
                }
                dissLoad();
            }
        }, PayScenes.class, true);
    }

    /**
     * Null until a plan list marks a default or the user taps a plan. CommitClickListener makes no
     * order while it is null.
     */
    ChooseVipList selectedVip;
    /**
     * Created in initView with payWayId 2 or 6, depending on the "extra" intent flag.
     */
    PayMethod     payMethod;

    /**
     * Up to three attempts are made. After the last failure the error is shown and the loading
     * view is dismissed.
     */
    final void loadVipList(final int payScenesId, final int num) {
        Map<String, String> map = new HashMap<>();
        map.put("payScenesId", payScenesId + "");
        MyRequest.sendPostRequest(ApiUrls.payScenesUrl, map, new MyResponseCallback<ChooseVipList>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // dissLoad runs after every failed attempt, not only after the last.
                if (num < 3) {
                    loadVipList(payScenesId, num + 1);
                } else {
                    showError(e);
                }
                dissLoad();
            }

            @Override
            public void onSuccessList(final List<ChooseVipList> list) {
                super.onSuccessList(list);
                dissLoad();
                // The adapter is reused across scenes, but it is attached to the grid again at the
                // end of each load.
                if (vipPlanAdapter == null) {
                    vipPlanAdapter = new VipPlanAdapter(VIPCodaPayActivity.this,  list);
                } else {
                    vipPlanAdapter.setPlans(list);
                    vipPlanAdapter.notifyDataSetChanged();
                }
                // Each plan with default status 1 is selected in turn, so the last such plan ends
                // up selected. If none has it, selectedVip keeps its earlier value, even one from
                // another scene.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDefaultStatus() == 1) {
                        vipPlanAdapter.setSelectedPosition(i);
                        vipPlanAdapter.notifyDataSetChanged();
                        selectedVip = list.get(i);
                    }
                }
                // The listener is replaced on each load, so a tap indexes into the newest list.
                vipPlanAdapter.setOnItemClickListener(new VipPlanAdapter.OnPlanClickListener() {
                    @Override
                    public void onPlanClick(int position) {
                        vipPlanAdapter.setSelectedPosition(position);
                        vipPlanAdapter.notifyDataSetChanged();
                        selectedVip = list.get(position);
                    }
                });
                vipCodapayRcHorizontal.setAdapter(vipPlanAdapter);
            }
        }, ChooseVipList.class, true);
    }

    private void showCountryDialog() {
        // The dialog is made once and reused. Confirming performs a click on the location text,
        // which runs LocationClickListener.
        if (countryDialog == null) {
            countryDialog = new SystemHintsDialog(mContext
                    , getString(R.string.choose_location_first), getString(R.string.cancel), getString(R.string.confirm), 0);
            countryDialog.setCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    countryDialog.dismiss();
                    tvLocation.performClick();
                }

                @Override
                public void cancel() {
                    countryDialog.dismiss();
                }
            });
        }
        countryDialog.show();
    }

    private void showError(MyException e) {
        Toasty.error(mContext, e.getMsg(), 800).show();
    }


    private void initView() {
        payMethod = new PayMethod();

        // The "extra" flag defaults to true, so a missing extra gives pay method 2.
        if (getIntent().getBooleanExtra("extra", true)) {
            payMethod.payWayId = 2;
            payMethod.payWayName="CodaPay";
        } else {
            payMethod.payWayId = 6;
            payMethod.payWayName="Bluepay";
        }

        vipCodapayTitle.setTitleText(getString(R.string.recharge_vip));
        vipCodapayTitle.setActivity(this);
        vipCodapayTitle.setRightImage(getResources().getDrawable(R.mipmap.activitys), 0);
        vipCodapayTitle.getRightImg().setOnClickListener(new RightImgClickListener(this));
        tvLocation.setOnClickListener(new LocationClickListener(this));

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        vipCodapayRvPayment.setLayoutManager(manager);
        vipCodapayRcHorizontal.setLayoutManager(new GridLayoutManager(this,3));
        vipCodapayRcHorizontal.addItemDecoration(new SpaceItemDecoration(15,true,2));
        // Starts the country, scene and plan chain without showing the picker.
        loadCountries(1, false);

        vipCodapayTvVipcommit.setOnClickListener(new CommitClickListener(this));
    }


    // Retries on the next loop pass while the RecyclerView is still computing its layout
    protected void notifyAfterLayout(final Handler handler, final RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        // Posting defers the check to a later pass of the handler's looper. RecyclerView rejects
        // notifyDataSetChanged while it computes a layout, so the call re-posts itself until the
        // layout is done.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!recyclerView.isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                } else {
                    notifyAfterLayout(handler, recyclerView, adapter);
                }
            }
        });
    }


    /**
     * -100 means no scene has been chosen. CommitClickListener checks for it before reloading
     * plans.
     */
    int payScenesId = -100;//防止非选中却提交的情况

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc2_activity_vipcodapay);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // Without a push token, location stays null and the first country in the list becomes the
        // default.
        if (!TextUtils.isEmpty(App.pushToken)) {
            location = new LocationBean();
            location.setCountryCode(App.channelKey);
        }
        sourceId = getIntent().getStringExtra("sourceextra");
        initView();
    }
}
