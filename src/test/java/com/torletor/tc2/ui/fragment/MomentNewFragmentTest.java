/*
 * Tests the moments feed on the main screen against a stub server. Setup puts a woman and the
 * logged-in man in the same city, has her post one moment, loads the config and resets the tab
 * fragments. openFeed then opens the main screen, switches to the tab and waits for a first row.
 * The tests read and tap views of the feed's first row through firstRow and check the results both
 * on screen and on the server. After each server-side change, they make the feed reload by posting
 * a MsgEventRefreshMomentList on the EventBus.
 */
package com.torletor.tc2.ui.fragment;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.fetchConfig;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.fragments.FragmentFactory;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.MsgEventRefreshMomentList;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.Map;

import stubs.server.AppServer;

/** The moments tab of the main screen: the feed and what a row does. */
@RunWith(RobolectricTestRunner.class)
public class MomentNewFragmentTest {
    private AppServer server;
    private String red;
    private String me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        red = account(server, "13900000002", "0", "小红");
        me = account(server, "13900000001", "1", "小蓝");
        // the main screen's lobby lists the people of the user's city
        call(server, red, ApiUrls.UPDATE_INFO, Map.of("city", "深圳"));
        call(server, me, ApiUrls.UPDATE_INFO, Map.of("city", "深圳"));
        loginApp(server, me);
        // Her moment with one photo is the newest, and so it is the first row both tests start
        // from.
        call(server, red, ApiUrls.addMomentUrl, Map.of("dynamicContent", "今天天气很好", "dynamicPhoto", "photo-orange.png,"));
        // the setting the splash fetches before the main screen (its tabs)
        fetchConfig();
        // a fresh process: the main screen's tab fragments are made once per process
        AppServicesHolder.appServices.fragmentFactory = new FragmentFactory();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openFeed() throws Exception {
        main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_yh).performClick();
        // The wait's result is not asserted here; each test asserts on the row it expects.
        runUntil(() -> firstRow(R.id.momentContentText) != null);
    }

    /** A view of the feed's first row. */
    private <T extends View> T firstRow(int id) {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.space_moments_recycler_view);
        // Only laid-out children are searched, so this finds nothing until the first row is bound,
        // and also returns null while the list itself is missing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            T v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private String firstText(int id) {
        TextView v = firstRow(id);
        return v == null ? null : v.getText().toString();
    }

    /** Clicks that pass through the click-gap aspect need half a second of real time between them. */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(550);
        v.performClick();
    }

    private JSONArray feedAs(String token) throws Exception {
        // Returns the feed as the server gives it to that token's user: the first page, up to 20
        // moments.
        return call(server, token, ApiUrls.MOMENT_LIST, Map.of("page", "1", "pageSize", "20")).getJSONArray("data");
    }

    @Test
    public void feedShowsTheNewestMomentAndReloadsAfterAChange() throws Exception {
        openFeed();
        assertTrue(runUntil(() -> "今天天气很好".equals(firstText(R.id.momentContentText))));
        assertEquals("小红", firstText(R.id.momentNickNameText));
        call(server, red, ApiUrls.addMomentUrl, Map.of("dynamicContent", "周末去爬山"));
        // The event asks the feed to reload, so it shows the moment just added on the server.
        EventBus.getDefault().post(new MsgEventRefreshMomentList());
        assertTrue(runUntil(() -> "周末去爬山".equals(firstText(R.id.momentContentText))));
    }

    @Test
    public void aRowLikesFollowsOpensTheAuthorAndDeletesMyOwnMoment() throws Exception {
        openFeed();
        tap(firstRow(R.id.momentLikeIcon));
        assertTrue(runUntil(() -> "1".equals(firstText(R.id.momentLikeNumText))));
        // On the server the like is recorded for me, as zanStatus 1 on the first moment of my
        // feed.
        assertEquals(1, feedAs(me).getJSONObject(0).getIntValue("zanStatus"));
        tap(firstRow(R.id.momentFollowText));
        assertTrue(runUntil(() -> "已关注".equals(firstText(R.id.momentFollowText))));
        assertEquals(1, call(server, me, ApiUrls.USER_IS_FOLLOW, Map.of("followId", server.uidOf(red)))
                .getJSONObject("data").getIntValue("isFollow"));
        tap(firstRow(R.id.momentThumbnailView));
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        // Tapping the avatar opens the author's space with her uid under extra.
        assertEquals(server.uidOf(red), profile.getStringExtra("extra"));

        call(server, me, ApiUrls.addMomentUrl, Map.of("dynamicContent", "我的动态"));
        EventBus.getDefault().post(new MsgEventRefreshMomentList());
        assertTrue(runUntil(() -> "我的动态".equals(firstText(R.id.momentContentText))));
        // My own moment is now on top, so its row offers delete.
        tap(firstRow(R.id.momentDeleteText));
        // Lets the confirm dialog come up before it is looked up.
        run(300);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmText));
        assertTrue(runUntil(() -> "今天天气很好".equals(firstText(R.id.momentContentText))));
        // Of the two moments, only hers remains in my feed.
        assertEquals(1, feedAs(me).size());
    }
}
