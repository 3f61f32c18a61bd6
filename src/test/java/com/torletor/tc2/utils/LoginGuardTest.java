/*
 * With no user logged in, opens the welcome screen and calls LoginGuard.checkLogin twice,
 * cancelling the login dialog the first time and confirming it the second. Sleeps of 550 ms sit
 * between clicks because the app takes only one click in 500 ms.
 */
package com.torletor.tc2.utils;

import static com.torletor.app.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.WelcomeActivity;
import com.torletor.tc2.views.VisitorLoginTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** With nobody logged in, a protected action asks for a login; confirming clears the
 *  screens and opens the welcome screen, cancelling only closes the question. */
@RunWith(RobolectricTestRunner.class)
public class LoginGuardTest {

    @Test
    public void withNobodyLoggedInAProtectedActionLeadsToWelcome() throws Exception {
        // Precondition for the whole test: the guard is checked with no user.
        assertNull(App.getLoginUser());
        WelcomeActivity screen = open(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // Drops whatever was started while opening, so the later checks see only what the dialog
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // checkLogin answers false and shows the dialog.
        assertFalse(LoginGuard.checkLogin(screen));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof VisitorLoginTipDialog && ask.isShowing());
        Thread.sleep(550);
        ask.findViewById(R.id.cancelView).performClick();
        assertFalse(ask.isShowing());
        // Cancelling starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertFalse(LoginGuard.checkLogin(screen));
        Thread.sleep(550);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        // Confirming finishes the current screen and starts the welcome screen anew.
        assertTrue(screen.isFinishing());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(550); // the click gap is the app's, across screens and tests
    }
}
