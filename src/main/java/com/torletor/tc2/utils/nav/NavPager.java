/*
 * Builds a row of tab title views and a ViewPager of fragments from a JSON config and keeps the
 * two in step. setConfig stores the config, and populateTabs inflates one tab view per entry,
 * looks up its fragment by key through the fragment factory, and records it with putTabData and
 * addTab. It then refreshes the pager adapter and selects the configured tab. Selection reaches
 * selectTab from two sides: swiping fires onPageSelected, and a tab click passes through
 * AspectClickGapHandler before handleTabClick selects the tab whose view id matches and forwards
 * the click to the caller's listener. The tabViews and fragments lists are cleared and rebuilt
 * together on each setConfig.
 */
package com.torletor.tc2.utils.nav;

import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * (统一页面pager带滑动效果）
 */
public class NavPager {

    /**
     * Static join point for the tab click lambda, built once by initJoinPoints from the static
     * initializer so it exists before any click.
     */
    private static JoinPoint.StaticPart tabClickStaticPart;

    private int tabTitleId;
    private int tabLayoutRes;
    private int tabPadding;
    private JSONObject config;

    private android.view.ViewGroup tabContainer;

    private ArrayList<TextView> tabViews = new ArrayList();
    private ArrayList<Fragment> fragments = new ArrayList();
    /**
     * Title and fragment for each tab key, filled by putTabData; populateTabs does not clear it,
     * so a key reused by a later config has its entry replaced.
     */
    private HashMap<String, Map<String, Object>> tabData = new HashMap();
    /**
     * Maps a caller-facing tab index to the position of its view in tabViews, e.g. the third tab
     * added under index 2 gives 2 -> 2; selectTab uses the raw index for values not in the map.
     */
    private HashMap<Integer, Integer> indexMap = new HashMap();

    /**
     * When false, selectTab changes only color and weight and leaves the text size as the layout
     * set it.
     */
    private boolean textSizeEnabled = true;

    /**
     * Colors are read once from resources when the pager is built.
     */
    private int selectedColor = App.appContext.getResources().getColor(R.color.nav_tab_selected);
    private int normalColor = App.appContext.getResources().getColor(R.color.nav_tab_normal);

    /**
     * Sizes in sp, applied by selectTab.
     */
    private int selectedTextSize = 23;
    private int normalTextSize = 18;

    // Tab clicks are routed through the click aspect before being handled.
    private android.view.View.OnClickListener tabClickListener = v -> {
        // Packs this pager, the clicked view and the join point into the state array that
        // TabClickAction.run unpacks in the same order; the handler decides whether the closure
        // runs.
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(tabClickStaticPart, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] state = {this, v, joinPoint};
        handler.handleClick(new TabClickAction(state).linkClosureAndJoinPoint(69648));
    };

    /**
     * Caller's listener; tab views get a click listener only when this is non-null, so without it
     * tabs change only by swiping or by calling selectTab.
     */
    private android.view.View.OnClickListener externalClickListener;
    private FragmentStatePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    static {
        initJoinPoints();
    }

    /**
     * Paging needs both rootView and fragment; if either is null or the ViewPager id is not found,
     * no adapter is set and selectTab only restyles the tab views. Tabs appear only after
     * setConfig.
     */
    public NavPager(Fragment fragment, View rootView, int viewPagerId, int tabContainerId, int tabLayoutRes, int tabTitleId, int padding, View.OnClickListener listener) {
        this.externalClickListener = listener;
        this.tabLayoutRes = tabLayoutRes;
        this.tabTitleId = tabTitleId;
        this.tabPadding = padding;
        if(rootView != null) {
            viewPager = rootView.findViewById(viewPagerId);
            tabContainer = rootView.findViewById(tabContainerId);
        }
        if(viewPager != null && fragment != null) {
            // The adapter reads the shared fragments list directly, so refreshAdapter must run
            // after that list changes.
            pagerAdapter = new FragmentStatePagerAdapter(fragment.getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            };
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to four pages on each side of the current one alive instead of recreating
            // them.
            viewPager.setOffscreenPageLimit(4);
            // pageChangeListener is a field initializer, which runs before this constructor body,
            // so it is already set here.
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NavPager.java", NavPager.class);
        tabClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$new$0", "com.torletor.tc2.utils.ui.NavPager", "android.view.View", "v", "", "void"),
                234);
    }

    /**
     * Only page selection is handled: it restyles the tabs to match the page swiped to.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(Integer.valueOf(position).intValue());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Removes the old tab views first, then, only when a config is set, clears the lists and
     * rebuilds them from config.tabs, each entry giving a tab key and a title. Example: tabs
     * [{tab:a},{tab:b}] with selected 1 yields views with ids 0 and 1, indexMap 0->0 and 1->1, and
     * page 1 shown.
     */
    private void populateTabs() {
        this.tabContainer.removeAllViews();
        if(this.config != null) {
            this.tabViews.clear();
            this.fragments.clear();
            this.indexMap.clear();
            JSONArray tabs = this.config.getJSONArray("tabs");
            if(tabs != null) {
                for(int i = 0; i < tabs.size(); ++i) {
                    JSONObject tabData = tabs.getJSONObject(i);
                    String tabKey = tabData.getString("tab");
                    String title = tabData.getString("title");
                    View rootView = Globals.services.viewUtils.inflateView(tabLayoutRes);
                    TextView titleView = (TextView) rootView.findViewById(this.tabTitleId);
                    if(titleView != null && titleView instanceof TextView) {
                        if(StringUtils.isNotEmpty(title)) {
                            titleView.setText(title);
                        }

                        // A padding of -1 keeps the layout's own padding; any other value is used
                        // in dp on the left and right, with a fixed 5 dp on the top and bottom.
                        if(this.tabPadding != -1) {
                            int hTabPadding = Globals.services.viewUtils.dpToPx(this.tabPadding);
                            int vTabPadding = Globals.services.viewUtils.dpToPx(5.0f);
                            titleView.setPadding(hTabPadding, vTabPadding, hTabPadding, vTabPadding);
                        }
                    }

                    this.tabContainer.addView(rootView);
                    // Tab data must be stored before addTab, because addTab reads the title and
                    // fragment back by key.
                    this.putTabData(tabKey, title, AppServicesHolder.appServices.fragmentFactory.getFragment(tabKey));
                    // The view id becomes the tab index so handleTabClick can recover it with
                    // getId.
                    titleView.setId(i);
                    this.addTab(i, titleView, tabKey);
                }
            }

            this.refreshAdapter();
            // Runs after the adapter refresh so the pager already has its pages; getIntValue gives
            // 0 when "selected" is missing, so the first tab is chosen by default.
            this.selectTab(this.config.getIntValue("selected"));
        }

    }

    /**
     * Runs when the click closure proceeds: it selects the tab by the view id set in populateTabs,
     * then hands the click to the caller's listener.
     */
    static final void handleTabClick(NavPager navPager, View v, JoinPoint joinPoint) {
        navPager.selectTab(v.getId());
        if(navPager.externalClickListener != null) {
            navPager.externalClickListener.onClick(v);
        }

    }

    /**
     * Records where the view lands in tabViews, attaches the click listener and appends the tab's
     * fragment. A key with no stored entry, or with a null fragment, keeps its tab view but adds
     * no page; the null fragment case is logged.
     */
    public NavPager addTab(int index, TextView tv, String tabKey) {
        if(tv != null && tv instanceof TextView) {
            this.indexMap.put(Integer.valueOf(index), Integer.valueOf(this.tabViews.size()));
            if(this.externalClickListener != null) {
                tv.setOnClickListener(this.tabClickListener);
            }

            this.tabViews.add(tv);
            HashMap map = (HashMap) this.tabData.get(tabKey);
            if(map != null) {
                String title = (String) map.get("title");
                if(StringUtils.isNotEmpty(title)) {
                    tv.setText(title);
                }

                Fragment fragment = (Fragment) map.get("fragment");
                if(fragment != null) {
                    this.fragments.add(fragment);
                } else {
                    Log.i("TabPager:add", tabKey + " 不存在");
                }
            }
        }

        return this;
    }

    public void putTabData(String tab, String title, Fragment fragment) {
        HashMap map = new HashMap();
        map.put("title", title);
        map.put("fragment", fragment);
        this.tabData.put(tab, map);
    }

    /**
     * Replaces any previous tabs with those in the new config and returns this for chaining.
     */
    public NavPager setConfig(JSONObject config) {
        this.config = config;
        this.populateTabs();
        return this;
    }

    public NavPager refreshAdapter() {
        if(this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }

        return this;
    }

    public NavPager setTextSizeEnabled(boolean val) {
        this.textSizeEnabled = val;
        return this;
    }

    /**
     * Translates the index through indexMap and moves the pager there. It then shows that tab bold
     * in selectedColor and all other tabs normal in normalColor, at 23 and 18 sp when sizing is
     * enabled. An index outside the tab list leaves every tab in the normal style.
     */
    public NavPager selectTab(int index) {
        Integer currentIndex = this.indexMap.get(Integer.valueOf(index));
        if(currentIndex == null) {
            currentIndex = Integer.valueOf(index);
        }

        int current = currentIndex.intValue();
        if(this.viewPager != null) {
            viewPager.setCurrentItem(current);
        }

        for(int i = 0; i < this.tabViews.size(); ++i) {
            if(i == current) {
                this.tabViews.get(i).setTextColor(this.selectedColor);
                if(this.textSizeEnabled) {
                    this.tabViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) this.selectedTextSize);
                }

                this.tabViews.get(i).setTypeface(Typeface.defaultFromStyle(1));
            } else {
                this.tabViews.get(i).setTextColor(this.normalColor);
                if(this.textSizeEnabled) {
                    this.tabViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) this.normalTextSize);
                }

                this.tabViews.get(i).setTypeface(Typeface.defaultFromStyle(0));
            }
        }

        return this;
    }
}
