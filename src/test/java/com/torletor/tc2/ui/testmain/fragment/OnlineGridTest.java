/*
 * Loads MainActivity through People with two women and one man from the same city logged in, and
 * checks the online grid. Rows 0 and 1 are the banner row and the speed-match tile, so tile() adds
 * 2 to reach a woman's row. Tests click greeting buttons, tiles, the hot photo row and the
 * speed-match tile, then check the messages the server received or the intent started. run(1500)
 * between clicks lets the app's click spacing pass.
 */
package com.torletor.tc2.ui.testmain.fragment;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;
import com.common.globals.Globals;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.ActivityFateSpeedMatch.ActivityFateSpeedMatch;
import com.torletor.tc2.ui.activitys.FeaturedActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.server.AppServer;

/** The online grid (tab "zaixian") shows the women (not the recommender system account), greets one,
 *  opens profiles, the featured list and speed match. */
@RunWith(RobolectricTestRunner.class)
public class OnlineGridTest {
    private AppServer server;
    private String red;
    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        red = People.woman(server, "13700000001", "小红", "avatar-red.png", "深圳");
        String green = People.woman(server, "13700000002", "小绿", "avatar-green.png", "上海");
        // the recommender system account (10001, a woman to the server) is made: it is no one to list
        AppTestSupport.call(server, green, "/server/recommend", Map.of("to", server.uidOf(green), "uId", server.uidOf(red)));
        People.man(server, "深圳");
        main = People.main();
        grid = main.findViewById(R.id.list_view);
        // the banner row and the speed-match tile come first, then the women, newest first
        assertTrue(runUntil(() -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4));
    }

    @After
    public void tearDown() throws Exception {
        People.close();
        server.stop();
    }

    private View tile(int position) {
        // Offset 2 skips the banner row and the speed-match tile, so tile(0) is the newest woman.
        return grid.getLayoutManager().findViewByPosition(position + 2);
    }

    @Test
    public void greetingAWomanSendsHerTheGreetingAndAgainAsksForVip() throws Exception {
        View second = tile(1);
        // Index 1 is the older account, red, the first woman made.
        assertEquals("小红", ((TextView) second.findViewById(R.id.nickname_text)).getText().toString());
        second.findViewById(R.id.say_hi_button).performClick();
        // The server stub is polled until red has one message, which must be an RC:TxtMsg carrying
        // the greeting text.
        assertTrue(runUntil(() -> People.messages(server, red).size() == 1));
        JSONArray got = People.messages(server, red);
        assertEquals("RC:TxtMsg", got.getJSONObject(0).getString("objectName"));
        assertTrue(got.getJSONObject(0).getString("content").contains("很高兴认识你"));

        // greeted already, and no VIP: the code offers VIP instead
        run(1500);
        tile(1).findViewById(R.id.say_hi_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
        // Still one message: the second greeting is not sent.
        assertEquals(1, People.messages(server, red).size());
    }

    @Test
    public void tilesAndPhotosOpenProfilesAndTheFeaturedList() throws Exception {
        tile(0).findViewById(R.id.profile_layout).performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        // tile(0) is the second account made, uid 100002, passed as extra.
        assertEquals("100002", profile.getStringExtra("extra"));

        ViewGroup photos = main.findViewById(R.id.ll_hot);
        // Three children: below, child 1 opens the first account's profile and child 2 the
        // featured list.
        assertTrue(runUntil(() -> photos.getChildCount() == 3));
        run(1500); // the app takes one click in 500 ms
        photos.getChildAt(1).performClick();
        assertEquals("100001", nextStarted().getStringExtra("extra"));
        run(1500);
        photos.getChildAt(2).performClick();
        assertEquals(FeaturedActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the speed-match tile, for a user who has read its proclamation before
        Globals.services.cache.putInt("缘分速配", 1);
        run(1500);
        // Position 1 is the speed-match tile itself, reached without tile()'s offset.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(ActivityFateSpeedMatch.class.getName(), nextStarted().getComponent().getClassName());
    }
}
