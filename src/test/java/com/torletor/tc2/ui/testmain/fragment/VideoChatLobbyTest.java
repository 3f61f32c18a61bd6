package com.torletor.tc2.ui.testmain.fragment;

import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.views.OpenVipDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;

/** Job 4: the video-chat lobby (tab "yuliao"): the banner of the people waiting, and a chat needs VIP. */
@RunWith(RobolectricTestRunner.class)
public class VideoChatLobbyTest {
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        People.woman(server, "13700000001", "小红", "avatar-red.png", "深圳");
        People.woman(server, "13700000002", "小绿", "avatar-green.png", "上海");
        People.woman(server, "13700000003", "小橙", "photo-orange.png", "深圳");
        People.man(server, "深圳");
        main = People.main();
        ((ViewGroup) main.findViewById(R.id.pager_indicator)).getChildAt(2).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLobbyShowsThePeopleWaitingAndAChatAsksForVip() throws Exception {
        TextView count = main.findViewById(R.id.txt_online_count);
        assertTrue(runUntil(() -> count.getText().toString().matches("[01]人正在等你连线")));
        Banner banner = ((ViewGroup) count.getParent()).findViewById(R.id.banner);
        assertTrue(((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 2);

        run(1500); // the app takes one click in 500 ms
        main.findViewById(R.id.llyt_start_chat).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
    }
}
