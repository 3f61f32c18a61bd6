/*
 * Shows a list of recharge notices, built from two string arrays, that scrolls forward one item
 * every two seconds while the activity is visible, plus a sign entry that appears only for certain
 * end dates of the PersonalBean passed in the intent. onCreate wires the views before filling the
 * list, because initData needs the RecyclerView. onStart starts the timer, and onStop stops it and
 * rewinds the list. Clicks open the VIP charge screen or the sign screen, or close the screen.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.MobileMoney;
import com.torletor.tc2.models.PersonalBean;
import com.torletor.tc2.ui.adapter.RechargeNoticeAdapter;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.views.AutoScrollRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TelephoneBillActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout llVip;
    private ImageView ivBack;
    private AutoScrollRecyclerView recyclerView;
    private RechargeNoticeAdapter adapter;
    private List<MobileMoney> moneyList = new ArrayList<>();
    private TextView tvSign;
    private PersonalBean personalBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_payment);
        mContext = this;
        initView();
        initData();
        personalBean = (PersonalBean) getIntent().getSerializableExtra("bean");
        // tvSign is shown only when endDate is present, is not the literal text "null" and starts
        // with "99"; for example "99xx" shows it, while "123" or a missing bean hides it.
        if (null != personalBean && null != personalBean.getEndDate() &&!personalBean.getEndDate().equals("null")){
            /**
             * 判断是否以99开头
             */
            if (personalBean.getEndDate().startsWith("99")){
                tvSign.setVisibility(View.VISIBLE);
            }else {
                tvSign.setVisibility(View.GONE);
            }
        }else {
            tvSign.setVisibility(View.GONE);
        }
    }

    /**
     * The name and text arrays are paired by index, so mobileTexts must hold at least as many
     * entries as mobileNames or the loop throws.
     */
    private void initData() {
        String[] noticeNames = getResources().getStringArray(R.array.mobileNames);
        String[] noticeTexts = getResources().getStringArray(R.array.mobileTexts);
        for (int i = 0; i < noticeNames.length; i++) {
            MobileMoney notice = new MobileMoney();
            notice.setNickname(noticeNames[i]);
            notice.setContent(noticeTexts[i]);
            moneyList.add(notice);
        }

        adapter = new RechargeNoticeAdapter(mContext, moneyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The scroller ends each smooth scroll with the target item aligned to the top of the
        // list.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel scale inversely with density: at density 2 this gives 1.5
                // ms per pixel, so a 100-pixel move takes 150 ms.
                return 3f / displayMetrics.density;
            }
        };
    }

    private LinearSmoothScroller smoothScroller;
    private Disposable disposable;
    /**
     * Any running timer is disposed first, so repeated calls do not leave two timers driving the
     * list.
     */
    public void startScroll() {
        if (null != disposable&&!disposable.isDisposed()) {
            disposable.dispose();
        }
        // Emits 0, 1, 2, … first after one second and then every two seconds, delivered on the
        // main thread; each value is the target position, so the list advances one item per tick.
        disposable = Flowable.interval(1, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        smoothScroller.setTargetPosition(aLong.intValue());
                        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    }
                });
    }

    /**
     * Clearing the reference after disposing lets startScroll see that no timer is live.
     */
    private void disposeTimer() {
        if (null != disposable&&!disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void initView() {
        llVip = findViewById(R.id.ll_vip);
        llVip.setOnClickListener(this);
        tvSign = findViewById(R.id.tv_sign);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycle_view);
        tvSign.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        disposeTimer();
        // Rewinding to the top matches the restart in onStart, whose new timer counts again from
        // position 0.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_vip:
                Intent intent = new Intent(mContext,VIPChargeActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign:
                ActivityNavigator.startActivity(this,SignActivity.class);
                break;
        }
    }
}
