/*
 * Tests the featured grid against a stub server seeded with five women who have photos, one
 * account without a photo and a man, all in the same city. setUp lowers the shared
 * MatchConstants.startAge to "4" and marks the statement as not yet shown; tearDown puts startAge
 * back to "20". The first test dismisses the statement dialog, pages from four cards to five by
 * scrolling, opens the fifth woman's profile and reopens the screen to check the statement appears
 * once. The second stops the server first to reach the load error.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.AppTestSupport;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.ui.testmain.fragment.People;
import com.torletor.tc2.utils.sputils.SpHelper;
import com.torletor.tc2.views.StatementDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

/** Featured users, four a page, with the statement shown once; a card opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedUsersTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // One photo per woman; the phone numbers run from "13700000001" to "13700000005".
        String[] photos = {"avatar-red.png", "avatar-green.png", "photo-orange.png", "photo-purple.png", "avatar-blue.png"};
        for (int i = 0; i < photos.length; i++) {
            People.woman(server, "1370000000" + (i + 1), "女孩" + (i + 1), photos[i], "深圳");
        }
        AppTestSupport.account(server, "13700000009", "0", "无照片");
        People.man(server, "深圳");
        // startAge is a shared static, so tearDown must restore it or later tests would run with
        // "4".
        MatchConstants.startAge = "4";
        // a fresh install: the statement not shown yet
        SpHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("aleardyshowstatement", false);
    }

    @After
    public void tearDown() {
        MatchConstants.startAge = "20";
        server.stop();
    }

    private static FeaturedActivity featured() throws Exception {
        return open(FeaturedActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeaturedActivity.class));
    }

    @Test
    public void featuredUsersPageOnAndOpenAProfile() throws Exception {
        FeaturedActivity screen = featured();
        // Opening the screen has shown exactly one StatementDialog.
        assertEquals(1, statements());
        android.app.Dialog statement = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof StatementDialog).findFirst().get();
        statement.findViewById(R.id.dialog_know).performClick();
        assertFalse(statement.isShowing());

        RecyclerView grid = screen.findViewById(R.id.featured_rc);
        // The first page holds four cards.
        assertTrue(runUntil(() -> grid.getAdapter().getItemCount() == 4));
        // Scrolling 2000 px reaches the end of the list, which is what asks for the next page.
        grid.scrollBy(0, 2000);
        // the end of the list asks for page 2: the fifth woman; the one without a photo is not featured
        assertTrue(runUntil(() -> grid.getAdapter().getItemCount() == 5));

        grid.scrollToPosition(0);
        // Gives the scroll time to settle and the rows time to rebind before the first child is
        // read.
        run(1500);
        // After scrolling back, the first card is 女孩5, the fifth woman created.
        assertEquals("女孩5", ((TextView) grid.getChildAt(0).findViewById(R.id.nick_name_text)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with that user's id, 100005, under "extra".
        assertEquals("100005", profile.getStringExtra("extra"));

        // the statement is shown once
        featured();
        // The count runs over every dialog shown in the test, so still 1 after a second opening
        // means no new statement appeared.
        assertEquals(1, statements());
    }

    /**
     * Counts StatementDialogs among all dialogs shown since the test began, so repeated openings
     * add up.
     */
    private static long statements() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof StatementDialog).count();
    }

    @Test
    public void aFailedLoadShowsTheErrorToRetry() throws Exception {
        // With the server stopped, every request from the screen fails.
        server.stop();
        FeaturedActivity screen = featured();
        // A toast marks the failed load; waiting for it makes sure the error view is set before it
        // is read.
        assertTrue(runUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        // The error text is the second child of the pull-to-refresh layout.
        TextView error = (TextView) ((android.view.ViewGroup) screen.findViewById(R.id.featured_pull_to_refresh_layout)).getChildAt(1);
        assertEquals("加载失败，点击重新加载", error.getText().toString());
    }
}
