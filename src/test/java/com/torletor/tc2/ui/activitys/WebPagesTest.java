/*
 * Drives the app's web screens against a stub server's pages. Each test builds a screen from a url
 * and a label, then plays link taps by calling the web view client's shouldOverrideUrlLoading
 * directly. It then checks what the app starts, shows or closes. The web helper finds the WebView
 * anywhere under the window, and link hands it to the client, so a true result means the app took
 * the link itself.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static com.torletor.tc2.ui.activitys.TaskScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** The web page with title and share, the browser's native links, the payment page, the game browser. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        loginApp(server, account(server, "13900000021", "1", "阿强"));
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the click guards' memory of taps, so a tap in the next test is not taken as a
        // repeat.
        com.torletor.app.AppTestSupport.forgetClicks();
    }

    private static Intent page(String url, String label) {
        // Every web screen here reads the url from extra and the label from extra1; the label is
        // what shows in the title text.
        return new Intent().putExtra("extra", url).putExtra("extra1", label);
    }

    /** The page's web view (inside the TBS view, the platform's). */
    private static WebView web(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // Searches depth-first: a view that is not a ViewGroup ends the loop at once, and the
        // first WebView found in child order wins; the result is null when there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** A tap on a link of the page: the web view asks its client first. */
    @SuppressWarnings("deprecation")
    private static boolean link(Activity a, String url) {
        WebView w = web(a.getWindow().getDecorView());
        // The String overload is the deprecated one, hence the suppression; its boolean says
        // whether the app handled the url instead of loading it.
        return shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url);
    }

    @Test
    public void webViewPageShowsItsLabelAndTheInviteLinkOpensTheSharePopup() throws Exception {
        WebViewActivity a = open(WebViewActivity.class, page(server.baseUrl() + "/pages/help", "vip"));
        assertEquals("vip", ((TextView) a.findViewById(R.id.share_text)).getText().toString());
        // The page loads exactly the url passed in extra.
        assertEquals(server.baseUrl() + "/pages/help", shadowOf(web(a.getWindow().getDecorView())).getLastLoadedUrl());
        // An invite link is taken by the app and answered with a share popup rather than a page
        // load.
        assertTrue(link(a, "http://www.invite-site.example/share/invita"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        tap(a.findViewById(R.id.close_after));
        assertTrue(a.isFinishing());
    }

    @Test
    public void browserLinksOpenTheUploadGuideOrProfileOrClose() throws Exception {
        BrowserActivity a = open(BrowserActivity.class, page(server.baseUrl() + "/pages/help", "帮助"));
        // The return value is ignored here: these links are judged only by the screen each starts,
        // or, for togoRecVideo, by the browser finishing.
        link(a, "http://app.example/uploadapprovedcover");
        assertEquals(UploadCoverGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        link(a, "http://app.example/perfectpersonalinfo");
        assertEquals(UserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        link(a, "http://app.example/togoRecVideo");
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePaymentPageHandsWeChatPayLinksToOtherApps() throws Exception {
        NorlWebViewActivity a = open(NorlWebViewActivity.class, page(server.baseUrl() + "/pages/pay", "coin"));
        // A weixin scheme link is claimed by the app and handed out as an ACTION_VIEW intent
        // carrying the same uri, for another app to open.
        assertTrue(link(a, "weixin://wap/pay?prepayid=1"));
        Intent out = nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", out.getDataString());
    }

    @Test
    public void theGameListIsEmptyAndTheGameBrowserReloadsItsGameAndCloses() throws Exception {
        // nothing hosts the game list: hosted in a plain screen, it lists the games its code names (none)
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(
                com.torletor.tc2.ui.MainActivityTest.class).setup().get();
        com.torletor.tc2.ui.fragment.GameFrag games = new com.torletor.tc2.ui.fragment.GameFrag();
        // commitNow attaches the fragment synchronously, so its view and adapter exist for the
        // assertion that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, games).commitNow();
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) games.getView().findViewById(R.id.gameRc))
                .getAdapter().getItemCount());
        GameBrowserActivity a = open(GameBrowserActivity.class, page(server.baseUrl() + "/pages/game", "Knife Last"));
        tap(a.findViewById(R.id.tv_load_faild));
        // Tapping the load-failed text loads the page url that came in extra again.
        assertEquals(server.baseUrl() + "/pages/game", shadowOf(a.webView).getLastLoadedUrl());
        tap(a.findViewById(R.id.iv_close));
        // This is polled, since the close may finish the screen later on the main loop.
        assertTrue(runUntil(a::isFinishing));
    }
}
