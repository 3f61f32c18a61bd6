/*
 * Hosts HotFragmentTest alone in a bare FragmentActivity against a started AppServer, and checks
 * what the list shows and what a tile click starts. hotList() builds the fragment with argument
 * extra false, commits it and waits for two rows. Each test sets up who is logged in before
 * calling hotList(), because the list loads as soon as the fragment is added.
 */
package com.torletor.tc2.ui.testmain.fragment;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.views.SystemHintsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;

/** The hot list as HomeFragment builds it (argument "extra" false), hosted on its own. */
@RunWith(RobolectricTestRunner.class)
public class HotListTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        People.woman(server, "13700000001", "小红", "avatar-red.png", "深圳");
        People.woman(server, "13700000002", "小绿", "avatar-green.png", "上海");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView hotList() throws Exception {
        HotFragmentTest hot = new HotFragmentTest();
        Bundle b = new Bundle();
        b.putBoolean("extra", false);
        hot.setArguments(b);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when findViewById
        // runs on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Rows come from the server asynchronously; two children means both listed accounts are
        // bound.
        assertTrue(runUntil(() -> list.getChildCount() == 2));
        return list;
    }

    @Test
    public void theHotListOpensAProfile() throws Exception {
        People.man(server, "深圳");
        RecyclerView list = hotList();
        // The newer account is listed first, so index 0 is the second woman made, priced at 60 a
        // minute.
        assertEquals("小绿", ((TextView) list.getChildAt(0).findViewById(R.id.txt_nick_name)).getText().toString());
        assertEquals("60钻石/分钟", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        // Row 1 holds the first account made, uid 100001 here, which the profile intent carries as
        // extra, with extra1 "0".
        list.getChildAt(1).findViewById(R.id.ll_container).performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("100001", profile.getStringExtra("extra"));
        assertEquals("0", profile.getStringExtra("extra1"));
    }

    @Test
    public void aWomanWithAnUnfinishedProfileIsAskedToCompleteIt() throws Exception {
        // Two more accounts fill the list for the viewer logged in below, whose account comes from
        // account() alone and not from People.woman.
        account(server, "13800000001", "1", "阿明");
        account(server, "13800000002", "1", "阿亮");
        loginApp(server, account(server, "13700000003", "0", "小橙"));
        RecyclerView list = hotList();
        list.getChildAt(0).findViewById(R.id.ll_container).performClick();
        // The click stops at the hint dialog, and no screen is started.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SystemHintsDialog);
        assertNull(nextStarted());
    }
}
