package com.torletor.tc2.ui;

import static com.torletor.app.AppTestSupport.fetchConfig;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;

import android.content.Intent;
import android.text.TextUtils;

import com.torletor.app.App;
import com.torletor.app.AppTestSupport;
import com.torletor.tc2.manager.AppServices;
import com.torletor.tc2.manager.AppServicesHolder;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** What the main-shell tests share: the server, the start's CONFIG, the main screen as the login
 *  screens open it, and the next screen it opens. */
public abstract class MainShellTestBase {
    protected AppServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.startServer();
        // the switches are read once per app services, as at a fresh start
        AppServicesHolder.appServices = new AppServices();
    }

    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        Thread.sleep(550); // the click gap is the app's, across screens
    }

    /** The splash's CONFIG, then the main screen for the user of this phone (logged in). */
    protected MainActivity openMain(String phone) throws Exception {
        fetchConfig();
        loginApp(server, server.loginPhone(phone));
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tourist", 1));
    }

    /** Until the app has connected to IM with its own token (MainActivity does it on resume). */
    protected static boolean imConnected() throws InterruptedException {
        return runUntil(() -> !TextUtils.isEmpty(App.getRongyunToken())
                && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    /** The next screen the app starts (permission prompts and other outside intents skipped), else null. */
    protected static Intent nextScreen() throws InterruptedException {
        Intent[] next = {null};
        runUntil(() -> {
            Intent i;
            while ((i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Waits out the app's click gap, then clicks. */
    protected static void tap(android.view.View v) throws InterruptedException {
        Thread.sleep(550);
        v.performClick();
    }
}
