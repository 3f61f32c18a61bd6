/*
 * Hosts two ranking pages in a ViewPager, the goddess ranking at index 0 and the billionaire
 * ranking at index 1, with a tab label for each above them. Each page keeps its own top-bar alpha,
 * top-bar background and tab color. The public setters apply a change at once and record it for
 * whichever page is current, and onPageSelected applies the recorded values again when the user
 * switches pages. Tab clicks go through separate listener classes that set the pager's current
 * item.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.ui.fragment.BilionaireFragment;
import com.torletor.tc2.ui.fragment.GoddessRankFragment;
import com.torletor.tc2.utils.StatusBarUtils;

import java.util.ArrayList;

public class RankListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.goddess_tab)
    TextView goddessTab;
    @BindView(R.id.bilionaire_tab)
    TextView bilionaireTab;
    /**
     * Not bound by ButterKnife: initView looks it up, and the tab click listeners reach it through
     * their activity field, so it stays package-visible.
     */
    ViewPager viewPager;
    @BindView(R.id.top_bar_bg)
    View topBarView;

    private Fragment goddessFragment;
    private Fragment bilionaireFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page, written only by onPageSelected; it starts at 0, which matches
     * the page shown first.
     */
    private int currentPage;
    /**
     * Per-page top-bar state, starting fully opaque with the shared top-bar drawable and white tab
     * text; onPageSelected restores the set that belongs to the newly selected page.
     */
    private float goddessTopBarAlpha = 1.0f;
    private float bilionaireTopBarAlpha = 1.0f;
    private int goddessTopBarBackground = R.drawable.shape_top_bar_bg;
    private int bilionaireTopBarBackground = R.drawable.shape_top_bar_bg;
    private int goddessTabColor = R.color.white;
    private int bilionaireTabColor = R.color.white;

    private void initView() {
        viewPager = findViewById(R.id.rank_list_viewPager);

        bilionaireFragment = new BilionaireFragment();
        goddessFragment = new GoddessRankFragment();

        fragments.add(goddessFragment);
        fragments.add(bilionaireFragment);

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the same two instances each time; the list order fixes goddess as page 0
                // and billionaire as page 1, which the tab listeners and onPageSelected rely on.
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(adapter);
        // The page-change listener is attached only after this call, so onPageSelected does not
        // run for the first page, and its look comes from the layout and the field defaults.
        viewPager.setCurrentItem(0);

        goddessTab.setOnClickListener(new GoddessTabClickListener(this));

        bilionaireTab.setOnClickListener(new BilionaireTabClickListener(this));


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Page 0 enlarges the goddess tab to 22 and shrinks the other tab to 15, then
                // applies page 0's stored background, color and alpha. Both tabs always take the
                // same color.
                if (position == 0) {
                    goddessTab.setTextSize(22);
                    bilionaireTab.setTextSize(15);
                    topBarView.setBackgroundResource(goddessTopBarBackground);
                    bilionaireTab.setTextColor(getResources().getColor(goddessTabColor));
                    goddessTab.setTextColor(getResources().getColor(goddessTabColor));
                    topBarView.setAlpha(goddessTopBarAlpha);

                    // A white tab color gets the white back arrow and any other color gets the
                    // default arrow, the same rule setTabTextColor follows.
                    if (goddessTabColor == R.color.white) {
                        ivBack.setImageResource(R.drawable.ic_back_w);
                    } else {
                        ivBack.setImageResource(R.drawable.ic_back);
                    }


                } else {
                    goddessTab.setTextSize(15);
                    bilionaireTab.setTextSize(22);
                    topBarView.setBackgroundResource(bilionaireTopBarBackground);
                    bilionaireTab.setTextColor(getResources().getColor(bilionaireTabColor));
                    goddessTab.setTextColor(getResources().getColor(bilionaireTabColor));
                    topBarView.setAlpha(bilionaireTopBarAlpha);

                    if (bilionaireTabColor == R.color.white) {
                        ivBack.setImageResource(R.drawable.ic_back_w);
                    } else {
                        ivBack.setImageResource(R.drawable.ic_back);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivBack.setOnClickListener(new RankListBackClickListener(this));

    }

    /**
     * Applies the alpha now and stores it for the current page, so switching away and back
     * restores it. Example: 0.3 set while on page 1 changes only bilionaireTopBarAlpha, and page 0
     * still comes back at 1.0.
     */
    public void setTopBarAlpha(float alpha) {
        topBarView.setAlpha(alpha);
        if (currentPage == 0) {
            goddessTopBarAlpha = alpha;
        } else {
            bilionaireTopBarAlpha = alpha;
        }
    }

    /**
     * Keeps the same per-page record as setTopBarAlpha, here for a drawable resource id.
     */
    public void setTopBarBackground(int resId) {
        topBarView.setBackgroundResource(resId);
        if (currentPage == 0) {
            goddessTopBarBackground = resId;
        } else {
            bilionaireTopBarBackground = resId;
        }
    }

    /**
     * Takes a color resource id, not a color value. Both tabs and the back arrow follow it, and
     * the id is stored for the current page.
     */
    public void setTabTextColor(int colorId) {
        bilionaireTab.setTextColor(getResources().getColor(colorId));
        goddessTab.setTextColor(getResources().getColor(colorId));

        if (colorId == R.color.white) {
            ivBack.setImageResource(R.drawable.ic_back_w);
        } else {
            ivBack.setImageResource(R.drawable.ic_back);
        }

        if (currentPage == 0) {
            goddessTabColor = colorId;
        } else {
            bilionaireTabColor = colorId;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);

        // Binding must happen before initView, which uses the bound tabs, back icon and top bar.
        ButterKnife.bind(this);

        fullScreen();
        // Pads the content root for the status bar only when StatusBarUtils reports that padding
        // is needed.
        if (StatusBarUtils.needsPadding(this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }

        initView();
    }
}
