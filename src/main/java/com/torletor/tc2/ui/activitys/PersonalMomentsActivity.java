/*
 * Shows two swipeable tabs, each a fragment built with the "extra" string from the launching
 * intent. The tab strip and the ViewPager are kept in step both ways: selecting a tab moves the
 * pager, and a page change selects the tab. initView fills tabTitles and fragments in the same
 * order, so index i of each describes the same page, and the adapter serves both by position.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.ui.fragment.MomentOtherFragment;
import com.torletor.tc2.ui.fragment.VideoOtherFragment;

import java.util.ArrayList;

/**
 * 个人动态
 */
public class PersonalMomentsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed unchanged to both fragments. It is null if the intent has no "extra" string.
     */
    private String extraValue;
    /**
     * Fixed at two slots to match the two fragments. Adding a page means growing both together, or
     * getPageTitle reads past the array.
     */
    private String[] tabTitles = new String[2];
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_personal_back) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_personal_moments);
        extraValue = getIntent().getStringExtra("extra");
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        findViewById(R.id.layout_personal_back).setOnClickListener(this);
        tabTitles[0] = getString(R.string.text_nic_photo);
        fragments.add(new VideoOtherFragment(extraValue));
        tabTitles[1] = getString(R.string.text_talk);
        fragments.add(new MomentOtherFragment(extraValue));
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_dynamic);
        setupViewPager();
    }

    private void setupViewPager() {
        // The adapter is attached before the tab strip is bound to the pager.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }

        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step when the user swipes instead of tapping a tab.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        viewPager.setCurrentItem(0);
    }

    /**
     * 在下面新建一个FragmentStatePagerAdapter适配器
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances built in initView rather than creating new ones.
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, which holds two entries here.
            return fragments.size();
        }
    }
}
