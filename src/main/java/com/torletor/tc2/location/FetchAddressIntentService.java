/*
 * Turns a Location into a street address with the platform Geocoder and reports the outcome two
 * ways. onStartCommand first puts the service in the foreground, then hands the intent to
 * IntentService, which runs onHandleIntent on a worker thread one intent at a time. onHandleIntent
 * reads the reply receiver and the Location from extras and stores the receiver in a field that
 * deliverResult later uses. It sends code 0 with the joined address lines or code 1 with an error
 * text, and also posts a LocationBean on the default EventBus with result 200 and city and country
 * fields, or 404.
 */
package com.torletor.tc2.location;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.manager.IntentLauncher;
import com.torletor.tc2.models.LocationBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class FetchAddressIntentService extends IntentService {
    private static final String TAG = "FetchAddressIntentService";
    /**
     * Assigned at the start of each onHandleIntent and read by deliverResult, so deliverResult
     * must not run before that assignment.
     */
    private ResultReceiver resultReceiver;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    /**
     * Both outcomes use the same bundle key, so only the result code tells success (0) from
     * failure (1).
     */
    private void deliverResult(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.example.mapdemo.RESULT_DATA_KEY", message);
        resultReceiver.send(resultCode, bundle);
    }

    /**
     * Builds a notification that has only the launcher icon and passes it, with id 1, to
     * IntentLauncher.startForeground.
     */
    public void showForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.mipmap.ic_launcher);
        // Android 8.0 and above reject a foreground notification without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("fetchAddress", "location", NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("fetchAddress");
        }
        Notification note = builder.build();
        IntentLauncher.startForeground(this, 1, note);
        Log.i("", "FetchAddressIntentServicestartForeground");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        resultReceiver = intent.getParcelableExtra("com.example.mapdemo.RECEIVER");

        // Without a receiver nothing can be reported, so the method returns before any geocoding
        // or EventBus post.
        if (resultReceiver == null) {
            Log.e(TAG, "No receiver received. There is nowhere to send the results.");
            return;
        }

        Location location = intent.getParcelableExtra("com.example.mapdemo.LOCATION_DATA_EXTRA");

        // A missing location is reported through the receiver only, and no LocationBean is posted
        // on this path.
        if (location == null) {
            String errorMessage = getString(R.string.no_location_data_provided);
            Log.e(TAG, errorMessage);
            deliverResult(1, errorMessage);
            return;
        }

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // Stays empty unless an exception is caught; the check below relies on this so that it
        // does not post a second 404 event.
        String errorMessage = "";

        List<Address> addresses = null;
        try {
            // Asks for at most one result, so only addresses.get(0) is used below; the call
            // blocks, which is fine on the worker thread.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException ioException) {
            // On a service or network failure the 404 event is posted here, and the message then
            // reaches the receiver with code 1 in the block below.
            errorMessage = getString(R.string.service_not_available);
            Log.e(TAG, errorMessage, ioException);
            LocationBean bean = new LocationBean();
            bean.setResult(404);
            EventBus.getDefault().post(bean);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Thrown for a latitude or longitude out of range; handled like the IOException case,
            // with the coordinates added to the log.
            errorMessage = getString(R.string.invalid_lat_long_used);
            Log.e(TAG, errorMessage + ". " +
                    "Latitude = " + location.getLatitude() +
                    ", Longitude = " + location.getLongitude(), illegalArgumentException);
            LocationBean bean = new LocationBean();
            bean.setResult(404);
            EventBus.getDefault().post(bean);
        }

        // Trace: if getFromLocation throws, addresses stays null and errorMessage is already set,
        // so only deliverResult runs here. If it returns an empty list, errorMessage is still
        // empty, so this branch sets the no-address text and posts the single 404 event.
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                Log.e(TAG, errorMessage);
                LocationBean bean = new LocationBean();
                bean.setResult(404);
                EventBus.getDefault().post(bean);
            }
            deliverResult(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // getMaxAddressLineIndex returns -1 when the address has no lines, so the loop is
            // skipped and the delivered text is an empty string.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }


            Log.e(TAG, getString(R.string.address_found));
            // The success event carries result 200 plus locality, country code and country name,
            // and any of these can be null when the geocoder lacks it.
            LocationBean bean = new LocationBean();
            bean.setResult(200);
            bean.setCity(address.getLocality());
            bean.setCountryCode(address.getCountryCode());
            bean.setCountryName(address.getCountryName());
            EventBus.getDefault().post(bean);
            App.pushToken = location.getLatitude() + "";
            App.deviceId = location.getLongitude() + "";
            App.channelKey = addresses.get(0).getCountryCode();
            App.imeiCode = addresses.get(0).getCountryName();
            App.processNameCache = addresses.get(0).getLocality();

            // Joins the lines with the platform line separator, so lines "A" and "B" become "A\nB"
            // on Android.
            deliverResult(0, TextUtils.join(System.getProperty("line.separator"), addressFragments));

        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Runs before super, so every start shows the foreground notification before the intent is
        // queued for onHandleIntent.
        showForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }
}
