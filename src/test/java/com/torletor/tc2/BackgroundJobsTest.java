/*
 * Exercises the app's background parts without screens in between. These are the upload service's
 * foreground notification, the receivers that turn a clicked push or keep-alive notification into
 * a start of MainActivity, and the address service that turns a location into country and city.
 * Only the location test starts the server, and only that test swaps in the fixed geocoder shadow.
 * tearDown stops the server if one was started, then resets the App static fields and click guard
 * these tests touch, so later tests in the same process start clean.
 */
package com.torletor.tc2;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.TextView;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.keeplive.config.ForegroundNotification;
import com.torletor.tc2.keeplive.config.NotificationHelper;
import com.torletor.tc2.location.AddressResultReceiver;
import com.torletor.tc2.location.FetchAddressIntentService;
import com.torletor.tc2.push.PushNotificationReceiver;
import com.torletor.tc2.recevier.NotifycationClickReceiver;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.ForgetPwdActivity;
import com.torletor.tc2.upload.UploadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;
import stubs.server.AppServer;

/** The upload service, opening the app from notifications, location to country and city. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Null unless a test starts it, which is why tearDown checks before stopping.
     */
    private AppServer server;

    /** The device's geocoder, which knows the place at the test's location. */
    @Implements(Geocoder.class)
    public static class YangonGeocoder {
        /**
         * Answers every coordinate with the same single address, ignoring latitude, longitude and
         * maxResults, so the service's result does not depend on a real geocoder.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.US);
            // The country code ends up in App.channelKey and the locality in App.processNameCache,
            // as the location test asserts.
            a.setCountryCode("MM");
            a.setCountryName("Myanmar");
            a.setLocality("Yangon");
            a.setAddressLine(0, "Yangon, Myanmar");
            return List.of(a);
        }
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // The chained assignment sets all five static fields to the empty string; they live for
        // the whole process, so values one test sets would otherwise be seen by the next.
        App.pushToken = App.deviceId = App.channelKey = App.imeiCode = App.processNameCache = "";
        App.appActive = false;
        // Clears the click guard's stored times, as startServer does for tests that start a
        // server.
        com.torletor.app.AppTestSupport.forgetClicks();
    }

    @Test
    public void uploadServiceRunsInTheForegroundUntilDestroyed() {
        // create() runs only onCreate, so the foreground notification must already be posted by
        // then.
        ServiceController<UploadService> c = Robolectric.buildService(UploadService.class).create();
        Notification n = shadowOf(c.get()).getLastForegroundNotification();
        assertEquals("uploadService", n.getChannelId());
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away while the service runs.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        c.destroy();
    }

    @Test
    public void aClickedPushOrOwnNotificationOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushNotificationMessage message = new PushNotificationMessage();
        message.setTargetId("100001");
        // A push from an offline message with a target id, as delivered when the user taps it.
        message.setSourceType(PushNotificationMessage.PushSourceType.FROM_OFFLINE_MESSAGE);
        // ACTION_CLICKED is the action the receiver handles for a tapped push; the message travels
        // in the message extra.
        new PushNotificationReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION_CLICKED).putExtra("message", message));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A start from a receiver has no activity task, so it must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the keep-alive's own notification, built from its configuration; its click goes to the receiver
        ForegroundNotification config = ForegroundNotification.ini().title("运行中").description("点击返回").icon(R.mipmap.ic_launcher);
        Notification n = NotificationHelper.create(app, config.getTitle(), config.getDescription(), config.getIconRes(),
                new Intent(app, NotifycationClickReceiver.class));
        // getSavedIntent reads the intent inside the notification's PendingIntent, which is then
        // handed to the receiver directly, as a tap would deliver it.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        new NotifycationClickReceiver().onReceive(app, click);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Besides starting MainActivity, the click receiver marks the app active; tearDown resets
        // the flag.
        assertTrue(App.appActive);
    }

    @Test
    @Config(shadows = YangonGeocoder.class)
    public void theLocationBecomesCountryAndCityAndTheOpenScreenTakesTheCountry() throws Exception {
        server = startServer();
        // The screen is opened before the location is resolved, so it is there to receive the
        // country and update its prefix.
        ForgetPwdActivity screen = open(ForgetPwdActivity.class, new Intent());
        Location here = new Location("gps");
        // Any coordinates would do, since the shadow geocoder returns the same address for every
        // position.
        here.setLatitude(16.8);
        here.setLongitude(96.15);
        // -1 until the receiver is called, so the later check for 0 also proves a result was
        // delivered.
        int[] code = {-1};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchAddressIntentService.class)
                .putExtra("com.example.mapdemo.RECEIVER", new AddressResultReceiver() {
                    @Override
                    protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
                        code[0] = resultCode;
                    }
                })
                .putExtra("com.example.mapdemo.LOCATION_DATA_EXTRA", here);
        // startCommand(0, 1) delivers the intent with no flags as start id 1.
        ServiceController<FetchAddressIntentService> c = Robolectric.buildService(FetchAddressIntentService.class, intent).create().startCommand(0, 1);
        // its foreground notification has what Android 8.0 and above ask for
        Notification n = shadowOf(c.get()).getLastForegroundNotification();
        assertEquals("fetchAddress", n.getChannelId());
        assertEquals(R.mipmap.ic_launcher, n.getSmallIcon().getResId());
        // The prefix is the dialing code of the geocoded country, set on the open screen once the
        // service's result arrives.
        assertTrue(runUntil(() -> "+95".equals(((TextView) screen.findViewById(R.id.phone_prefix)).getText().toString())));
        assertEquals(0, code[0]);
        assertEquals("MM", App.channelKey);
        assertEquals("Yangon", App.processNameCache);
    }
}
