/*
 * Tests the batch greeting screen against a stub server holding seven women and one man in the
 * same city; setUp calls People.main() and tearDown calls People.close(). The first test greets
 * the six offered, checks that each received one message while the first-created woman received
 * none, then greets her on the next opening and finds a SystemHintsDialog once nobody is left. The
 * second closes the screen without sending and checks that no message went out.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.ui.testmain.fragment.People;
import com.torletor.tc2.views.SystemHintsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServer;

/** Greet up to six recommended users in one go; each of them receives the greeting over IM. */
@RunWith(RobolectricTestRunner.class)
public class GreetSixAtOnceTest {
    private AppServer server;
    /**
     * The accounts in creation order; index 0 is the oldest, the one left out of the first batch.
     */
    private final List<String> women = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = startServer();
        for (int i = 1; i <= 7; i++) {
            // Phone numbers run from "13700000001" to "13700000007".
            women.add(People.woman(server, "1370000000" + i, "女孩" + i, "avatar-red.png", "深圳"));
        }
        People.man(server, "深圳");
        People.main();
    }

    @After
    public void tearDown() throws Exception {
        People.close();
        server.stop();
    }

    private static SayHiFragmentActivity sayHi() throws Exception {
        return open(SayHiFragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), SayHiFragmentActivity.class));
    }

    @Test
    public void sixAreGreetedAndTheSeventhIsLeft() throws Exception {
        SayHiFragmentActivity screen = sayHi();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // Only six of the seven are offered.
        assertTrue(runUntil(() -> grid.getAdapter().getItemCount() == 6));
        screen.findViewById(R.id.sendView).performClick();
        // Sending finishes the screen.
        assertTrue(runUntil(screen::isFinishing));
        // the six newest are greeted; the first woman is left for another time
        for (int i = 1; i < 7; i++) {
            // Indices 1 to 6, the second to seventh women created.
            String woman = women.get(i);
            // Messages reach the server asynchronously, so each woman is waited on until exactly
            // one arrives.
            assertTrue(runUntil(() -> People.messages(server, woman).size() == 1));
        }
        // Checked after the others arrived, so her zero is not an early read.
        assertEquals(0, People.messages(server, women.get(0)).size());

        // the next time only she is left, and after her nobody: the code's dialog
        SayHiFragmentActivity again = sayHi();
        RecyclerView rest = again.findViewById(R.id.recyclerView);
        assertTrue(runUntil(() -> rest.getAdapter().getItemCount() == 1));
        // On this opening the tap goes to sendLayout rather than sendView.
        again.findViewById(R.id.sendLayout).performClick();
        assertTrue(runUntil(() -> People.messages(server, women.get(0)).size() == 1));
        // A third opening, with nobody left to greet, shows the dialog straight away.
        sayHi();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SystemHintsDialog);
    }

    @Test
    public void closeLeavesWithoutGreeting() throws Exception {
        SayHiFragmentActivity screen = sayHi();
        screen.findViewById(R.id.closeView).performClick();
        assertTrue(screen.isFinishing());
        run(200); // the click debouncer is let go again
        // The newest woman, one of the six greeted in the other test, received nothing here.
        assertEquals(0, People.messages(server, women.get(6)).size());
    }
}
