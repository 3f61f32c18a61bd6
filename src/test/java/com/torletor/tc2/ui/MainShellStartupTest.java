/*
 * Checks what the main screen does at start for a logged-in user: the agreement prompt and the
 * greeting screen after it, an offered release and its downloaded package, the resource pack being
 * unpacked, an invitation reward, the join card after profile completion, and action records
 * reaching the server. Each test seeds the stub server first, then opens the main screen. It waits
 * with runUntil, because the startup work finishes asynchronously on the main looper. The cache
 * flag reset before each test makes the agreement prompt appear as it would on a new device.
 */
package com.torletor.tc2.ui;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.common.globals.Globals;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.SayHiFragmentActivity;
import com.torletor.tc2.views.CardSuccessDialog;
import com.torletor.tc2.views.InviteRewardDialog;
import com.torletor.tc2.views.TYCardDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** What the main screen does when it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainShellStartupTest extends MainShellTestBase {
    /**
     * Server uid of the logged-in user. It is used as the inviter and as the uId whose action
     * records are queried.
     */
    private String me;
    /**
     * Token of the second account. It calls server endpoints (publishing a release, reading action
     * records) without being logged into the app.
     */
    private String herToken;

    @Before
    public void users() {
        // Only her token is kept, because the app itself never logs in as her.
        herToken = account(server, "13900000401", "0", "小红");
        // The app logs in with this phone in each openMain call, and uidOf turns the returned
        // token into the uid the tests compare against.
        me = server.uidOf(account(server, "13800000401", "1", "阿明"));
        // the agreement has not been answered on this device yet
        Globals.services.cache.putInt("主界面提示", 0);
    }

    @Test
    public void theAgreementOnceThenTheFreeGreetingsOpenTheBatchGreeting() throws Exception {
        openMain("13800000401");
        // Walks all dialogs shown so far and keeps the last TwoButtonDialog that is still showing,
        // so a dismissed earlier one is not picked.
        Dialog agreement = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            agreement = d instanceof com.common.view.dialogs.twobutton.TwoButtonDialog && d.isShowing() ? d : agreement;
        }
        assertNotNull(agreement);
        assertEquals("用户协议与隐私政策", ((TextView) agreement.findViewById(com.common.view.dialogs.R.id.title)).getText().toString());
        // Confirming must both record the answer in the cache and open the greeting screen, and
        // the next two assertions check each effect.
        tap(agreement.findViewById(com.common.view.dialogs.R.id.ok));
        assertEquals(SayHiFragmentActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The cache value goes from 0 to 1 once the prompt is answered.
        assertEquals(1, (int) Globals.services.cache.getInt("主界面提示"));
    }

    @Test
    public void aPublishedReleaseIsOfferedAndItsApkDownloaded() throws Exception {
        // The package bytes are read up front so the downloaded file can be compared with them
        // byte for byte.
        byte[] apk = Files.readAllBytes(new File("drive/app-2.0.apk").toPath());
        server.putFile("app-2.0.apk", apk);
        // The release is published with her token before the main screen opens, so the startup
        // check already finds version 2.0.
        call(server, herToken, "/server/app-release", Map.of("version", "2.0", "file", "app-2.0.apk", "log", "修复已知问题"));
        openMain("13800000401");
        assertTrue(runUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        // The positive button starts the download. Each getNextStartedActivity call consumes one
        // intent, so the poll skips started activities until a VIEW intent shows up.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand the matching intent back to the test.
        Intent[] install = {null};
        assertTrue(runUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction())));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file the install intent points to must hold exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    @Test
    public void withoutANewerVersionNoUpdateIsOffered() throws Exception {
        openMain("13800000401");
        // runUntil gives false when its condition never holds while it waits, so this asserts that
        // no dialog appears in that time.
        assertFalse(runUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
    }

    @Test
    public void theResourcePackIsCheckedUnpackedAndMarked() throws Exception {
        MainActivity main = openMain("13800000401");
        // State 1 is what the app reports once the pack has been checked and unpacked.
        assertTrue(runUntil(() -> App.getResourceState() == 1));
        assertEquals("{\"version\":1}", new String(Files.readAllBytes(new File(main.getFilesDir(), "resource/version.json").toPath())));
    }

    @Test
    public void anInvitationThatSucceededIsAnnounced() throws Exception {
        // A second man registers with this user as his inviter before the main screen opens, so
        // the startup check finds one successful invitation.
        String hisToken = account(server, "13800000402", "1", "阿强");
        call(server, hisToken, "/server/invite", Map.of("inviter", me));
        openMain("13800000401");
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof InviteRewardDialog));
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rewardMessageView)).getText().toString());
    }

    @Test
    public void theJoinCardAfterTheProfileLeadsToItsHint() throws Exception {
        // Logs in directly without fetchConfig, unlike openMain, and then opens the screen with
        // the extras the profile screens pass.
        com.torletor.app.AppTestSupport.loginApp(server, server.loginPhone("13800000401"));
        // as the profile-completion screens open it: popStatus and reward of PERFECT_USER_INFO
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra", 1).putExtra("extra1", "1"));
        Dialog card = null;
        // Keeps the last TYCardDialog among all shown dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            card = d instanceof TYCardDialog ? d : card;
        }
        assertNotNull(card);
        // Tapping the card's container should make a CardSuccessDialog the latest dialog, showing
        // the join-card hint.
        tap(card.findViewById(R.id.ty_container));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof CardSuccessDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vip_join_card_hint),
                ((TextView) hint.findViewById(R.id.messageView)).getText().toString());
    }

    @Test
    public void theActionRecordsReachTheServer() throws Exception {
        openMain("13800000401");
        assertTrue(runUntil(() -> {
            try {
                // Any exception from the call (for example, no records yet) counts as "not yet" so
                // the poll keeps trying.
                return call(server, herToken, "/server/action-records", Map.of("uId", me)).getJSONArray("data").contains("HomeHotFragment");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
