/*
 * Shows the user's VIP status and a grid of VIP privileges, and opens the payment screen from its
 * action button. onCreate binds the views, shows a loading dialog and calls getVipData. getVipData
 * sends two POST requests at once: the VIP-info reply switches between the count, expiry and
 * lifetime panels, and the list reply fills the grid. The list reply or either failure dismisses
 * the dialog. Clicks go through onClick, which wraps the call in an AspectJ join point and hands
 * it to AspectClickGapHandler; that advice reaches onClickBody. The static initializer must have
 * built onClickStaticPart before the first click.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.VipInfo;
import com.torletor.tc2.models.VipPriviliegeItem;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.torletor.tc2.views.LineGridView;
import com.torletor.tc2.views.VipPrivilegeAdapter;

import org.aspectj.runtime.reflect.Factory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class VIPFunctionIntroduceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static description of the onClick(View) execution, built once by ajc$preClinit. onClick
     * passes it to Factory.makeJP on every click, so it has to be set before any click arrives.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private LineGridView privelegeGrid;
    private CommonWhiteTitle vipInfoTitle;
    private LinearLayout llCount, llExpiry;
    private TextView tvCount, tvDays, tvForever, tevVipActionButton, tvEndTime;
    private VipPrivilegeAdapter priviligeAdapter;

    static {
        // Runs when the class is initialized, before any instance exists, so onClickStaticPart is
        // never null when onClick reads it.
        ajc$preClinit();
    }

    /**
     * Parses the string as a double and formats it as a whole number with grouping separators, for
     * example "1234567" becomes "1,234,567" under an English locale. The pattern has no fraction
     * digits, so "2.5" rounds half-even to "2". A non-numeric string throws NumberFormatException.
     */
    private String changeNumber(String rateStr) {
        DecimalFormat r = new DecimalFormat("###,###");
        double root = Double.parseDouble(rateStr);
        return r.format(root);
    }

    /**
     * Both requests reuse the same empty parameter map and run concurrently, so their callbacks
     * can arrive in either order. Only the list success and the two failure handlers dismiss the
     * loading dialog; the VIP-info success does not.
     */
    private void getVipData() {
        HashMap<String, String> params = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.vipInfoUrl, params, new MyResponseCallback<VipInfo>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                ToastUtils.showShort(mContext, e.getMsg());
            }

            @Override
            public void onSuccess(VipInfo entity) {
                super.onSuccess(entity);
                if (entity != null) {
                    // Status 0 means the user is not a member. The count panel shows entity.count
                    // through changeNumber, and the button offers the immediate yearly purchase.
                    if (entity.status == 0) {
                        llCount.setVisibility(View.VISIBLE);
                        llExpiry.setVisibility(View.GONE);
                        tvCount.setText(changeNumber(String.valueOf(entity.count)));
                        tvForever.setVisibility(View.GONE);
                        tevVipActionButton.setVisibility(View.VISIBLE);
                        tevVipActionButton.setText(getString(R.string.year_vip_immediate));
                    } else {
                        // The end time is compared with the literal "forever" to detect a lifetime
                        // membership. That case hides both panels and the action button.
                        if ("forever".equals(entity.endTime)) {
                            tvForever.setVisibility(View.VISIBLE);
                            llExpiry.setVisibility(View.GONE);
                            llCount.setVisibility(View.GONE);
                            tevVipActionButton.setVisibility(View.GONE);
                        } else {
                            tvForever.setVisibility(View.GONE);
                            llCount.setVisibility(View.GONE);
                            llExpiry.setVisibility(View.VISIBLE);
                            // A time-limited member sees the remaining days and the raw end-time
                            // string, with the button visible for renewal.
                            tvDays.setText(String.valueOf(entity.days));
                            tvEndTime.setText(entity.endTime);
                            tevVipActionButton.setVisibility(View.VISIBLE);
                        }
                        // The renew label is set in both member branches, including the lifetime
                        // case where the button is hidden.
                        tevVipActionButton.setText(getString(R.string.renew));

                    }

                }
            }
        }, VipInfo.class, false);

        MyRequest.sendPostRequest(ApiUrls.vipPrivilegeListUrl, params, new MyResponseCallback<VipPriviliegeItem>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                ToastUtils.showShort(mContext, e.getMsg());
            }

            @Override
            public void onSuccessList(List<VipPriviliegeItem> entities) {
                super.onSuccessList(entities);
                dissLoad();
                priviligeAdapter = new VipPrivilegeAdapter(mContext, entities);
                privelegeGrid.setAdapter(priviligeAdapter);
            }
        }, VipPriviliegeItem.class, true);

    }

    // Actual click handling, invoked through the click aspect's around advice.
    static final void onClickBody(VIPFunctionIntroduceActivity activity, View v, JoinPoint joinPoint) {
        // Only the action button is handled; it opens VIPPayActivity. Any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_vip_immediate:
                activity.jumpActivity(VIPPayActivity.class);
                break;
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VIPFunctionIntroduceActivity.java", VIPFunctionIntroduceActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPFunctionIntroduceActivity", "android.view.View",
                        "v", "", "void"), 123);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vip_function);
        privelegeGrid = (LineGridView) findViewById(R.id.GridView_vip_privlege);
        vipInfoTitle = (CommonWhiteTitle) findViewById(R.id.vip_info_title);
        vipInfoTitle.setTitleText(getString(R.string.what_is_vip));
        vipInfoTitle.setActivity(this);
        llCount = (LinearLayout) findViewById(R.id.ll_vip_coincidence);
        llExpiry = (LinearLayout) findViewById(R.id.ll_vip_expiry);
        tvCount = (TextView) findViewById(R.id.tv_vip_coincidence);
        tvDays = (TextView) findViewById(R.id.tv_vip_expiry);
        tvForever = (TextView) findViewById(R.id.tv_vip_forever);
        tevVipActionButton = (TextView) findViewById(R.id.tv_vip_immediate);
        tevVipActionButton.setOnClickListener(this);
        tvEndTime = (TextView) findViewById(R.id.tv_vip_end_time);
        // The dialog stays up until the privilege list arrives or a request fails.
        loading(getString(R.string.loading));
        getVipData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen returns to the foreground, any WebViewActivity that ActivityStack
        // reports as active is finished, so it does not remain beneath this screen.
        if (ActivityStack.isActive(WebViewActivity.class)) {
            ActivityStack.get(WebViewActivity.class).finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The join point records this activity as both the caller and the target, with v as the
        // argument. The state array order (activity, view, join point) is the order the closure
        // reads its values back in. aroundOnClick decides whether the click body runs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        Object[] state = {this, v, joinPoint};
        handler.aroundOnClick(new VIPFunctionIntroduceClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
