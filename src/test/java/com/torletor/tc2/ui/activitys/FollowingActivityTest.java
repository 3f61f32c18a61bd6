/*
 * Opens FollowingActivity and GiftListActivity against a stub server after accounts and relations
 * are made through direct API calls. The first test has one user follow the logged-in user and the
 * logged-in user follow another, then opens the fans list (extra "1") and the following list (type
 * 1, extra "0"), each showing one row. The second sends a gift from a paid-up male account and
 * opens the received-gift list. In both, tapping a row starts SpaceActivity with the other user's
 * id under "extra".
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.AppServer;

/** My following and my fans, my gift records, as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class FollowingActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myFansAndWhomIFollowOpenTheirProfiles() throws Exception {
        String her = account(server, "13700000031", "0", "小红");
        String other = account(server, "13700000032", "0", "小紫");
        String me = account(server, "13800000031", "1", "小蓝");
        loginApp(server, me);
        // With flag "1", she follows me and so becomes my only fan.
        call(server, her, ApiUrls.FOLLOW, Map.of("followId", server.uidOf(me), "flag", "1"));
        call(server, me, ApiUrls.FOLLOW, Map.of("followId", server.uidOf(other), "flag", "1"));

        // the fans count of the Me tab opens the list with extra "1"
        FollowingActivity fans = open(FollowingActivity.class, new Intent().putExtra("extra", "1"));
        RecyclerView rows = fans.findViewById(R.id.rv_fans);
        // Waits for both the adapter count and the laid-out child, so getChildAt(0) is not null.
        assertTrue(runUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1));
        assertEquals("小红", ((TextView) rows.getChildAt(0).findViewById(R.id.textView_nickname)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        // The profile's "extra" is the fan's server uid.
        assertEquals(server.uidOf(her), profile.getStringExtra("extra"));

        // the following count opens it with type 1 and extra "0"
        FollowingActivity following = open(FollowingActivity.class, new Intent().putExtra("type", 1).putExtra("extra", "0"));
        RecyclerView followed = following.findViewById(R.id.rv_fans);
        assertTrue(runUntil(() -> followed.getChildCount() == 1));
        assertEquals("小紫", ((TextView) followed.getChildAt(0).findViewById(R.id.textView_nickname)).getText().toString());
        // The title reads "关注" for the following list.
        assertEquals("关注", ((TextView) following.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void myGiftRecordsOpenTheGiversProfile() throws Exception {
        String him = account(server, "13800000032", "1", "小黑");
        String me = account(server, "13700000033", "0", "小红");
        // The giver's order is placed and marked paid before the gift is sent, which the SEND_GIFT
        // call relies on.
        server.markPaid(server.placeOrder(server.uidOf(him), 100, 0));
        // Sends two of gift "2" to her.
        call(server, him, ApiUrls.SEND_GIFT, Map.of("giftId", "2", "count", "2", "goddessId", server.uidOf(me)));
        // Logged in as the receiver after the gift is sent, so the list has something to load when
        // it opens.
        loginApp(server, me);

        GiftListActivity gifts = open(GiftListActivity.class, new Intent());
        assertEquals("收到的礼物", ((TextView) gifts.findViewById(R.id.titleview).findViewById(R.id.title)).getText().toString());
        RecyclerView rows = gifts.findViewById(R.id.recyclerView);
        // The gift shows up as a single record row.
        assertTrue(runUntil(() -> rows.getChildCount() == 1));
        assertEquals("小黑", ((TextView) rows.getChildAt(0).findViewById(R.id.gifter_nick)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        // The row opens the giver's profile, not the receiver's.
        assertEquals(server.uidOf(him), profile.getStringExtra("extra"));
    }
}
