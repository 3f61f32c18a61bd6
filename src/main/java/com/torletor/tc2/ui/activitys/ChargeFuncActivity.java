/*
 * Shows the logged-in user's coin balance together with a back button and three entries that open
 * the recharge, coin-detail and account-detail screens. onCreate binds the views and registers the
 * activity as their click listener. onResume finishes any active WebViewActivity on the
 * ActivityStack and then requests the balance again, so the number is reloaded each time the
 * screen returns to the front. Each click builds a join point from the static part prepared when
 * the class loads, wraps it in ChargeFuncClickInvoker and hands it to the AspectClickGapHandler
 * singleton.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.UserBalance;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.ActivityStack;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 充值功能栏
 */
public class ChargeFuncActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Describes the execution of onClick; createJoinPoint fills it in from the static initializer,
     * and onClick needs it set to make each per-click join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    private ImageView backButton;
    private TextView balanceView;
    private LinearLayout rechargeLayout;
    private LinearLayout coinsDetailLayout;
    private LinearLayout userDetailLayout;

    static {
        createJoinPoint();
    }

    /**
     * Posts the current user's uId to the balance endpoint and writes the result into tv on
     * success. It is static and takes the view as a parameter, so the callback holds only the
     * TextView and not the activity. onFailure adds nothing beyond the base callback, so tv is not
     * touched on failure.
     */
    private static void loadBalance(final TextView tv) {
        Map<String, String> map = new HashMap<>();
        map.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.USER_BALANCE, map, new MyResponseCallback<UserBalance>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(UserBalance userBalance) {
                super.onSuccess(userBalance);
                // Appending "" turns whatever getResult returns into text; for example, a result
                // of 120 is shown as "120".
                tv.setText(userBalance.getResult() + "");
            }
        }, UserBalance.class, false);
    }

    // Body of onClick, run once the click-gap aspect lets the click through
    static final void dispatchClick(ChargeFuncActivity activity, View view, JoinPoint jp) {
        // Only the four views registered in onCreate use this listener; any other id falls to
        // default and returns with no effect.
        int vId = view.getId();
        switch (vId) {
            case R.id.button_back:
                activity.finish();
                break;
            case R.id.layout_reacgarge:
                //充值
                Intent intent = new Intent(activity.mContext, CoinsChargeActivity.class);
                activity.mContext.startActivity(intent);
                break;
            case R.id.layout_coins_detail:
                //收益明细
                intent = new Intent(activity.mContext, CoinsDetailActivity.class);
                activity.mContext.startActivity(intent);
                break;
            case R.id.layout_user_detail:
                //账户明细
                Intent intent2 = new Intent(activity.mContext, UserDetailActivity.class);
                activity.mContext.startActivity(intent2);
                break;
            default:
                return;
        }
    }

    private static void createJoinPoint() {
        Factory factory = new Factory("ChargeFuncActivity.java", ChargeFuncActivity.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ChargeFuncActivity", "android.view.View", "view", "", "void"), 83);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_function);

        backButton = findViewById(R.id.button_back);
        balanceView = findViewById(R.id.text_balance);
        rechargeLayout = findViewById(R.id.layout_reacgarge);
        coinsDetailLayout = findViewById(R.id.layout_coins_detail);
        userDetailLayout = findViewById(R.id.layout_user_detail);

        rechargeLayout.setOnClickListener(this);
        coinsDetailLayout.setOnClickListener(this);
        userDetailLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any WebViewActivity still active on the ActivityStack is finished each time this screen
        // resumes, before the balance is requested.
        if (ActivityStack.isActive(WebViewActivity.class)) {
            ActivityStack.get(WebViewActivity.class).finish();
        }

        // Called on every resume and not only in onCreate, so a balance changed on another screen
        // shows when the user comes back.
        loadBalance(balanceView);
    }

    @Override
    public void onClick(View view) {
        // Pairs the static part with this activity, used as both this and target, and with the
        // clicked view as the argument.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler gapHandler = AspectClickGapHandler.getInstance();
        // Holds the activity, the view and the join point in the same order as dispatchClick's
        // parameters.
        Object[] args = new Object[] { this, view, jp };
        ProceedingJoinPoint objX = new ChargeFuncClickInvoker(args).linkClosureAndJoinPoint(69648);
        gapHandler.handleClick(objX);
    }
}
