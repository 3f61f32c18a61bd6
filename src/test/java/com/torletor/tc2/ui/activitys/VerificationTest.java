/*
 * Drives the app's verification screens against a stub server started fresh for each test, with
 * one account registered and logged in. Each test fills a screen's fields, clicks through it, and
 * waits for asynchronous work with run or runUntil. It then checks the outcome in the server's
 * record through personal(), not in the screen's own state. statusPage builds the status screen
 * from that same record, so its rows follow whatever earlier steps in the test stored. setUp and
 * tearDown create and stop the server around every test, so no test sees another's data.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.models.PersonalBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** Verification: the status page, phone binding, real name, certificate, authentication, result. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    /**
     * Replaced in every setUp and stopped in tearDown, so each test starts from an empty server.
     */
    private AppServer server;
    /**
     * The value account returns for the test's own user; call and loginApp take it to act as that
     * user.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        me = account(server, "13800000061", "1", "小蓝");
        // Registration comes before login, so the app's session belongs to a user the server
        // already knows.
        loginApp(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the "data" object of the PERSONAL_INFO response on each call, so a test can check
     * fields such as phone or identityAuthentication after a flow ends.
     */
    private JSONObject personal() throws Exception {
        return call(server, me, ApiUrls.PERSONAL_INFO, Map.of()).getJSONObject("data");
    }

    /** The status page as the Me tab opens it, with the dashboard's PersonalBean. */
    private Activity statusPage() throws Exception {
        // Round-trips the server's JSON through fastjson into PersonalBean, so the "bean" extra
        // carries the fields the dashboard would pass.
        PersonalBean bean = JSON.parseObject(personal().toJSONString(), PersonalBean.class);
        return open(MatrialRZActivity.class, new Intent().putExtra("bean", bean));
    }

    /**
     * Casts the view to TextView, so an id of any other view type fails here with a
     * ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theStatusPageShowsEachRowAndOpensWhatIsNotDone() throws Exception {
        // The account is fresh, so the assertions below expect the phone row as bound and the
        // real-name row as not done.
        Activity status = statusPage();
        assertEquals("已认证", text(status, R.id.tv_bandphone_status));
        assertEquals("未认证", text(status, R.id.tv_sfrz_status));
        // A click on a row that is not done starts that row's screen; nextStarted returns the
        // intent the click produced.
        status.findViewById(R.id.llayout_sfrz).performClick();
        assertEquals(SFRZActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Lets 1.5 s pass between the two row clicks, as the other flows in this class do between
        // clicks.
        run(1500);
        status.findViewById(R.id.llayout_avrtar_certifi).performClick();
        assertEquals(CameraIdentityActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bindAPhoneWithItsSmsCode() throws Exception {
        // Opened with an empty intent, so the phone field starts blank.
        Activity bind = open(BandMobileActivity.class, new Intent());
        ((EditText) bind.findViewById(R.id.etInputPhone)).setText("13900000061");
        bind.findViewById(R.id.llGetCode).performClick();
        // Polls until the stub server has recorded a code for this number; the assert fails if the
        // request never reaches it.
        assertTrue(runUntil(() -> server.sentCode("13900000061") != null));
        // The real code, read back from the server; the next step types a different four-digit
        // code to produce the failing case.
        String code = server.sentCode("13900000061");
        // the mistake: a wrong code binds nothing
        ((EditText) bind.findViewById(R.id.etInputCode)).setText(code.equals("1234") ? "4321" : "1234");
        run(1500);
        bind.findViewById(R.id.llBind).performClick();
        // String.valueOf turns a missing toast into "null", so the poll keeps going until the
        // wrong-code toast appears.
        assertTrue(runUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // After a wrong code the screen stays open, so the same form can be submitted again with
        // the right code.
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.etInputCode)).setText(code);
        run(1500);
        bind.findViewById(R.id.llBind).performClick();
        // Finishing is the screen's success signal; the phone is then read back from the server
        // record.
        assertTrue(runUntil(bind::isFinishing));
        assertEquals("13900000061", personal().getString("phone"));
    }

    @Test
    public void realNameWithThreePhotos() throws Exception {
        Activity form = open(SFRZActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.nameEdit)).setText("张三");
        ((EditText) form.findViewById(R.id.idNumberEdit)).setText("110101199001011234");
        // the mistake: no photos yet
        form.findViewById(R.id.submitView).performClick();
        // Checked without waiting, because the empty front-photo slot is reported at once and the
        // form is not submitted.
        assertEquals("正面照不能为空", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Filled in this order: front, back, then hand-held.
        int[] slots = {R.id.frontLayout, R.id.backLayout, R.id.handLayout};
        for (int slot : slots) {
            // Each slot click starts a picker intent, which is handed to Picks.throughPicker with
            // the image name.
            form.findViewById(slot).performClick();
            Picks.throughPicker(nextStarted(), "id-card.png");
            run(1500);
        }
        form.findViewById(R.id.submitView).performClick();
        assertTrue(runUntil(form::isFinishing));
        // Read from the server after the form closes, which shows the submission reached it.
        assertEquals(2, personal().getIntValue("identityAuthentication"));
    }

    @Test
    public void theCertificateWithAPhotoAndAClip() throws Exception {
        Activity form = open(CameraIdentityActivity.class, new Intent());
        // The photo and the clip each go through their own picker, with a pause after each before
        // the next click.
        form.findViewById(R.id.take_photo_rl).performClick();
        Picks.throughPicker(nextStarted(), "avatar-blue.png");
        run(1500);
        form.findViewById(R.id.record_video_rl).performClick();
        Picks.throughPicker(nextStarted(), "clip-blue.mp4");
        run(1500);
        form.findViewById(R.id.submit_tv).performClick();
        assertTrue(runUntil(form::isFinishing));
        assertEquals(2, personal().getIntValue("personalCertificate"));
        // A new status page is built from the updated record, so its certificate row shows the
        // pending text.
        assertEquals("正在认证", text(statusPage(), R.id.tv_avrtar_certifi_status));
    }

    @Test
    public void anIdCardAuthentication() throws Exception {
        Activity form = open(AuthenticationActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.etRealName)).setText("张三");
        int[] slots = {R.id.ivSFZFront, R.id.ivSFZBack, R.id.ivSFZHand};
        for (int slot : slots) {
            form.findViewById(slot).performClick();
            // The slot click shows a popup; the wait lets it appear before its gallery button is
            // looked up through the application's latest popup window.
            run(1500);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.btnGallery).performClick();
            // Picks.fromGallery is handed the form itself and the image name.
            Picks.fromGallery(form, "id-card.png");
            run(1500);
        }
        form.findViewById(R.id.tvConfirm).performClick();
        assertTrue(runUntil(form::isFinishing));
        assertEquals(131, shadowOf(form).getResultCode());
        // The server's authStatus is checked after the screen closes with result code 131.
        assertEquals(2, personal().getIntValue("authStatus"));
    }

    @Test
    public void theResultPageRetries() throws Exception {
        // Opened with the extra "2" as its only input.
        Activity result = open(AuthResultActivity.class, new Intent().putExtra("extra", "2"));
        result.findViewById(R.id.auth_result_action).performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // One click both starts the authentication screen and finishes the result page.
        assertTrue(result.isFinishing());
    }
}
