/*
 * Opens the country picker against the stub server, waits for its list and checks that it holds 16
 * countries with Australia first. Tapping that row finishes the picker with result code 103 and
 * the prefix and name as extras. stopServer pauses 550 ms after stopping the server so a click
 * guard from this test does not block the next one.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.AppTestSupport;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** The country picker lists the server's countries and returns the one picked. */
@RunWith(RobolectricTestRunner.class)
public class CountrySelectActivityTest {
    private AppServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        Thread.sleep(550);
    }

    @Test
    public void aPickedCountryReturnsItsPrefixAndName() throws Exception {
        // as ForgetPwdActivity, PhoneRegActivity and the others open it: for a result
        CountrySelectActivity picker = open(CountrySelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CountrySelectActivity.class));
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Rows arrive only after the server answers; waiting for laid-out children keeps
        // getChildAt(0) from being null.
        assertTrue(runUntil(() -> list.getChildCount() > 0));
        // The adapter holds every country the stub server returns, 16 in all, not just the rows on
        // screen.
        assertEquals(16, list.getAdapter().getItemCount());
        // the rows go by the pinyin of the names: Australia (ao) first
        View first = list.getChildAt(0);
        assertEquals("澳大利亚", ((TextView) first.findViewById(R.id.item_country_name_text)).getText().toString());
        // Pause past the click guard before the row tap.
        Thread.sleep(550);
        // The row's clickable view carries the id content from io.rong.imlib's R class, so it is
        // looked up by that id.
        first.findViewById(io.rong.imlib.R.id.content).performClick();
        assertTrue(picker.isFinishing());
        // The picker answers with result code 103 and puts the prefix and name under
        // countrycode_key and countryname_key.
        assertEquals(103, shadowOf(picker).getResultCode());
        assertEquals("+61", shadowOf(picker).getResultIntent().getStringExtra("countrycode_key"));
        assertEquals("澳大利亚", shadowOf(picker).getResultIntent().getStringExtra("countryname_key"));
    }
}
