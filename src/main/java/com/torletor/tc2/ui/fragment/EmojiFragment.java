/*
 * Shows the People emoji set as swipeable pages of grids with a page indicator. onCreateView
 * inflates the layout once and keeps it, then setupPageListener attaches the indicator updater and
 * calls setupPages. setupPages splits the emoji array into chunks of 31, builds one GridView per
 * chunk and hands the grids to a GridPagerAdapter. Every grid has the same sizes and uses the item
 * click listener supplied through setClickListener.
 */
package com.torletor.tc2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.ui.adapter.EmojiAdapter;
import com.torletor.tc2.ui.adapter.GridPagerAdapter;
import com.common.globals.Globals;
import com.torletor.tc2.utils.voice.EmojiClickListener;
import com.torletor.tc2.views.chatview.IndicatorView;

import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment {

    private ViewPager viewPager;
    private IndicatorView indicatorView;
    private View rootView;

    private GridPagerAdapter emojiPagerAdapter;
    private Emojicon[] emojis;
    /**
     * Must be set before the view is first created, because createGridView calls
     * getOnItemClickListener on it; a null listener throws there.
     */
    private EmojiClickListener clickListener;

    /**
     * Create grid view programmatically, configure adapter and item click listener
     *
     * @param data     emojis contains in a page
     * @param width    total grid width
     * @param padding  grid padding and horizontal spacing, half of the vertical spacing
     * @param cellSize cell size passed to the adapter
     * @param height   grid height
     * @return the grid view
     */
    private GridView createGridView(List<Emojicon> data, int width, int padding, int cellSize, int height) {
        GridView gridView = new GridView(mActivity);
        gridView.setSelector(android.R.color.transparent);

        gridView.setNumColumns(8);

        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        // Rows sit twice as far apart as columns, and the same padding surrounds the whole grid.
        gridView.setVerticalSpacing(padding * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        gridView.setAdapter(new EmojiAdapter(mActivity, data, cellSize));

        gridView.setOnItemClickListener(clickListener.getOnItemClickListener());

        return gridView;
    }

    private void setupPages() {
        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        // padding of 6dp for the GridView
        int defaultPadding = Globals.services.viewUtils.dpToPx(6);
        // cell size
        int cellWidth = (screenWidth - defaultPadding * 8) / 7;
        // Worked example: with a 1080 px screen, and dpToPx giving 18 for 6dp and 75 for 25dp,
        // cellWidth is (1080 - 144) / 7 = 133 after integer division, and gridHeight is 532 + 108
        // - 75 = 565.
        int gridHeight = cellWidth * 4 + defaultPadding * 6 - Globals.services.viewUtils.dpToPx(25);

        List<GridView> pages = new ArrayList<>();

        List<Emojicon> data = new ArrayList<>();
        emojis = People.DATA;
        for (int i = 0; i < emojis.length; i++) {
            data.add(emojis[i]);
            // A page holds at most 31 emojis; a fresh list is started instead of clearing the old
            // one, since the finished list was passed to that grid's adapter.
            if (data.size() == 31) {
                pages.add(createGridView(data, screenWidth, defaultPadding, cellWidth, gridHeight));
                data = new ArrayList<>();
            }
        }

        // Keeps the remainder as a shorter last page: 100 emojis give three full pages of 31 and a
        // fourth of 7. An empty emoji array gives no pages.
        if (data.size() > 0) {
            pages.add(createGridView(data, screenWidth, defaultPadding, cellWidth, gridHeight));
        }

        // Set from the finished page list so the indicator count matches the pager's page count.
        indicatorView.setCount(pages.size());

        emojiPagerAdapter = new GridPagerAdapter(pages);
        viewPager.setAdapter(emojiPagerAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, gridHeight);
        viewPager.setLayoutParams(params);
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the previously selected page so updateSelection gets both the old and new
            // positions; it starts at 0, the pager's initial page.
            int lastPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int pos = position;
                indicatorView.updateSelection(lastPage, pos);
                lastPage = pos;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupPages();
    }

    public void setClickListener(EmojiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // reuse the root view instead of inflating it again
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_emoji, container, false);
            viewPager = (ViewPager) rootView.findViewById(R.id.emotion_view_pager);
            indicatorView = (IndicatorView) rootView.findViewById(R.id.indicator_view);
            // Runs only when the root view is first inflated, so pages and the page listener are
            // set up once per fragment instance even if onCreateView is called again.
            setupPageListener();
        }
        return rootView;
    }
}
