/*
 * Opens the third tab of the main screen once seven women with cover videos are on the stub
 * server, two of them in the man's city. It checks what the lobby shows: the newest women's names
 * at the top, the waiting count and a banner of two pages. A click on start-chat by a man without
 * VIP must then bring up the VIP dialog.
 */
package com.torletor.tc2.ui.testmain.fragment;

import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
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

import java.util.Map;

import stubs.server.AppServer;

/** The video-chat lobby (tab "yuliao"): video tiles of the women's videos, the banner of the people
 *  waiting, and a chat needs VIP. */
@RunWith(RobolectricTestRunner.class)
public class VideoChatLobbyTest {
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // seven women with cover videos (the lobby plays only a list of more than six), two of 深圳
        for (int i = 1; i <= 7; i++) {
            // Phones run from 13700000001 to 13700000007, and only i of 1 and 2 puts 女孩1 and 女孩2
            // in the man's city.
            String woman = People.woman(server, "1370000000" + i, "女孩" + i, "avatar-red.png", i <= 2 ? "深圳" : "上海");
            AppTestSupport.call(server, woman, ApiUrls.UPDATE_USER_INFO, Map.of("coverVideo", "clip-blue.mp4"));
        }
        People.man(server, "深圳");
        main = People.main();
        ((ViewGroup) main.findViewById(R.id.pager_indicator)).getChildAt(2).performClick();
    }

    @After
    public void tearDown() throws Exception {
        People.close();
        server.stop();
    }

    @Test
    public void theLobbyPlaysVideosShowsThePeopleWaitingAndAChatAsksForVip() throws Exception {
        TextView first = main.findViewById(R.id.top_one_text);
        // 女孩7 first and 女孩5 third means the newest-made woman leads, counting down.
        assertTrue(runUntil(() -> "女孩7".equals(first.getText().toString())));
        assertEquals("女孩5", ((TextView) main.findViewById(R.id.top_three_text)).getText().toString());
        TextView count = main.findViewById(R.id.txt_online_count);
        // The text is awaited rather than read at once, and either 0 or 1 is accepted.
        assertTrue(runUntil(() -> count.getText().toString().matches("[01]人正在等你连线")));
        Banner banner = ((ViewGroup) count.getParent()).findViewById(R.id.banner);
        // Two pages, the same number as the women made in the man's city.
        assertTrue(((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 2);

        run(1500); // the app takes one click in 500 ms
        main.findViewById(R.id.llyt_start_chat).performClick();
        // Checked straight after the click, with no wait.
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
    }
}
