/*
 * Opens the main screen through the shared base class and checks that each bottom tab moves the
 * pager to its page, and that Home and page 1 show their sub-tab titles. It also checks that the
 * rankings and search buttons open their screens, and that the party tab is gone when the server's
 * switch disables it. tabTitles reads the sub-tab titles by walking the view tree rather than by
 * asking the adapters.
 */
package com.torletor.tc2.ui;

import static com.torletor.app.AppTestSupport.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.SearchActivity;
import com.torletor.tc2.ui.common.FragmentShow;
import com.torletor.tc2.ui.testmain.fragment.PHFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bottom tabs, the sub-tabs the CONFIG names, rankings and search from Home. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTabsTest extends MainShellTestBase {

    /** The titles shown in the page's tab strip. */
    private static String tabTitles(View view) {
        // A TextView ends the walk with its text; a view that is neither a TextView nor a
        // ViewGroup gives "".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // When a pager_indicator lies below this view, only that indicator is read, so other text
        // on the page does not leak into the titles.
        if (view.getId() != R.id.pager_indicator && view.findViewById(R.id.pager_indicator) != null) {
            return tabTitles(view.findViewById(R.id.pager_indicator));
        }
        StringBuilder sb = new StringBuilder();
        // Children are joined with commas, and a comma goes in only when both sides are non-empty:
        // "在线", "", "同城" gives "在线,同城".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = tabTitles(((ViewGroup) view).getChildAt(i));
            sb.append(sb.length() == 0 || t.isEmpty() ? "" : ",").append(t);
        }
        return sb.toString();
    }

    @Test
    public void theFiveTabsHomeAndDiscoverSubTabsRankingsAndSearch() throws Exception {
        account(server, "13800000201", "1", "阿明");
        MainActivity main = openMain("13800000201");
        ViewPager pages = main.findViewById(R.id.fl_content);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_party).getVisibility());
        // Tabs are paired by index with their expected pager pages. tab1 is page 0 and is tapped
        // last, so the pager must also move back.
        int[] tabs = {R.id.tab_yh, R.id.tab_party, R.id.tab2, R.id.tab4, R.id.tab1};
        int[] expected = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            assertEquals(expected[i], pages.getCurrentItem());
        }
        assertEquals("在线,同城,娱聊", tabTitles(main.homeFragment.getView()));
        assertEquals("动态,视频", tabTitles(((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView()));

        tap(main.findViewById(R.id.home_yuanfabu));
        // nextScreen skips intents without a component, such as permission prompts.
        Intent rankings = nextScreen();
        assertEquals(FragmentShow.class.getName(), rankings.getComponent().getClassName());
        // Rankings open through FragmentShow, which receives the fragment class as a serializable
        // extra.
        assertEquals(PHFragment.class, rankings.getSerializableExtra("fragment"));
        tap(main.findViewById(R.id.home_search));
        assertEquals(SearchActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void thePartyTabFollowsTheShowPartySwitch() throws Exception {
        account(server, "13800000202", "1", "阿明");
        // The switch is set before openMain fetches the configuration, and the tab reads it from
        // there.
        server.setConfig("ServiceCenterSwitchControl", "{\"MainActivity_showParty\":{\"is_enable\":false}}");
        MainActivity main = openMain("13800000202");
        assertEquals(View.GONE, main.findViewById(R.id.tab_party).getVisibility());
        // With the party tab gone, tab2 must still be on screen.
        assertTrue(main.findViewById(R.id.tab2).isShown());
    }
}
