/*
 * Checks that tapping the two legal links on the phone-login screen starts YYActivity with a URL
 * on the in-process server, and that those URLs really answer over HTTP. Setup starts the server
 * and fetches CONFIG before any screen opens, and teardown stops it. Each link is found by its
 * visible text in the spanned TextView and clicked directly. The screen it starts is then read
 * back from the application shadow.
 */
package com.module.login_ms;

import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torletor.app.AppTestSupport;
import com.torletor.tc2.ui.activitys.YYActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.AppServer;

/** The login screen's agreement and privacy links open the server's pages in YYActivity. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginAgreementTest {
    /**
     * Started fresh for each test in startServer and stopped in stopServer; its base URL is what
     * the link intents must carry.
     */
    private AppServer server;

    @Before
    public void startServer() throws InterruptedException {
        server = AppTestSupport.startServer();
        // the splash fetches CONFIG before it opens the login screen
        AppTestSupport.fetchConfig();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the link showing this text, as LinkMovementMethod does; returns the screen it opens. */
    private static Intent tapLink(TextView text, String shown) {
        int at = text.getText().toString().indexOf(shown);
        // Only the first clickable span overlapping the shown text's range is clicked, so the two
        // links must not overlap.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(at, at + shown.length(), ClickableSpan.class);
        links[0].onClick(text);
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap's screen
        // is read once and the second tap sees only its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The whole body is decoded as UTF-8 so the heading text can be matched.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheServersPages() throws Exception {
        ActivityMobileLogin login = open(ActivityMobileLogin.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMobileLogin.class));
        TextView links = login.findViewById(R.id.tv_html_user_agreement);
        Intent agreement = tapLink(links, "用户协议");
        assertEquals(YYActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pages/agreement", agreement.getStringExtra("url"));
        // Fetches the URL over real HTTP to prove the server serves the page, not only that the
        // app built the address.
        assertTrue(page(agreement.getStringExtra("url")).contains("<h1>用户协议</h1>"));
        // Opens YYActivity with the tapped intent before the second link is tapped on the same
        // TextView.
        open(YYActivity.class, agreement);

        Intent privacy = tapLink(links, "隐私权政策");
        assertEquals(YYActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pages/privacy", privacy.getStringExtra("url"));
        // Only the status is checked for the privacy page; getResponseCode is what sends the
        // request.
        assertEquals(200, ((HttpURLConnection) new URL(privacy.getStringExtra("url")).openConnection()).getResponseCode());
    }
}
