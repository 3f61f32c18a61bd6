/*
 * Logs in one man, 阿强, before each test and exercises the settings area screen by screen. It
 * covers logout, the password change, cache clearing, the version check, language, help and
 * agreement pages, the device switches, feedback and reports. Taps go through TaskScreensTest.tap,
 * and tearDown also clears AppTestSupport's click record. Dialogs are read through ShadowDialog
 * and ShadowAlertDialog, toasts through ShadowToast, and started screens through nextStarted. The
 * server and its accounts are fresh for each test.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static com.torletor.tc2.ui.activitys.TaskScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.suke.widget.SwitchButton;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.FileKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** Log out, language, pages, switches, feedback and report. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private AppServer server;
    /**
     * The token is kept because the password setup below calls the API as this same account.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        token = account(server, "13900000021", "1", "阿强");
        loginApp(server, token);
    }

    @After
    public void tearDown() {
        server.stop();
        com.torletor.app.AppTestSupport.forgetClicks();
    }

    @Test
    public void logOutClearsTheLoginAndOpensWelcomeInANewTask() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.ll_logout));
        // The latest dialog is the one the logout row raised; its confirm button carries out the
        // logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_confirm).performClick();
        Intent next = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Checked as a bit mask, so other flags may be set alongside FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(App.getLoginUser());
    }

    @Test
    public void changingThePasswordNeedsTheOldOneThenLogsOut() throws Exception {
        // A code is requested first so that sentCode can return it; the reset then sets the known
        // old password "old123", encoded with FileKeys.encode as the API receives it.
        call(server, token, ApiUrls.SEND_VCODE, Map.of("phone", "13900000021"));
        call(server, token, ApiUrls.RESET_PASSWORD, Map.of("phone", "13900000021", "code", server.sentCode("13900000021"),
                "password", FileKeys.encode("old123"), "confirmPwd", FileKeys.encode("old123")));
        ResetPwdActivity reset = open(ResetPwdActivity.class, new Intent());
        ((EditText) reset.findViewById(R.id.et_pwd1)).setText("wrong1");
        ((EditText) reset.findViewById(R.id.et_pwd2)).setText("new456");
        ((EditText) reset.findViewById(R.id.et_pwd3)).setText("new456");
        // The first submit uses the wrong old password "wrong1", so the server's refusal must show
        // as a toast.
        tap(reset.findViewById(R.id.btn_submit));
        assertTrue(runUntil(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        ((EditText) reset.findViewById(R.id.et_pwd1)).setText("old123");
        // Retries with the right old password while the new fields still hold "new456".
        tap(reset.findViewById(R.id.btn_submit));
        // the loading dialog shows first; the success dialog only when the answer arrives
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_confirm) != null));
        // Confirming the success dialog leads to WelcomeActivity, the same end as a logout.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_confirm));
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheShowsItsSizeAndEmptiesIt() throws Exception {
        java.io.File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // A 3 KB file makes the cache non-empty, so the prompt reports a size in KB before
        // clearing.
        java.nio.file.Files.write(new java.io.File(cache, "pic.tmp").toPath(), new byte[3 * 1024]);
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.ll_clear));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("KB缓存"));
        // The positive button starts the clearing; run(300) lets it and its callbacks finish
        // before the size is read again.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        com.torletor.app.AppTestSupport.run(300);
        // getTotalCacheSize is read straight from the utility, so the check does not depend on the
        // screen redrawing its label.
        assertEquals("0KB", com.torletor.tc2.utils.CacheUtils.getTotalCacheSize(settings));
    }

    @Test
    public void theVersionCheckFindsNoNewerRelease() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.ll_up));
        // The toast appears only after the server answers the version check, hence the polling.
        assertTrue(runUntil(() -> "已经是最新的版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void aChosenLanguageIsStoredAndMainRestarts() throws Exception {
        LanaguageSetActivity languages = open(LanaguageSetActivity.class, new Intent());
        androidx.recyclerview.widget.RecyclerView list = languages.findViewById(R.id.recycler_view);
        // Position 3 is read without waiting, so the list is expected to be filled by the time
        // open returns.
        android.view.View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertNotNull(TaskScreensTest.find(row, "Melayu"));
        tap(row);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored lang_position equals the adapter position of the tapped row, 3 for "Melayu".
        assertEquals(3, (int) App.getLoginPrefs().getInt("lang_position"));
    }

    @Test
    public void helpOpensTheServersPageInTheBrowser() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.ll_help));
        Intent next = nextStarted();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // Only the path is checked, because the host comes from the stub server's address.
        assertTrue(next.getStringExtra("extra").endsWith("/pages/help"));
    }

    @Test
    public void theAgreementRowShowsTheAgreementWhoseLinksOpenThePages() throws Exception {
        // The config is fetched before the screen opens; the privacy link below is expected to
        // resolve to the server's /pages/privacy.
        com.torletor.app.AppTestSupport.fetchConfig();
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.user_agreement));
        android.app.Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof com.common.view.dialogs.twobutton.TwoButtonDialog && agreement.isShowing());
        android.widget.TextView text = agreement.findViewById(com.common.view.dialogs.R.id.content);
        // The plain text is used to locate the 4 characters of "隐私政策"; Robolectric does not
        // hit-test text, so the span covering them is clicked directly.
        String shown = text.getText().toString();
        assertEquals("请阅读用户协议和隐私政策，同意后开始使用。", shown);
        ((android.text.Spanned) text.getText()).getSpans(shown.indexOf("隐私政策"), shown.indexOf("隐私政策") + 4,
                android.text.style.ClickableSpan.class)[0].onClick(text);
        Intent page = nextStarted();
        assertEquals(YYActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pages/privacy", page.getStringExtra("url"));
        // The ok button must close the agreement dialog after the link has been followed.
        tap(agreement.findViewById(com.common.view.dialogs.R.id.ok));
        assertFalse(agreement.isShowing());
    }

    @Test
    public void switchesKeptOnTheDeviceShowAgainOnReopening() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        // the voice and video switches are hidden with their rows (for everyone); a man has the video
        // invitations' and the notifications' rows
        assertTrue(!settings.findViewById(R.id.sb_voice).isShown() && !settings.findViewById(R.id.sb_video).isShown());
        // Both visible rows must be on screen before their switches are set.
        assertTrue(settings.findViewById(R.id.sb_video_invite).isShown() && settings.findViewById(R.id.sb_notifi).isShown());
        ((SwitchButton) settings.findViewById(R.id.sb_video_invite)).setChecked(true);
        ((SwitchButton) settings.findViewById(R.id.sb_notifi)).setChecked(false);
        // Waits until App reports the notification flag as "0", so the reopened screen reads the
        // saved value.
        assertTrue(runUntil(() -> "0".equals(App.getSbNotifi())));
        // A second instance reads the switches afresh: video invitations stay on and notifications
        // stay off.
        SettingActivity again = open(SettingActivity.class, new Intent());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_video_invite)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_notifi)).isChecked());
    }

    @Test
    public void feedbackWithTextAndPhoneIsSent() throws Exception {
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.fb_et_feedback)).setText("加载很慢");
        ((EditText) feedback.findViewById(R.id.fb_et_phone)).setText("13912345678");
        tap(feedback.findViewById(R.id.fb_tv_submit));
        // The screen finishing is the sign that the feedback was accepted.
        assertTrue(runUntil(feedback::isFinishing));
    }

    @Test
    public void aReportWithAReasonIsSent() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("extra", "1");
        // "extra1" carries the uid of the reported woman, created here just for this report.
        intent.putExtra("extra1", server.uidOf(account(server, "13800000001", "0", "小红")));
        ReportActivity report = open(ReportActivity.class, intent);
        // The reasons arrive from the server, so the test waits until the row text exists.
        assertTrue(runUntil(() -> TaskScreensTest.find(report.findViewById(R.id.recyclerview), "广告骚扰") != null));
        android.view.View row = TaskScreensTest.find(report.findViewById(R.id.recyclerview), "广告骚扰");
        // Climbs from the matched text view to its row container, whose click selects the reason.
        while (row.getId() != R.id.report_item_container) {
            row = (android.view.View) row.getParent();
        }
        tap(row);
        ((EditText) report.findViewById(R.id.report_et_reason)).setText("一直发广告");
        tap(report.findViewById(R.id.report_tv_report));
        // Sending with a reason selected and typed finishes the screen.
        assertTrue(runUntil(report::isFinishing));
    }

    @Test
    public void aReportWithoutAReasonIsRefused() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("extra", "1");
        intent.putExtra("extra1", server.uidOf(account(server, "13800000001", "0", "小红")));
        ReportActivity report = open(ReportActivity.class, intent);
        tap(report.findViewById(R.id.report_tv_report));
        // With no reason selected or typed, the screen only toasts reason_for_report and sends
        // nothing.
        assertEquals(report.getString(R.string.reason_for_report), ShadowToast.getTextOfLatestToast());
    }
}
