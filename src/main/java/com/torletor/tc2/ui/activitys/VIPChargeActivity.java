/*
 * Runs a VIP purchase screen: it fetches a list of VIP plans and a list of payment scenes, lets
 * the user pick one of each, and starts a payment through the shared pay utilities. A remote
 * config JSON, read once in onCreate, decides whether the banner, the privilege icons and a
 * scrolling notice list are shown, and it supplies the notice texts and the privilege icons for
 * each plan. Placing an order sets payState to 0 and starts a Handler countdown that blocks
 * further orders until it ends. The order id returned by the payment callback makes onResume query
 * the payment status and show the result dialog. Leaving through the back key or the back button
 * goes through a chain of retention dialogs before the activity finishes.
 */
package com.torletor.tc2.ui.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;
import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ChooseVipList;
import com.torletor.tc2.models.MobileMoney;
import com.torletor.tc2.models.PayScenes;
import com.torletor.tc2.models.PayStatus;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.PayModeAdapter;
import com.torletor.tc2.ui.adapter.PayTypeAdapter;
import com.torletor.tc2.ui.adapter.RechargeNoticeAdapter;
import com.torletor.tc2.ui.banner.BannerInit;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.views.AutoScrollRecyclerView;
import com.torletor.tc2.views.SystemHintsDialog;
import com.torletor.tc2.views.dialogs.DialogCountdown;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VIPChargeActivity extends BaseActivity implements View.OnClickListener {
    // Static join point parts for the click-gap aspect
    private static JoinPoint.StaticPart CLICK_JOIN_POINT;
    private static JoinPoint.StaticPart RIGHT_CLICK_JOIN_POINT;

    static {
        // Runs during class initialization, so both static parts exist before the first click
        // builds a join point from them.
        ajc$preClinit();
    }

    /**
     * Plan index passed in the intent under "type", -1 when absent; it is handed to the plan
     * adapter's resetSelection.
     */
    private int entryType;
    private RecyclerView vipRecyclerView;
    private PayTypeAdapter payTypeAdapter;
    private ChooseVipList selectedVip;
    private PayModeAdapter payModeAdapter;
    private PayScenes selectedPayScene;
    private ImageView backButton;
    /**
     * 1 means an order may be placed, and 0 means an order countdown is running; createOrder
     * returns early while it is 0.
     */
    private int payState = 1;
    private TextView payButton;
    private SystemHintsDialog resultDialog;
    /**
     * Filled by the payment callback; once it is non-empty, every onResume asks the server for
     * this order's status.
     */
    private String orderId;
    /**
     * Kept in a field so the listener set in showExitDialog can read its VIP info and onDestroy
     * can dismiss it.
     */
    DialogCountdown countdownDialog;
    private List<PayScenes> payScenesList;
    private List<ChooseVipList> vipList;
    /**
     * Seconds left on the order countdown; reset to 5 each time the countdown finishes.
     */
    private int countdownSeconds = 5;
    private RechargeNoticeAdapter noticeAdapter;
    /**
     * Created without a looper argument, so it uses the looper of the main thread that builds the
     * activity, which lets it change payButton.
     */
    private Handler countdownHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: createOrder shows 5s and sends a message at once, which drops the count to 4.
            // Later messages one second apart show 3, 2 and 1, and the fifth, about four seconds
            // after ordering, reaches 0, resets the count to 5, sets payState back to 1 and
            // restores the button label.
            --countdownSeconds;
            if(countdownSeconds <= 0)
            {
                countdownSeconds = 5;
                payState = 1;
                payButton.setText("立即开通");
            }
            else
            {
                payState = 0;
                payButton.setText("下单中，请勿退出应用"+countdownSeconds+"s");
                // Only this branch reschedules, so the chain of messages stops once the count
                // reaches 0.
                countdownHandler.sendEmptyMessageDelayed(0,1000);
            }
        }
    };

    private LinearLayout chargeLayout;
    /**
     * Every config-driven step checks this for null and then keeps the layout's own visibility or
     * the resource arrays.
     */
    private JSONObject config = null;
    private RecyclerView payModeRecycler;

    /**
     * Describes onClick and the right-button lambda as method-execution join points; each click
     * copies one of these into the join point it passes to the aspect.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VIPChargeActivity.java", VIPChargeActivity.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPChargeActivity", "android.view.View", "view", "",
                "void"), 506);
        RIGHT_CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$onCreate$0", "com.torletor.tc2.ui.activitys.VIPChargeActivity", "android.view.View",
                "view", "", "void"), 289);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_charge);

        // The config for this screen comes as a JSON string looked up by the activity's name;
        // flags read from it below decide which optional sections appear.
        config = JSON.parseObject(AppServicesHolder.appServices.requestConfig.getConfig("VIPChargeActivity"));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.bg_white);
        immersionBar.init();

        vipRecyclerView = findViewById(R.id.rv_top_up_list);
        payModeRecycler = findViewById(R.id.rv_pay_layout);
        chargeLayout = findViewById(R.id.ll_recharge_collection);
        payButton = findViewById(R.id.tv_recharge);

        entryType = getIntent().getIntExtra("type", -1);
        if(config != null) {
            boolean bannerVisible = config.getBooleanValue("visible_banner");
            if(bannerVisible) {
                findViewById(R.id.top_banner).setVisibility(View.VISIBLE);
                BannerInit.showBanner(this, (ViewGroup) findViewById(R.id.top_banner), "0");
            } else {
                findViewById(R.id.top_banner).setVisibility(View.GONE);
            }
            boolean huafeiVisible = config.getBooleanValue("visible_charge_collection");
            if(huafeiVisible) {
                // Position 1 shows the notice list above the plans and 2 shows it below; any other
                // value shows neither and leaves noticeRecycler null.
                int pos = config.getIntValue("charge_collection_position");
                switch (pos) {
                    case 1:
                        findViewById(R.id.ll_top_huafei_scroll).setVisibility(View.VISIBLE);
                        noticeRecycler = findViewById(R.id.rv_top_notices);
                        break;
                    case 2:
                        findViewById(R.id.ll_bottom_huafei_scroll).setVisibility(View.VISIBLE);
                        noticeRecycler = findViewById(R.id.rv_bottom_notices);
                        break;
                }
            }

            boolean privilegeVisible = config.getBooleanValue("visible_vip_privilege");
            // The privilege section is only hidden here; otherwise its visibility from the layout
            // is left as it is.
            if(!privilegeVisible) {
                findViewById(R.id.ll_vip_privilege).setVisibility(View.GONE);
            }
        }

        // Both this layout and payButton route to onClick, but onClickBody has no case for this
        // layout, so its clicks do nothing there.
        chargeLayout.setOnClickListener(this);
        TextView titleTextView = findViewById(R.id.tv_header_title);
        TextView priceTextView = findViewById(R.id.tv_price_charge);
        payButton.setOnClickListener(this);
        // Click goes through the click-gap aspect before reaching rightClickBody
        findViewById(R.id.right).setOnClickListener(v -> {
            JoinPoint joinPoint = Factory.makeJP(RIGHT_CLICK_JOIN_POINT, null, null, v);
            AspectClickGapHandler clickGapHandler = AspectClickGapHandler.aspectOf();
            Object[] closureArgs = {v, joinPoint};
            clickGapHandler.aroundClick(new VIPChargeActivityFClickAdvice(closureArgs).linkClosureAndJoinPoint(65536));
        });
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        payTypeAdapter = new PayTypeAdapter(mContext, null);
        // Choosing a plan stores it for ordering and shows the privilege icons configured for its
        // position.
        payTypeAdapter.setOnPayTypeSelectedListener(new PayTypeAdapter.PaySelectListener() {
            @Override
            public void onPayTypeSelected(ChooseVipList selectedItem, int position) {
                selectedVip = selectedItem;
                showVipPrivileges(String.valueOf(position));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        vipRecyclerView.setLayoutManager(linearLayoutManager);
        vipRecyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.resetSelection(entryType);
        payModeAdapter = new PayModeAdapter(mContext, null);
        payModeAdapter.setItemClickListener(new PayModeAdapter.OnPayModeSelectedListener() {
            @Override
            public void onSceneSelected(PayScenes selectedScene) {
                selectedPayScene = selectedScene;
            }
        });

        // Payment scenes are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        payModeRecycler.setLayoutManager(layoutManager);
        payModeRecycler.setAdapter(payModeAdapter);

        // The requests run independently, and each callback dismisses the loading indicator, so
        // whichever finishes first hides it.
        loadVipList();
        loadPayScenes();
        initNoticeList();
    }

    // Body of the "right" button click lambda, run by the click-gap aspect
    static final void rightClickBody(View view, JoinPoint joinPoint) {
        // Only records the click with the shared recorder; the view and the join point are not
        // used.
        AppServicesHolder.viewClickRecorder.record();
    }

    private List<MobileMoney> mobileMoneyList = new ArrayList<>();

    /**
     * Builds the notice rows from resource arrays and replaces either array with the config's
     * "huafei" or "content" array when that array is present. Row i pairs disc[i] as the nickname
     * with content[i], and disc's length sets the row count. Example: a config with a three-entry
     * "huafei" array and no "content" array yields three rows whose texts come from the resource
     * content array.
     */
    private void initNoticeList() {

        String[] disc = getResources().getStringArray(R.array.disc);
        String[] content = getResources().getStringArray(R.array.content);
        if(config != null) {

            JSONArray jsonArray = config.getJSONArray("huafei");
            if(jsonArray != null) {

                disc = jsonArray.toArray(new String[]{});
            }
            JSONArray contentArray = config.getJSONArray("content");
            if(contentArray != null) {

                content = contentArray.toArray(new String[]{});
            }
        }
        for(int i=0;i<disc.length;i++) {

            MobileMoney td = new MobileMoney();
            td.setNickname(disc[i]);
            td.setContent(content[i]);
            mobileMoneyList.add(td);
        }

        noticeAdapter = new RechargeNoticeAdapter(mContext, mobileMoneyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The list and adapter are built even when no notice section is visible; they are attached
        // only when onCreate picked a recycler.
        if(noticeRecycler != null) {

            noticeRecycler.setLayoutManager(linearLayoutManager);
            noticeRecycler.setAdapter(noticeAdapter);
            if(config != null) {

                // Optional currency suffix shown by the adapter; an empty or missing value keeps
                // the adapter's own value.
                String suffix = config.getString("huafei_jine");
                if(StringUtils.isNotEmpty(suffix)) {
                    noticeAdapter.currencySuffix = suffix;
                }
            }
        }

        // One scroller is shared by every auto-scroll tick, and each tick resets its target before
        // using it.
        smoothScroller = new LinearSmoothScroller(VIPChargeActivity.this) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target row with the top of the list.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics scale) {
                // Milliseconds per pixel are 3 divided by density, e.g. 1.5 ms per pixel at
                // density 2, which is 3 ms per dp on any screen.
                return 3f / scale.density;
            }
        };
    }

    /**
     * Requests the payment scenes with type "1" behind a loading indicator. On success the first
     * scene is marked selected, both in the model and in selectedPayScene, so an order can be
     * placed without the user choosing a scene.
     */
    private void loadPayScenes() {

        loading("");
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        MyRequest.sendPostRequest(ApiUrls.payModesUrl, params, new MyResponseCallback<PayScenes>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                VIPChargeActivity.this.dissLoad();
            }


            @Override
            public void onSuccessList(List<PayScenes> data) {
                super.onSuccessList(data);
                payScenesList = data;
                selectedPayScene = data.get(0);
                data.get(0).setSelect(1);
                payModeAdapter.setScenes(payScenesList);
                VIPChargeActivity.this.dissLoad();
            }
        }, PayScenes.class, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the retention dialogs run instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window does not outlive the activity.
        if(countdownDialog!=null)
        {
            countdownDialog.dismiss();
        }
    }

    /**
     * Asks the server for the status of orderId; a reply with a message shows it in the result
     * dialog, while failures and replies without a message show nothing.
     */
    private void checkPayStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        MyRequest.sendPostRequest(ApiUrls.payStatusUrl, params, new MyResponseCallback<PayStatus>(){
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(PayStatus data) {
                super.onSuccess(data);
                if(data != null && !data.equals("null") && data.getMsg() != null) {
                    showPayResultDialog(data.getMsg());
                }
            }
        }, PayStatus.class, false);
    }

    /**
     * Requests the VIP plan list with no parameters; success hands it to the plan adapter, and
     * both outcomes dismiss the loading indicator.
     */
    private void loadVipList() {
        HashMap<String, String> params = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.payScenesUrl, params, new MyResponseCallback<ChooseVipList>(){

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                VIPChargeActivity.this.dissLoad();
            }


            @Override
            public void onSuccessList(List<ChooseVipList> data) {
                super.onSuccessList(data);
                VIPChargeActivity.this.dissLoad();
                vipList = data;
                payTypeAdapter.setPayTypes(data);
            }
        }, ChooseVipList.class,true);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orderId stays set after the check, so each later return to the screen repeats the query.
        if(!TextUtils.isEmpty(orderId)) {
            checkPayStatus();
        }
    }

    // Click goes through the click-gap aspect before reaching onClickBody
    @Override
    public void onClick(View view) {
        // The activity is passed as both this and target of the join point, and the closure
        // carries the activity and the view to onClickBody.
        JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, view);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        clickGapHandler.aroundClick(new VIPChargeActivityClickAdvice(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * The order button needs a selected scene: without one a toast asks for a payment type;
     * otherwise the order uses the selected plan's id and original price with the scene id.
     */
    static final void onClickBody(VIPChargeActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                if(activity.selectedPayScene == null) {
                    Toasty.success(activity.mContext, "请选择支付类型").show();
                    return;
                }else{
                    activity.createOrder(String.valueOf(activity.selectedVip.getId()), String.valueOf(activity.selectedVip.getOriginalPrice()), ""+activity.selectedPayScene.payScenesId);
                }
                break;
            case R.id.back_button:
                activity.showExitDialog();
                break;
        }
    }

    private void showExitDialog() {
        // A new dialog is created on every call and replaces the one in the field.
        countdownDialog = new DialogCountdown(this);

        countdownDialog.setListener(new DialogCountdown.CountdownListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Confirming orders the plan from the dialog's own VIP info, using its "id" and
                // "localAmount" with the current scene; when there is no info the give-up dialog
                // appears instead.
                JSONObject jsonObject = countdownDialog.getVipInfo();
                if(jsonObject!=null){
                    String vipId = jsonObject.getString("id");
                    String price = jsonObject.getString("localAmount");
                    String scenesId = ""+selectedPayScene.payScenesId;
                    createOrder(vipId, price, scenesId);
                }else {
                    showGiveUpDialog();
                }

            }

            @Override
            public void onCancel(Dialog cancelDialog) {
                // Cancelling opens a second countdown dialog keyed "VipWanliu2"; cancelling that
                // one closes both dialogs, while confirming it closes only the second and leaves
                // the first open.
                AppServicesHolder.appServices.dialogManager.showCountdownDialog(VIPChargeActivity.this, "VipWanliu2", new DialogCountdown.CountdownListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        cancelDialog.dismiss();
                    }
                });
            }
        });

        // With no plan selected, e.g. before the plan list has loaded, back leaves at once;
        // otherwise the dialog loads its info for the selected plan, and the lambda passed with it
        // opens the give-up dialog.
        if(selectedVip == null) {
            finish();
        } else {
            countdownDialog.fetchDialogInfo(String.valueOf(selectedVip.getId()),
                    () -> showGiveUpDialog());
        }
    }

    private void showGiveUpDialog() {
        // The confirm callback only closes the dialog and keeps the user on the screen; the cancel
        // callback finishes the activity.
        SystemHintsDialog systemHintsDialog = new SystemHintsDialog(mContext, "请三思而行","狠心放弃", "继续开通", 0);

        systemHintsDialog.setCallback(new ConfirmListener() {
            @Override
            public void onConfirm() {
                systemHintsDialog.dismiss();
            }

            @Override
            public void cancel() {
                finish();
                systemHintsDialog.dismiss();
            }
        });
        systemHintsDialog.show();
    }

    /**
     * While an earlier order's countdown runs, the payState guard makes repeated taps and the
     * exit-dialog path do nothing, so ordering twice within four seconds starts one payment. The
     * countdown starts before startPay and ends on its own timer, whatever the payment callback
     * reports.
     */
    private void createOrder(String vipId, String price, String scenesId) {
      if(payState == 0) {
        return;
      }
        Log.e("devuser","#########################payModeAdapter.setiPayModeItemListListener");
            loading("正在加载");
            payState = 0;
            payButton.setText("下单中，请勿退出应用"+countdownSeconds+"s");
            countdownHandler.sendEmptyMessage(0);
            AppServicesHolder.appServices.payUtils.startPay(VIPChargeActivity.this,
                    R.id.official_webview,
                    0,
                vipId, price, "0", "" + scenesId, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String url) {
                            // The value delivered on success becomes the order id that onResume
                            // checks later.
                            orderId = url;
                        }

                        @Override
                        public void onFailure(String message) {
                        }
            });
    }

    /**
     * An existing dialog is shown again with the text it was built with, so newer info appears
     * only after the old dialog is closed. Both buttons dismiss it and clear the field, and
     * confirming also finishes the activity.
     */
    private void showPayResultDialog(String info) {
        if(resultDialog != null) {
            resultDialog.show();
        } else {
            resultDialog = new SystemHintsDialog(mContext, "" +  info, "遇到问题 ", "已完成支付", 0);
            resultDialog.setCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    resultDialog.dismiss();
                    resultDialog = null;
                    finish();
                }

                @Override
                public void cancel() {
                    resultDialog.dismiss();
                    resultDialog = null;
                }
            });
                resultDialog.show();
        }
    }

    /**
     * The plan's position, as a string, is the key into config "vip_privilege_infos"; e.g.
     * choosing the third plan reads the array under "2" and replaces the icons with items for that
     * array. Without config or that object the icons stay as they were.
     */
    private void showVipPrivileges(String vipPos) {

        if(config != null) {
            JSONObject jsonObject = config.getJSONObject("vip_privilege_infos");
            if(jsonObject != null) {
                JSONArray jsonArray = jsonObject.getJSONArray(vipPos);
                ViewGroup privilegeLayout = findViewById(R.id.ll_privilege_icons);
                privilegeLayout.removeAllViews();
                Globals.services.jsonBinder.inflateItems(privilegeLayout, jsonArray, R.layout.item_vip_privilege_icon);
            }
        }
    }


    private Disposable scrollDisposable;
    private AutoScrollRecyclerView noticeRecycler;
    private LinearSmoothScroller smoothScroller;

    /**
     * Any running subscription is disposed first so that only one timer drives the list.
     */
    public void startAutoScroll() {
        if(scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }

         // The interval emits 0, 1, 2 and so on, first after one second and then every two
         // seconds, and each value is the row to scroll to, so the list advances one row per tick.
         // A restart counts from 0 again.
         scrollDisposable = Flowable.interval(1L, 2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long num) throws Exception {
                            smoothScroller.setTargetPosition(num.intValue());
                            if(noticeRecycler != null) {
                                noticeRecycler.getLayoutManager().startSmoothScroll(smoothScroller);
                            }
                        }
                    });
    }

    private void stopAutoScroll() {
        if(scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-scroll runs only when config sets "fee_auto"; it starts on every onStart and is
        // stopped in onStop.
        if(config != null) {
            boolean notice_auto = config.getBooleanValue("fee_auto");
            if(notice_auto) {
                startAutoScroll();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAutoScroll();
        // Going back to row 0 keeps the list in step with the tick count, which starts again from
        // 0 on the next onStart.
        if(noticeRecycler != null) {
            noticeRecycler.scrollToPosition(0);
        }
    }
}
