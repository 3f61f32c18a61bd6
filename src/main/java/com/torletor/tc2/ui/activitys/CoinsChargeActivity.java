/*
 * Shows a coin top-up screen with two two-column grids, one of amounts and one of pay scenes.
 * onCreate sets up both grids and fetches both lists, preselecting the account flagged as default
 * and the first scene. The adapter listeners and those fetches write selectedAccount and
 * selectedScene, which the pay button reads before handing them to payUtils.startPay. A tap on pay
 * locks the button through canPay and a Handler countdown that unlocks it a few seconds later.
 * onResume closes any open WebViewActivity and refreshes the balance, and both the back button and
 * the back key ask for confirmation before leaving.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.SingleClick;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.CoinAcount;
import com.torletor.tc2.models.PayScenes;
import com.torletor.tc2.models.UserBalance;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.CoinsListAdapter;
import com.torletor.tc2.ui.adapter.PayModeAdapter;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.views.SystemHintsDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinsChargeActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView backButton;
    private LinearLayout payButton;
    private RecyclerView amountRecycler;
    private RecyclerView sceneRecycler;
    private TextView balanceText, payButtonText;
    private CoinsListAdapter amountAdapter;
    private PayModeAdapter sceneAdapter;
    /**
     * Chosen amount. It stays null until the account list marks a default or the user taps one,
     * and the pay button refuses to order while it is null.
     */
    private CoinAcount selectedAccount;
    /**
     * Chosen pay scene. It is set to the first scene on load and replaced by taps in the scene
     * grid, and it is null when the server returns no scenes.
     */
    private PayScenes selectedScene;
    /**
     * Starts empty so the amount adapter has a list before the request returns. The loaded data
     * reaches the adapter through setCoins rather than being added here.
     */
    private List<CoinAcount> accounts = new ArrayList<>();
    private List<PayScenes> payScenes;
    /**
     * A value of 1 lets the pay button start an order and 0 blocks it. A tap sets it to 0, and
     * only the countdown handler sets it back to 1.
     */
    private int canPay = 1;//防止用户快速点击，导致重复发起订单

    private void loadCoinAccounts(){
        HashMap<String,String> map = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.COIN_ACCOUNT_LIST, map, new MyResponseCallback<CoinAcount>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccessList(List<CoinAcount> data) {
                super.onSuccessList(data);
                // Takes the first entry whose defaultStatus is 1. If no entry has it,
                // selectedAccount keeps its previous value, which is null on first load.
                for (int i=0;i<data.size();i++){
                    if (data.get(i).getDefaultStatus()==1){
                        selectedAccount = data.get(i);
                        break;
                    }
                }
                amountAdapter.setCoins(data);
            }
        }, CoinAcount.class, true);
    }

    private void loadPayScenes(){
        // A loading dialog covers the screen until this request ends, so both callbacks must close
        // it.
        loading("");
        Map<String,String> param = new HashMap<>();
        param.put("type","1");
        MyRequest.sendPostRequest(ApiUrls.PAY_SCENES, param, new MyResponseCallback<PayScenes>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
            }

            @Override
            public void onSuccessList(List<PayScenes> data) {
                super.onSuccessList(data);
                payScenes = data;
                // Marks the first scene as selected before the adapter gets the list, so the grid
                // highlights the same choice that selectedScene holds.
                if (!payScenes.isEmpty()) {
                    payScenes.get(0).setSelect(1);
                }
                sceneAdapter.setScenes(payScenes);
                selectedScene = data.isEmpty() ? null : data.get(0);
                dissLoad();
            }
        }, PayScenes.class, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("CoinsChargeActivity", "onCreate 1111111111111");
        super.onCreate(savedInstanceState);
        Log.e("CoinsChargeActivity", "onCreate 2222222222222");
        setContentView(R.layout.activity_coins_charge);
        Log.e("CoinsChargeActivity", "onCreate 33333333333333333");
        payButtonText = findViewById(R.id.pay_text);
        Log.e("CoinsChargeActivity", "onCreate 44444444444444444");
        getIntent().getIntExtra("type",-1);
        Log.e("CoinsChargeActivity", "onCreate 555555555555555");
        Log.e("CoinsChargeActivity", "onCreate 66666666666666666");
        Log.e("CoinsChargeActivity", "onCreate 7777777777777");

        sceneRecycler = findViewById(R.id.scene_recycler);
        Log.e("CoinsChargeActivity", "onCreate 888888888888");
        context = this;
        Log.e("CoinsChargeActivity", "onCreate 9999999999999999");
        payButton = findViewById(R.id.pay_btn);
        Log.e("CoinsChargeActivity", "onCreate 000000000");
        payButton.setOnClickListener(this);
        Log.e("CoinsChargeActivity", "onCreate 000000000 11111111");
        balanceText = findViewById(R.id.balance_text);
        Log.e("CoinsChargeActivity", "onCreate 000000000 2222222222");
        amountRecycler = findViewById(R.id.amount_recycler);
        Log.e("CoinsChargeActivity", "onCreate 000000000 3333333333");
        backButton = findViewById(R.id.top_back_btn);
        Log.e("CoinsChargeActivity", "onCreate 000000000 444444444444");
        backButton.setOnClickListener(this);
        Log.e("CoinsChargeActivity", "onCreate 000000000 55555555555555");
        // The amount adapter starts with the empty accounts list and the scene adapter starts with
        // null. Each is filled later by its load method.
        amountAdapter = new CoinsListAdapter(context,accounts);
        Log.e("CoinsChargeActivity", "onCreate 000000000 6666666666666666");
        GridLayoutManager manager = new GridLayoutManager(context,2);
        Log.e("CoinsChargeActivity", "onCreate 000000000 777777777777777");
        amountRecycler.setLayoutManager(manager);
        Log.e("CoinsChargeActivity", "onCreate 000000000 8888888888888888");
        amountRecycler.setAdapter(amountAdapter);
        Log.e("CoinsChargeActivity", "onCreate 000000000 999999999999999");

        sceneAdapter = new PayModeAdapter(context,null);
        Log.e("CoinsChargeActivity", "onCreate 000000000 AAAAA 11111111111");
        GridLayoutManager sceneManager = new GridLayoutManager(context,2);
        Log.e("CoinsChargeActivity", "onCreate 000000000 AAAAA 222222222222");
        sceneRecycler.setLayoutManager(sceneManager);
        Log.e("CoinsChargeActivity", "onCreate 000000000 AAAAA 3333333333");
        sceneRecycler.setAdapter(sceneAdapter);
        Log.e("CoinsChargeActivity", "onCreate 000000000 AAAAA 4444444444");
        // Taps in either grid only update the selection fields; nothing is sent until the pay
        // button is pressed.
        sceneAdapter.setItemClickListener(new PayModeAdapter.OnPayModeSelectedListener() {
            @Override
            public void onSceneSelected(PayScenes scene) {
                selectedScene = scene;
            }
        });

        Log.e("CoinsChargeActivity", "onCreate 000000000 AAAAA 5555555555");
        amountAdapter.setOnCoinSelectedListener(new CoinsListAdapter.CoinSelectListener() {
            @Override
            public void onCoinSelected(CoinAcount coinAcount) {
                selectedAccount = coinAcount;
            }
        });

        Log.e("CoinsChargeActivity", "onCreate 000000000 AAAAA 666666666666");
        // The two requests run independently and may complete in either order, which is why the
        // pay button checks both selections for null.
        loadPayScenes();
        Log.e("CoinsChargeActivity", "onCreate 000000000 AAAAA 777777777777");
        loadCoinAccounts();

        Log.e("CoinsChargeActivity", "onCreate 000000000 AAAAA 888888888888");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen. Any WebViewActivity still open is finished first,
        // then the balance is reloaded.
        if (ActivityStack.isActive(WebViewActivity.class)){
            ActivityStack.get(WebViewActivity.class).finish();
        }
        loadBalance(balanceText);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.top_back_btn:
                // Confirm only dismisses the dialog and keeps the user on this screen; cancel
                // dismisses it and finishes the activity.
                SystemHintsDialog dialog = new SystemHintsDialog(context,"请三思而行","狠心放弃","继续充值", 0);
                dialog.setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            break;

            case R.id.pay_btn:
                // Returns silently while a countdown is running, without showing any message.
                if(canPay == 0){
                    return;
                }
                if (selectedAccount==null){
                    Toasty.success(context,"请选择金额").show();
                }else if (selectedScene==null){
                    Toasty.success(context,"请选择支付方式").show();
                }else {
                    loading("正在加载");
                    payButton.setClickable(false);
                    canPay = 0;
                    payButtonText.setText("下单中，请勿退出应用" + countdown +"s");
                    // Sending the first message at once makes the handler decrement straight away.
                    // The count goes 5 to 4 immediately, then to 3, 2, 1 and 0 at one-second
                    // intervals, so the button unlocks about four seconds after the tap whether or
                    // not startPay has finished.
                    countdownHandler.sendEmptyMessage(0);
                    // Passes the account id and its local amount as strings, along with the
                    // scene's payScenesId. Both result callbacks are empty, so the button is
                    // restored only by the countdown.
                    AppServicesHolder.appServices.payUtils.startPay(this, R.id.official_webview, 1, String.valueOf(selectedAccount.getId()), String.valueOf(selectedAccount.getLocalAmount()), "2", selectedScene.payScenesId + "", new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
                }
            break;
        }
    }

    //防止用户快速点击，导致重复发起订单
    private int countdown = 5;
    /**
     * Created during activity construction without a Looper, so its messages run on the main
     * thread and may touch the views. Each message lowers countdown by one, then either reposts
     * itself after 1000 ms or, on reaching 0, restores the button and its label.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            if(countdown <= 0){
                countdown = 5;//防止下次进入又需要从新倒数
                canPay = 1;
                payButton.setClickable(true);
                payButtonText.setText("立即充值");

            }else{
                canPay = 0;
                payButtonText.setText("下单中，请勿退出应用" + countdown +"s");
                countdownHandler.sendEmptyMessageDelayed(0,1000);
            }

        }
    };

    /**
     * Posts the logged-in user's uId and writes the returned getResult() into the given view as
     * text. A failure leaves the old text in place.
     */
    private static void loadBalance(final TextView view){
        Map<String,String> param = new HashMap<>();
        param.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.USER_BALANCE, param, new MyResponseCallback<UserBalance>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(UserBalance instances) {
                super.onSuccess(instances);

                view.setText(instances.getResult() + "");
            }
        }, UserBalance.class,false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the dialog's
        // cancel. Other keys go to the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            SystemHintsDialog dialog = new SystemHintsDialog(context,"请三思而行","狠心放弃","继续充值", 0);
            dialog.setCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
