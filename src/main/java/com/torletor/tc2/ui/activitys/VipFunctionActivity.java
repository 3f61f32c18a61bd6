/*
 * The VIP membership screen. onCreate binds the views, sets up listeners and the three-column plan
 * grid, shows a loading dialog and starts the banner. loadAll then requests the plan list and the
 * list of recent openings. Each onResume finishes any active WebViewActivity and fetches the
 * user's VIP info, which switches between the open, renew and forever layouts. An open list longer
 * than five entries auto-scrolls: a Timer runs AutoScrollTask every second, and AutoScrollRunnable
 * drives vipfc_RcFake through the package-visible openListAdapter and scrollPosition.
 */
package com.torletor.tc2.ui.activitys;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.ChooseVipList;
import com.torletor.tc2.models.OpenVipList;
import com.torletor.tc2.models.VipInfo;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.VipOpenListAdapter;
import com.torletor.tc2.ui.adapter.VipPlanAdapter;
import com.torletor.tc2.utils.ActivityStack;
import com.common.globals.Globals;
import com.torletor.tc2.utils.GlideImageLoader;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.LocalImageLoader;
import com.torletor.tc2.utils.SmoothScrollLayoutManager;
import com.torletor.tc2.utils.StatusBarUtils;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.views.SpaceItemDecoration;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VipFunctionActivity extends BaseActivity {



    @BindView(R.id.vipfc_RcFake)
    RecyclerView vipfc_RcFake;
    @BindView(R.id.vipfc_ivImage)
    ImageView vipfcIvImage;
    @BindView(R.id.vipfc_titlebar)
    RelativeLayout vipfcTitlebar;
    @BindView(R.id.vipfc_ivback)
    ImageView vipfcIvback;
    @BindView(R.id.vipfc_tvtitle)
    TextView vipfcTvtitle;
    @BindView(R.id.vipfc_scrollableLayout)
    NestedScrollView vipfcScrollableLayout;
    @BindView(R.id.vipfcUser_ivavatar)
    ShapedImageView vipfcIvavatar;
    @BindView(R.id.vipfcUser_tvname)
    TextView vipfcTvName;
    @BindView(R.id.vipfcUser_ivVipsing)
    ImageView vipfcIvVipsing;
    @BindView(R.id.vipfcUser_tvVipsing)
    TextView vipfcTvVipsing;
    @BindView(R.id.vipfcUser_llRenew)
    LinearLayout vipfcLlRenew;
    @BindView(R.id.vipfcUser_tvForver)
    TextView vipfcTvForver;
    @BindView(R.id.vipfcUser_llOpen)
    LinearLayout vipfcLlOpen;
    @BindView(R.id.vipfcUser_tvVipcount)
    TextView vipfcTvVipcount;
    @BindView(R.id.vipfcUser_tvVipcommit)
    TextView vipfcTvVipcommit;
    @BindView(R.id.vipfcUser_rcHorizontal)
    RecyclerView vipfcRcHorizontal;
    @BindView(R.id.vipfcRenewal_tvtime)
    TextView vipfcRenweTvtime;
    @BindView(R.id.vipfcRenewal_tvend)
    TextView vipfcRenweTvend;
    @BindView(R.id.vipfunction_banner)
    Banner vipfunctionBanner;
    @BindView(R.id.emptyView)
    View emptyView;


    private VipPlanAdapter planAdapter;

    /**
     * Created in initView before any request. AutoScrollRunnable refills it and notifies it when a
     * scroll step throws.
     */
    VipOpenListAdapter openListAdapter;

    /**
     * On load, this is set to each plan whose default status is 1, and it is replaced on every
     * plan click. It stays null if no plan is a default and none has been clicked.
     */
    ChooseVipList selectedPlan;

    /**
     * The row that the next tick scrolls to. startAutoScroll sets it to 0, and each tick on a list
     * of at least six entries adds 1.
     */
    Integer scrollPosition = 1;

    private Timer timer;
    private TimerTask timerTask;
    private boolean isForever;
    /**
     * Set when the first timer starts and never cleared in this class, so every later
     * startAutoScroll cancels the previous timer first.
     */
    private boolean timerRunning = false;
    private ImmersionBar immersionBar;

    /**
     * Called from onDestroy so the timer thread stops posting scroll steps for this activity.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Parses the text as a double and groups thousands by the default locale. For example,
     * "1234567" becomes "1,234,567". Text that is not numeric throws NumberFormatException.
     */
    private String formatCount(String vipcount) {
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(Double.parseDouble(vipcount));//format 返回的是字符串
    }

    /**
     * Requests the plans for pay scene "30". loadAll starts with retryCount 1, and a failure
     * retries while the count is below 3. So 1 fails → 2, 2 fails → 3, and 3 fails → the loading
     * dialog is dismissed, for at most three requests.
     */
    private void loadPlans(int retryCount) {
        Map<String, String> map = new HashMap<>();
        map.put("payScenesId", "30");

        MyRequest.sendPostRequest(ApiUrls.payScenesUrl, map, new MyResponseCallback<ChooseVipList>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // 失败后重试，直到第3次请求为止
                int retry = retryCount;
                if (retry < 3) {
                    retry++;
                    loadPlans(retry);
                } else {
                    dissLoad();
                }
            }

            @Override
            public void onSuccessList(List<ChooseVipList> mData) {
                super.onSuccessList(mData);

                dissLoad();

                // The adapter is created on the first success and refilled on later ones. It is
                // attached to the grid at the end of this callback.
                if (planAdapter == null) {
                    planAdapter = new VipPlanAdapter(VipFunctionActivity.this, mData);
                } else {
                    planAdapter.setPlans(mData);
                    planAdapter.notifyDataSetChanged();
                }

                // Each plan whose default status is 1 is selected in turn, so when there are
                // several, the last one wins.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getDefaultStatus() == 1) {
                        planAdapter.setSelectedPosition(i);
                        planAdapter.notifyDataSetChanged();
                        selectedPlan = mData.get(i);
                    }
                }

                // Indexes refer to this response's mData, the same list the adapter was filled
                // with.
                planAdapter.setOnItemClickListener(new VipPlanAdapter.OnPlanClickListener() {
                    @Override
                    public void onPlanClick(int position) {
                        planAdapter.setSelectedPosition(position);
                        planAdapter.notifyDataSetChanged();
                        selectedPlan = mData.get(position);
                    }
                });

                vipfcRcHorizontal.setAdapter(planAdapter);
            }
        }, ChooseVipList.class, true);
    }

    /**
     * Each schedule needs a fresh TimerTask, because a scheduled task cannot be scheduled again.
     */
    private void createScrollTask(final List<OpenVipList> list) {
        timerTask = new AutoScrollTask(this, list);
    }

    private void loadAll() {
        loadPlans(1);
        loadOpenList();
    }

    /**
     * Requests the recent openings. On success it sizes the list and, for long lists, starts the
     * auto-scroll before the layout manager, decoration and adapter are attached.
     */
    private void loadOpenList() {
        HashMap<String, String> map = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.openListUrl, map, new MyResponseCallback<OpenVipList>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
            }

            @Override
            public void onSuccessList(List<OpenVipList> mData) {
                super.onSuccessList(mData);
                dissLoad();

                if (mData != null) {
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) vipfc_RcFake.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) vipfc_RcFake.getLayoutParams();

                    // More than five entries get a fixed height of 225 dp and start the timer.
                    // Otherwise the height is 45 dp per entry, so 3 entries give 135 dp, and no
                    // timer starts.
                    if (mData.size() > 5) {
                        layoutParams1.height = Globals.services.viewUtils.dpToPx(225);
                        layoutParams2.height = Globals.services.viewUtils.dpToPx(225);
                        vipfc_RcFake.setLayoutParams(layoutParams1);
                        startAutoScroll(mData);
                    } else {
                        layoutParams1.height = Globals.services.viewUtils.dpToPx(mData.size() * 45);
                        layoutParams2.height = Globals.services.viewUtils.dpToPx(mData.size() * 45);

                    }


                    openListAdapter.setVipList(mData);
                    vipfc_RcFake.setLayoutManager(new SmoothScrollLayoutManager(mContext));

                    // emptyView gets the same height params as the list. Its touch listener
                    // returns true, which consumes every touch that reaches it.
                    emptyView.setLayoutParams(layoutParams2);
                    emptyView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent ev) {
                            return true;
                        }
                    });
                    //添加间距
                    vipfc_RcFake.addItemDecoration(new SpaceItemDecoration(25));
                    vipfc_RcFake.setAdapter(openListAdapter);
                }
            }
        }, OpenVipList.class, true);
    }

    /**
     * Runs on every onResume, so the layout follows the current VIP status each time the screen
     * returns.
     */
    private void loadVipInfo() {
        HashMap<String, String> map = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.vipInfoUrl, map, new MyResponseCallback<VipInfo>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                ToastUtils.showShort(mContext, e.getMsg());
            }

            @Override
            public void onSuccess(VipInfo vipInfo) {
                super.onSuccess(vipInfo);
                if (vipInfo != null) {
                    //status:0：未开通VIP，1：已开通VIP；endTime;VIP到期时间
                    if (vipInfo.status == 0) {
                        vipfcLlOpen.setVisibility(View.VISIBLE);
                        vipfcLlRenew.setVisibility(View.GONE);
                        vipfcTvVipcount.setText(formatCount(String.valueOf(vipInfo.count)));
                        vipfcTvForver.setVisibility(View.GONE);
                        vipfcTvVipcommit.setVisibility(View.VISIBLE);
                        vipfcTvVipcommit.setText(getString(R.string.openVip));
                        vipfcTvVipsing.setVisibility(View.VISIBLE);
                        vipfcIvVipsing.setVisibility(View.GONE);
                    } else {
                        vipfcTvVipsing.setVisibility(View.GONE);
                        vipfcIvVipsing.setVisibility(View.VISIBLE);
                        // An endTime of "forever" hides the open and renew sections, the commit
                        // button and the plan grid, and sets isForever. Any other end time shows
                        // the renew section with that time. Both VIP branches label the button as
                        // renew.
                        if ("forever".equals(vipInfo.endTime)) {
                            vipfcTvForver.setVisibility(View.VISIBLE);
                            vipfcLlRenew.setVisibility(View.GONE);
                            vipfcLlOpen.setVisibility(View.GONE);
                            isForever = true;
                            vipfcTvVipcommit.setVisibility(View.GONE);
                            vipfcRcHorizontal.setVisibility(View.GONE);
                        } else {
                            vipfcTvForver.setVisibility(View.GONE);
                            vipfcLlOpen.setVisibility(View.GONE);
                            vipfcLlRenew.setVisibility(View.VISIBLE);
                            vipfcRenweTvtime.setText(vipInfo.endTime);
                            vipfcTvVipcommit.setVisibility(View.VISIBLE);
                        }
                        vipfcTvVipcommit.setText(getString(R.string.vip_renew));
                    }
                }
            }
        }, VipInfo.class, false);
    }

    /**
     * A cancelled Timer cannot be reused, so a new Timer and a new task are made each time. The
     * task starts with no delay and repeats every 1000 ms, and scrollPosition restarts at 0.
     * AutoScrollRunnable also calls this after a failed step.
     */
    final void startAutoScroll(List<OpenVipList> mData) {
        if (timerRunning) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        createScrollTask(mData);
        scrollPosition = 0;
        timer.schedule(timerTask, 0, 1000);
        timerRunning = true;
    }

    /**
     * Reads the login user's photo and nickname, so App.getLoginUser() must be non-null here. It
     * also creates openListAdapter, which loadOpenList's callback relies on.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView() {
        vipfcIvImage.setOnClickListener(new SystemMsgClickListener(VipFunctionActivity.this));

        vipfcIvback.setOnClickListener(new VipFunctionBackClickListener(VipFunctionActivity.this));
        ImageLoader2.displayThumb100(vipfcIvavatar, App.getLoginUser().getPhoto());
        vipfcTvName.setText(App.getLoginUser().getNickName());

        openListAdapter = new VipOpenListAdapter(mContext);
        vipfc_RcFake.setNestedScrollingEnabled(false);
        vipfcRcHorizontal.setNestedScrollingEnabled(false);

        // Plans are shown three per row.
        vipfcRcHorizontal.setLayoutManager(new GridLayoutManager(this, 3));
        vipfcRcHorizontal.addItemDecoration(new SpaceItemDecoration(15, true, 2));

        vipfcTvVipcommit.setOnClickListener(new VipFunctionPayClickListener(VipFunctionActivity.this));
    }


    /**
     * ButterKnife.bind must come before initView, because initView uses the bound views. The
     * loading dialog is shown before loadAll, and the request callbacks dismiss it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.transparent);
        setContentView(R.layout.a_vip_system);
        //沉浸式状态栏
        fullScreen();
        if (StatusBarUtils.needsPadding(VipFunctionActivity.this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        initView();
        loading(getString(R.string.loading));


        // The banner ends up with LocalImageLoader, the loader set last before start(), and with
        // an empty image list.
        vipfunctionBanner.setImageLoader(new GlideImageLoader());
        List<String> banners = new ArrayList<>();
        vipfunctionBanner.setImages(banners);
        vipfunctionBanner.setBannerStyle(1);
        //设置图片加载器
        vipfunctionBanner.setImageLoader(new LocalImageLoader());
        //设置圆点位置
        vipfunctionBanner.setIndicatorGravity(6);
        //设置轮播的时间
        vipfunctionBanner.setDelayTime(3000);
        vipfunctionBanner.start();

        loadAll();
    }


    @Override
    protected void onDestroy() {
        // Stops the auto-scroll timer; without this its thread would keep posting scroll steps.
        super.onDestroy();
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes a WebViewActivity still on the activity stack before refreshing the VIP info.
        if (ActivityStack.isActive(WebViewActivity.class)) {
            ActivityStack.get(WebViewActivity.class).finish();
        }
        loadVipInfo();
    }
}
