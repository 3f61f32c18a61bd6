package com.torletor.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.utils.sputils.SpHelper;
import com.torletor.tc2.views.HotokRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.AppServer;

/** What the tests share: the server replacement in-process, a logged-in user, the main clock run while
 *  the network answers on real threads. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the server on a free loopback port and points the app at it, as the start does. The click
     *  guard's memory of earlier tests' clicks is cleared: each test's clock starts anew; so are the file
     *  provider's roots, which it keeps from the first test's app (its data folder is another), and the
     *  event bus's subscribers that earlier tests left. */
    public static AppServer startServer() {
        forgetClicks();
        forgetFileRoots();
        forgetSubscribers();
        AppServer server = AppServer.start(0);
        SpHelper.getInstance(RuntimeEnvironment.getApplication()).putString("Api.BASE_URL", server.baseUrl());
        SpHelper.getInstance(RuntimeEnvironment.getApplication()).putString("Api.SOCKET", server.socketAddress());
        return server;
    }

    /** Logs a phone in on the server (sex "1" the app's own user, "0" a woman; a nick completes the
     *  profile) and returns its token. */
    public static String account(AppServer server, String phone, String sex, String nick) {
        return server.loginPhone(phone, sex, nick);
    }

    /** Makes the account of this token the app's stored login, as a login screen does on success. */
    public static LoginUser loginApp(AppServer server, String token) throws Exception {
        LoginUser user = JSON.parseObject(call(server, token, ApiUrls.USER_INFO, Map.of()).getString("data"), LoginUser.class);
        App.saveLoginUser(user);
        return user;
    }

    /** Fetches the server's CONFIG as the splash does before any other screen: the app's static settings
     *  (WebUrlModel: the speed-match card positions, the tabs, the prefixes) are then this server's, not
     *  what an earlier test left. */
    public static void fetchConfig() throws InterruptedException {
        boolean[] fetched = new boolean[1];
        com.torletor.tc2.utils.ConfigUtils.fetchConfig(new com.torletor.tc2.net.MyResponseCallback<com.torletor.tc2.models.ConfigModel>() {
            @Override
            public void onSuccess(com.torletor.tc2.models.ConfigModel config) {
                super.onSuccess(config);
                fetched[0] = true;
            }
        });
        if (!runUntil(() -> fetched[0])) {
            throw new IllegalStateException("CONFIG did not answer");
        }
    }

    /** Calls an ApiUrls path as the user of this token (another user acting through the server's routes). */
    public static JSONObject call(AppServer server, String token, String path, Map<String, String> params) throws Exception {
        Map<String, String> p = new LinkedHashMap<>(params);
        if (token != null) {
            p.put("token", token);
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the main clock in steps of 100 ms, giving the network real time, until the condition holds
     *  (true) or 10 s of it pass; then, on a busy machine, up to 20 s more of real time for late answers
     *  with the clock standing (false if it never holds). */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(40);
        }
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** A paged list as the user pages it: the first page shows; scrolled to its end, the rest is added
     *  below; pulled down (what autoRefresh does), only the first page shows again. */
    public static void assertPages(RecyclerView list, HotokRefreshLayout layout, int page, int all) throws InterruptedException {
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == page));
        list.scrollBy(0, 20000);
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == all));
        layout.autoRefresh();
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == page));
    }

    /** Runs the clock for ms while the network answers. */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    /** The next screen the app starts within 10 s of clock, else null. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts a screen as the app starts it (with that intent) and lets its first requests answer. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run(1500);
        return activity;
    }

    /** Clears FileProvider's cache of path roots (a static map by authority, filled from the app of the
     *  test that first shared a file), so that this test's app folders are the roots. */
    public static void forgetFileRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Unsubscribes from the app's event bus the screens, fragments and services of earlier tests:
     *  Robolectric destroys none of them at a test's end, and they would still answer this test's
     *  events (a call screen left open answers the billing's "too few coins" with an IM message). */
    public static void forgetSubscribers() {
        try {
            java.lang.reflect.Field list = org.simple.eventbus.EventBus.class.getDeclaredField("subscriptions");
            list.setAccessible(true);
            java.util.Set<Object> stale = new java.util.HashSet<>();
            for (Object s : new java.util.ArrayList<>((java.util.List<?>) list.get(org.simple.eventbus.EventBus.getDefault()))) {
                java.lang.reflect.Field f = s.getClass().getDeclaredField("subscriber");
                f.setAccessible(true);
                Object o = f.get(s);
                if (o instanceof Activity || o instanceof android.app.Service || o instanceof androidx.fragment.app.Fragment) {
                    stale.add(o);
                }
            }
            stale.forEach(org.simple.eventbus.EventBus.getDefault()::unregister);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears the click guards' memory of earlier clicks (the click aspect's times, and ButterKnife's
     *  one-click-per-frame flag, which a test that ends before the next frame leaves off). */
    public static void forgetClicks() {
        try {
            java.lang.reflect.Field last = com.torletor.tc2.aspect.AspectClickGapHandler.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 4);
            java.lang.reflect.Field views = com.torletor.tc2.aspect.AspectClickGapHandler.class.getDeclaredField("viewClickTimes");
            views.setAccessible(true);
            ((Map<?, ?>) views.get(null)).clear();
            java.lang.reflect.Field once = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            once.setAccessible(true);
            once.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
