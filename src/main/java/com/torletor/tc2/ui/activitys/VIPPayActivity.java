/*
 * Runs the VIP purchase screen: a rotating list of recent openings, a choice between two pay
 * methods, a country, a grid of pay scenes, a grid of plans and a confirm button. Loading is a
 * chain of POST requests. initView calls loadOpenVips, which also calls loadPayMethods; that fills
 * both method rows and calls loadCountries. loadCountries picks a country and then calls
 * loadPayMethods or loadPayScenes, and a scene list leads to loadVipPlans. The listener classes in
 * this package read and write the package-private selection fields directly. Those fields
 * (selectedPayType, selectedCountry, selectedPayMethod, selectedPayScenesId and selectedVipPlan)
 * are the state shared between all of them.
 */
package com.torletor.tc2.ui.activitys;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.DismissListener;
import com.torletor.tc2.callbacks.ItemClickListener;
import com.torletor.tc2.models.ChooseVipList;
import com.torletor.tc2.models.CountryBean4Recharge;
import com.torletor.tc2.models.LocationBean;
import com.torletor.tc2.models.OpenVipList;
import com.torletor.tc2.models.PayMethod;
import com.torletor.tc2.models.PayScenes;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.PayScenesGridAdapter;
import com.torletor.tc2.ui.adapter.VipOpenListAdapter;
import com.torletor.tc2.ui.adapter.VipPlanAdapter;
import com.torletor.tc2.utils.ImageLoader2;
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
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class VIPPayActivity extends BaseActivity {
    @BindView(R.id.viip_pay_title)
    CommonWhiteTitle vipPayTitle;
    @BindView(R.id.vip_pay_rv_top)
    RecyclerView vipPayRvTop;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.vippay_gridview_coda)
    RecyclerView vippayGridviewCoda;
    @BindView(R.id.vip_pay_rv_mid)
    RecyclerView vipPayRvMid;

    @BindView(R.id.vip_pay)
    TextView vipPay;


    @BindView(R.id.vippay_googlelayout)
    LinearLayout vippayGooglelayout;
    @BindView(R.id.item_paymethod_iv)
    ImageView itemPaymethodIv;
    @BindView(R.id.item_paymethod_tv)
    TextView itemPaymethodTv;
    @BindView(R.id.item_paymethod_cb)
    CheckBox itemPaymethodCb;
    @BindView(R.id.vippay_codalayout)
    LinearLayout vippayCodalayout;
    @BindView(R.id.item_paymethod_iv_coda)
    ImageView itemPaymethodIvCoda;
    @BindView(R.id.item_paymethod_tv_coda)
    TextView itemPaymethodTvCoda;
    @BindView(R.id.item_paymethod_cb_coda)
    CheckBox itemPaymethodCbCoda;

    /**
     * Holds the countries from the last non-empty loadCountries answer. onEventMainThread checks
     * its size to decide whether to load countries or match against them.
     */
    private List<CountryBean4Recharge> countryList = new ArrayList<>();
    /**
     * Index of the next entry to show. Each tick raises it by one, and it goes back to 0 when the
     * list runs out.
     */
    private int scrollIndex = 0;
    private Timer scrollTimer;
    /**
     * Tells startScrollTimer whether an older Timer exists that must be cancelled before a new one
     * is made.
     */
    private boolean scrollTimerStarted = false;
    private TimerTask scrollTask;
    private SystemHintsDialog promptDialog;
    /**
     * Set only when no country matched the user location, and then to the first country.
     * loadPayScenes reads it for requests with the googlepay flag true.
     */
    private CountryBean4Recharge defaultCountry;
    CountryBean4Recharge selectedCountry;
    /**
     * -1 means no method has been chosen yet.
     */
    int selectedPayType = -1;//0-google pay ; 1-coda pay
    private VipOpenListAdapter vipOpenAdapter;
    private LocationBean userLocation;
    private PayScenesGridAdapter payScenesAdapter;
    /**
     * -100 until the first scene list arrives. After that it holds the id of the first scene or of
     * the tapped scene.
     */
    int selectedPayScenesId = -100;
    PayMethod selectedPayMethod;
    ChooseVipList selectedVipPlan;
    String publicKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    /**
     * Comes from the "sourceextra" Intent extra and may be null; the type 1 order then sends "0"
     * instead.
     */
    String sourceExtra;
    private VipPlanAdapter vipPlanAdapter;

    /**
     * Sets listeners and layout managers, then starts the load chain through loadOpenVips. It must
     * run after ButterKnife.bind, because every view used here is a bound field.
     */
    private void initView() {
        vipPayTitle.setTitleText(getString(R.string.vip_open));
        vipPayTitle.setActivity(VIPPayActivity.this);
        vipPayTitle.setRightImage(getResources().getDrawable(R.mipmap.ic_howto), 0);
        vipPayTitle.getRightImg().setOnClickListener(new TitleRightClickListener(this));

        vipPayRvTop.setLayoutManager(new LinearLayoutManager(mContext));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(25);
        vipPayRvTop.addItemDecoration(itemDecoration);
        vipOpenAdapter = new VipOpenListAdapter(mContext);
        vipPayRvTop.setAdapter(vipOpenAdapter);


        tvLocation.setOnClickListener(new VIPPayLocationClickListener(this));

        // The scene grid has two columns and the plan grid three. The scene grid gets its adapter
        // only when a scene list arrives while type 1 is active.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        vippayGridviewCoda.setLayoutManager(layoutManager);

        vipPayRvMid.setLayoutManager(new GridLayoutManager(this, 3));
        vipPayRvMid.addItemDecoration(new SpaceItemDecoration(15, true, 2));

        loadOpenVips();

        vipPay.setOnClickListener(new ConfirmPayClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vippay);
        ButterKnife.bind(this);

        // When App.pushToken is non-empty, a LocationBean with App.channelKey as its country code
        // is made up front. This lets loadCountries match a country before any location event
        // arrives.
        if (!TextUtils.isEmpty(App.pushToken)) {
            userLocation = new LocationBean();
            userLocation.setCountryCode(App.channelKey);
        }
        sourceExtra = getIntent().getStringExtra("sourceextra");
        initView();
    }

    @Subscriber
    public void onEventMainThread(LocationBean locationBean) {
        // Only results of 200 count. With no countries yet, this starts loadCountries, which
        // matches the new location itself. Otherwise it selects the entry whose abbreviation
        // equals the country code; for example, code "AB" and an entry with abbreviation "AB"
        // makes that entry selectedCountry and shows its name.
        if (locationBean.getResult() == 200) {
            userLocation = locationBean;
            if (countryList.size() <= 0) {
                loadCountries(1);
            } else
                //if countryList contains userLocation ,select this userLocation
                for (int i = 0; i < countryList.size(); i++)
                    if (locationBean.getCountryCode().equals(countryList.get(i).abbreviation)) {
                        selectedCountry = countryList.get(i);
                        if (selectedCountry != null)
                            tvLocation.setText(selectedCountry.name);
                    }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reacts only to the request code MatchConstants.defaultDistance. A denied first
        // permission shows an error toast; a grant does nothing.
        if (requestCode == MatchConstants.defaultDistance)
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                Toasty.error(this, mContext.getString(R.string.cancel_give_pemission), 1).show();
    }

    /**
     * get countries for recharge
     */
    final void loadCountries(int loadCount) {
        // Posts an empty form to the country list URL, and the answer arrives in onSuccessList as
        // a list.
        String url = ApiUrls.rechargeCountriesUrl;
        Map<String, String> map = new HashMap<>();
        MyRequest.sendPostRequest(url, map, new MyResponseCallback<CountryBean4Recharge>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // loadCount counts attempts: attempts 1 and 2 retry with the count raised by one,
                // and the third failure shows the error toast. At most three requests go out per
                // call.
                if (loadCount < 3)
                    loadCountries(loadCount + 1);
                else
                    showError(e);
            }

            @Override
            public void onSuccessList(final List<CountryBean4Recharge> countries) {
                super.onSuccessList(countries);
                // An empty list changes nothing: countryList, the selection and the picker stay as
                // they were.
                if (countries.size() > 0) {
                    countryList = countries;
                    if (userLocation != null)
                        for (int i = 0; i < countryList.size(); i++)
                            if (countryList.get(i).abbreviation.equals(userLocation.getCountryCode())) {
                                selectedCountry = countryList.get(i);
                                if (selectedCountry != null)
                                    tvLocation.setText(selectedCountry.name);
                            }
                    // When no location matched, the first country is used; it also becomes
                    // defaultCountry for scene requests with the flag true.
                    if (selectedCountry == null) {
                        defaultCountry = countries.get(0);
                        selectedCountry = countries.get(0);
                    }
                    tvLocation.setText(selectedCountry.name);
                    // With no method chosen yet, the method list is loaded. Otherwise the scenes
                    // of the chosen method are refreshed with the googlepay flag true.
                    if (selectedPayMethod == null)
                        loadPayMethods(1);
                    else
                        loadPayScenes(selectedPayMethod, true, 1);

                    // The picker is bound to tvLocation. Choosing the same country, or any country
                    // before a method exists, only stores it. A real change resets the scene grid
                    // to its first cell and reloads scenes with the flag false, so the request
                    // uses the new selectedCountry.
                    OptionPickerUtils.showCountryPicker(VIPPayActivity.this, tvLocation, countries, new OptionSelectListener() {
                        @Override
                        public void onOptionSelected(int which) {
                            if (selectedCountry == countries.get(which) || selectedPayMethod == null)
                                selectedCountry = countries.get(which);
                            else {
                                selectedCountry = countries.get(which);
                                if (payScenesAdapter != null)
                                    payScenesAdapter.setSelectedIndex(0);
                                loadPayScenes(selectedPayMethod, false, 1);
                            }
                        }
                    }, new DismissListener() {
                        @Override
                        public void onDismiss() {
                            if (selectedCountry == null && countries.get(0) != null) {
                                selectedCountry = countries.get(0);
                                tvLocation.setText(selectedCountry.name);
                                if (payScenesAdapter != null)
                                    payScenesAdapter.setSelectedIndex(0);
                                loadPayScenes(selectedPayMethod, false, 1);
                            }
                        }
                    });
                }
            }
        }, CountryBean4Recharge.class, true);
    }

    boolean codaGridShown, googleSelected;

    protected void refreshAdapterWhenIdle(final Handler handler, final RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        // Posts to the handler and posts itself again while recyclerView is computing a layout,
        // because RecyclerView throws if it is notified during a layout pass. Once the layout is
        // idle, the adapter is notified exactly once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.isComputingLayout()) {
                    refreshAdapterWhenIdle(handler, recyclerView, adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * load payscenes of the given country
     */
    final void loadPayScenes(final PayMethod selectedPayMethod, final boolean googlepay, int loadCount) {
        // A false flag means the request must use selectedCountry, so without a country the prompt
        // dialog is shown and nothing is sent.
        if (!googlepay && selectedCountry == null) {
            //弹框提示 请选择国家
            showPromptDialog();
            return;
        }
        final String url = ApiUrls.payScenesUrl;
        final Map<String, String> map = new HashMap<>();
        // payWayId 1 always sends countryId "2". Otherwise the flag picks defaultCountry (true) or
        // selectedCountry (false). Example: payWayId 3, flag false and selectedCountry.countryId
        // 14 send countryId "14", payWayId "3" and type "0".
        if (selectedPayMethod.payWayId == 1)
            map.put("countryId", "2");
        else {
            if (googlepay)
                map.put("countryId", defaultCountry.countryId + "");
            else
                map.put("countryId", selectedCountry.countryId + "");
        }
        map.put("payWayId", selectedPayMethod.payWayId + "");
        map.put("type", "0");
        MyRequest.sendPostRequest(url, map, new MyResponseCallback<PayScenes>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Uses the same three-attempt retry as loadCountries and keeps the method and the
                // flag.
                if (loadCount < 3)
                    loadPayScenes(selectedPayMethod, googlepay, loadCount + 1);
                else
                    showError(e);
            }

            @Override
            public void onSuccessList(List<PayScenes> payScenes) {
                super.onSuccessList(payScenes);
                if (payScenes != null && payScenes.size() > 0) {
                    // Type 1 fills and shows the scene grid. Any other type takes the first scene
                    // and loads its plans without a grid.
                    if (selectedPayType == 1) {
                        if (payScenesAdapter == null) {
                            /**
                             * the adapter is null,so init it for the first loading
                             */
                            payScenesAdapter = new PayScenesGridAdapter(mContext, payScenes);
                            vippayGridviewCoda.setAdapter(payScenesAdapter);
                            // A tap refreshes the grid once it is idle, stores the tapped scene as
                            // selectedPayScenesId and loads that scene's plans.
                            payScenesAdapter.setListener(new ItemClickListener() {
                                @Override
                                public void onItemClick(View view, Object object) {
                                    refreshAdapterWhenIdle(App.mainHandler, vippayGridviewCoda, payScenesAdapter);
                                    selectedPayScenesId = ((PayScenes) object).payScenesId;
                                    loadVipPlans(selectedPayScenesId, 1);
                                }
                            });
                        } else {
                            /**
                             * when payscenes adapter is not null, for loading the payscenes after switch country.
                             */
                            payScenesAdapter.setScenes(payScenes);
                            payScenesAdapter.notifyDataSetChanged();
                        }
                        selectedPayScenesId = payScenes.get(0).payScenesId;
                        if (vippayGridviewCoda.getVisibility() == View.GONE) {
                            vippayGridviewCoda.setVisibility(View.VISIBLE);
                            itemPaymethodCb.setChecked(false);
                            itemPaymethodCbCoda.setChecked(true);
                            vippayGridviewCoda.setVisibility(View.VISIBLE);
                            codaGridShown = true;
                        }
                        // Plans load for the scene at the adapter's selected index; the country
                        // picker resets that index to 0 before it calls here.
                        loadVipPlans(payScenes.get(payScenesAdapter.getSelectedIndex()).payScenesId, 1);
                    } else if (payScenes.size() > 0) {
                        selectedPayScenesId = payScenes.get(0).payScenesId;
                        loadVipPlans(selectedPayScenesId, 1);
                    }
                } else {
                    // A null or empty answer clears the grid if it exists. selectedPayScenesId and
                    // the plan list stay unchanged.
                    if (payScenesAdapter != null) {
                        payScenesAdapter.setScenes(new ArrayList<PayScenes>());
                        payScenesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, PayScenes.class, true);
    }


    final void loadPayMethods(final int loadCount) {
        final Map<String, String> params = new HashMap<>();
        // Requests the methods for plat "0". Only the first two entries fill rows: index 0 fills
        // the vippayGooglelayout row (type 0) and index 1 fills the vippayCodalayout row (type 1).
        params.put("plat", "0");
        MyRequest.sendPostRequest(ApiUrls.payMethodsUrl, params, new MyResponseCallback<PayMethod>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                if (loadCount < 3)
                    loadPayMethods(loadCount + 1);
                else
                    showError(e);
            }

            @Override
            public void onSuccessList(final List<PayMethod> payMethods) {
                super.onSuccessList(payMethods);
                for (int i = 0; i < payMethods.size(); i++) {
                    if (i == 0) {
                        //google 默认选中
                        vippayGooglelayout.setVisibility(View.VISIBLE);
                        ImageLoader2.displayImage(payMethods.get(0).icon, itemPaymethodIv);
                        itemPaymethodTv.setText(payMethods.get(0).payWayName);
                        vippayGooglelayout.setOnClickListener(new GooglePayClickListener(VIPPayActivity.this, payMethods));
                        // performClick runs the row listener at once, so method 0 is preselected.
                        // The checkbox listeners below are attached only after this call.
                        vippayGooglelayout.performClick();

                        // Checking this box selects method 0 and type 0, loads its scenes with the
                        // flag true, clears the other box and hides the scene grid. Unchecking
                        // does nothing, so the two boxes act as a pair only through these two
                        // listeners.
                        itemPaymethodCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    googleSelected = true;
                                    selectedPayType = 0;
                                    selectedPayMethod = payMethods.get(0);
                                    loadPayScenes(payMethods.get(0), true, 1);
                                    itemPaymethodCbCoda.setChecked(false);
                                    vippayGridviewCoda.setVisibility(View.GONE);
                                }
                            }
                        });
                        itemPaymethodCb.setOnClickListener(new GooglePayCheckBoxClickListener(VIPPayActivity.this));
                    }
                    if (i == 1) {
                        vippayCodalayout.setVisibility(View.VISIBLE);
                        ImageLoader2.displayImage(payMethods.get(1).icon, itemPaymethodIvCoda);
                        itemPaymethodTvCoda.setText(payMethods.get(1).payWayName);
                        // Mirrors the first listener for method 1: it sets type 1, loads with the
                        // flag false so a country is required, clears the first box and shows the
                        // grid.
                        itemPaymethodCbCoda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    selectedPayType = 1;
                                    codaGridShown = true;
                                    selectedPayMethod = payMethods.get(1);
                                    loadPayScenes(payMethods.get(1), false, 1);
                                    itemPaymethodCb.setChecked(false);
                                    vippayGridviewCoda.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        itemPaymethodCbCoda.setOnClickListener(new CodaPayCheckBoxClickListener(VIPPayActivity.this));
                        vippayCodalayout.setOnClickListener(new CodaPayLayoutClickListener(VIPPayActivity.this));
                    }
                    loadCountries(1);
                }
            }
        }, PayMethod.class, true);
    }

    private void loadOpenVips() {
        // The loading dialog closes on either answer. A failure leaves the list empty and is not
        // retried.
        loading(getString(R.string.opening_list));
        final HashMap<String, String> map = new HashMap<String, String>();
        MyRequest.sendPostRequest(ApiUrls.openListUrl, map, new MyResponseCallback<OpenVipList>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
            }

            @Override
            public void onSuccessList(final List<OpenVipList> data) {
                super.onSuccessList(data);
                dissLoad();
                startScrollTimer(data);
            }
        }, OpenVipList.class, true);

        // This runs right after the request is sent, not in its callback, so both requests are in
        // flight at the same time.
        loadPayMethods(1);
    }


    private void createScrollTask(final List<OpenVipList> openVips) {
        // Each run posts to App.mainHandler so views are touched on the main thread, not the Timer
        // thread. A tick shows the one-item sub-list at scrollIndex with a fall-down layout
        // animation. Example with 3 entries: ticks show 0, 1 and 2; on the fourth tick 3 >= 4 is
        // false, so the timer restarts from index 0.
        scrollTask = new TimerTask() {
            @Override
            public void run() {
                App.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (openVips.size() >= scrollIndex + 1) {
                                vipOpenAdapter.setVipList(openVips.subList(scrollIndex, scrollIndex + 1));
                                scrollIndex++;
                                LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(vipPayRvTop.getContext(), R.anim.layout_animation_fall_down);
                                vipPayRvTop.setLayoutAnimation(lac);
                                vipPayRvTop.scheduleLayoutAnimation();
                                vipOpenAdapter.notifyDataSetChanged();
                            } else {
                                startScrollTimer(openVips);
                                scrollIndex = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }

    final void showPromptDialog() {
        // The dialog is created once and reused. Confirming sets type 1 and clicks tvLocation to
        // open the country picker; cancel only closes it.
        if (promptDialog == null) {
            promptDialog = new SystemHintsDialog(mContext, getString(R.string.select_country), getString(R.string.i_know), getString(R.string.cancel), 0);
            {
                promptDialog.setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        promptDialog.dismiss();
                        selectedPayType = 1;
                        tvLocation.performClick();
                    }

                    @Override
                    public void cancel() {
                        promptDialog.dismiss();
                    }
                });
            }
        }
        promptDialog.show();
    }

    final void showError(MyException e) {
        Toasty.error(mContext, e.getMsg(), 800).show();
    }


    private void startScrollTimer(final List<OpenVipList> openVips) {
        // Replaces any running ticker: the old Timer is cancelled and purged, and a new Timer and
        // task are made. The index is reset, and the task runs at once and then every 2000 ms.
        if (scrollTimerStarted) {
            scrollTimer.cancel();
            scrollTimer.purge();
        }
        scrollTimer = new Timer();
        createScrollTask(openVips);
        scrollIndex = 0;
        scrollTimer.schedule(scrollTask, 0, 2000);
        scrollTimerStarted = true;
    }

    /**
     * load vipPlans of the given pay scene
     */
    private void loadVipPlans(final int payScenesId, final int loadCount) {
        final String url = ApiUrls.vipPlansUrl;
        Map<String, String> map = new HashMap<>();
        map.put("payScenesId", payScenesId + "");
        MyRequest.sendPostRequest(url, map, new MyResponseCallback<ChooseVipList>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Failures retry up to the third attempt. Every failure closes the loading dialog,
                // and after the last one no message is shown.
                if (loadCount < 3)
                    loadVipPlans(payScenesId, loadCount + 1);
                dissLoad();
            }

            @Override
            public void onSuccessList(final List<ChooseVipList> chooseVipLists) {
                super.onSuccessList(chooseVipLists);
                dissLoad();
                // The adapter is made once and reused with new plans after that. The RecyclerView
                // gets it again on every answer.
                if (vipPlanAdapter == null) {
                    vipPlanAdapter = new VipPlanAdapter(VIPPayActivity.this, chooseVipLists);
                } else {
                    vipPlanAdapter.setPlans(chooseVipLists);
                    vipPlanAdapter.notifyDataSetChanged();
                }
                // The plan with defaultStatus 1 becomes selectedVipPlan. If several plans have it,
                // the last one wins; if none has it, selectedVipPlan keeps its previous value.
                for (int i = 0; i < chooseVipLists.size(); i++) {
                    if (chooseVipLists.get(i).getDefaultStatus() == 1) {//默认值
                        vipPlanAdapter.setSelectedPosition(i);
                        vipPlanAdapter.notifyDataSetChanged();
                        selectedVipPlan = chooseVipLists.get(i);
                    }
                }
                // Tapping a plan moves the highlight and sets selectedVipPlan, which
                // ConfirmPayClickListener reads.
                vipPlanAdapter.setOnItemClickListener(new VipPlanAdapter.OnPlanClickListener() {
                    @Override
                    public void onPlanClick(int position) {
                        vipPlanAdapter.setSelectedPosition(position);
                        vipPlanAdapter.notifyDataSetChanged();
                        selectedVipPlan = chooseVipLists.get(position);
                    }
                });

                vipPayRvMid.setAdapter(vipPlanAdapter);
            }
        }, ChooseVipList.class, true);
    }


    final void createCodaPayOrder(ChooseVipList plan, String payScenesId) {
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker so its task no longer posts view updates. scrollTimer is null if the
        // list of openings never arrived.
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        super.onDestroy();
    }

}
