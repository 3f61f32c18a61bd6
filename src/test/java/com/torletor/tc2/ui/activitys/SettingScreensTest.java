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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.suke.widget.SwitchButton;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** A20: log out, language, pages, switches, feedback and report. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private AppServer server;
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
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_confirm).performClick();
        Intent next = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(App.getLoginUser());
    }

    @Test
    public void aChosenLanguageIsStoredAndMainRestarts() throws Exception {
        LanaguageSetActivity languages = open(LanaguageSetActivity.class, new Intent());
        android.view.View row = TaskScreensTest.find(languages.findViewById(R.id.recycler_view), "Melayu");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        tap(row);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, (int) App.getLoginPrefs().getInt("lang_position"));
    }

    @Test
    public void helpOpensTheServersPageInTheBrowser() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.ll_help));
        Intent next = nextStarted();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("extra").endsWith("/pages/help"));
    }

    @Test
    public void switchesGoToTheServerOrTheDeviceAndShowAgainOnReopening() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        ((SwitchButton) settings.findViewById(R.id.sb_voice)).setChecked(false);
        ((SwitchButton) settings.findViewById(R.id.sb_video_invite)).setChecked(true);
        assertTrue(runUntil(() -> "0".equals(App.getLoginUser().getSupportVoice())));
        assertEquals("0", call(server, token, ApiUrls.USER_INFO, Map.of()).getJSONObject("data").getString("supportVoice"));
        SettingActivity again = open(SettingActivity.class, new Intent());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_voice)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_video_invite)).isChecked());
    }

    @Test
    public void feedbackWithTextAndPhoneIsSent() throws Exception {
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.fb_et_feedback)).setText("加载很慢");
        ((EditText) feedback.findViewById(R.id.fb_et_phone)).setText("13912345678");
        tap(feedback.findViewById(R.id.fb_tv_submit));
        assertTrue(runUntil(feedback::isFinishing));
    }

    @Test
    public void aReportWithoutAReasonIsRefused() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("extra", "1");
        intent.putExtra("extra1", server.uidOf(account(server, "13800000001", "0", "小红")));
        ReportActivity report = open(ReportActivity.class, intent);
        tap(report.findViewById(R.id.report_tv_report));
        assertEquals(report.getString(R.string.reason_for_report), ShadowToast.getTextOfLatestToast());
    }
}
