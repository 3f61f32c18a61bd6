/*
 * Checks that contact fields a user edits reach the server's personal info: QQ through
 * ModifyInfoNumberActivity, mobile through PhoneLoginActivity and WeChat through LoginActivity,
 * each screen told which field by the "flag" extra. Each test starts a fresh stub server with one
 * logged-in account and reads results back through the PERSONAL_INFO endpoint, not from the
 * screens. Saving needs VIP, so beVip pays an order and logs in again before opening the screens
 * that must succeed.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** My WeChat / QQ / mobile contact: the Me tab's editor, PhoneLoginActivity and the older LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class ModifyInfoNumberActivityTest {
    private AppServer server;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        me = account(server, "13800000081", "1", "小蓝");
        loginApp(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the data object of PERSONAL_INFO as this account; the QQ is stored under "ins" and the
     * WeChat id under "whatsApp".
     */
    private JSONObject personal() throws Exception {
        return call(server, me, ApiUrls.PERSONAL_INFO, Map.of()).getJSONObject("data");
    }

    /**
     * Places an order for this account and marks it paid, then logs in again so the app holds a
     * session fetched after the payment.
     */
    private void beVip() throws Exception {
        server.markPaid(server.placeOrder(server.uidOf(me), 0, 30));
        loginApp(server, me);
    }

    @Test
    public void myQqNeedsVipAndIsSaved() throws Exception {
        Activity editor = open(ModifyInfoNumberActivity.class, new Intent().putExtra("flag", "qq"));
        // An empty input is refused with a toast before any VIP check.
        editor.findViewById(R.id.layout_confirm).performClick();
        assertEquals("QQ不能为空", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((TextView) editor.findViewById(R.id.et_input)).setText("12345678");
        editor.findViewById(R.id.layout_confirm).performClick();
        // With text but no VIP, the editor opens the VIP dialog instead of saving, so the server's
        // "ins" is still empty.
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
        assertEquals("", personal().getString("ins"));

        beVip();
        // A second editor is opened after beVip's fresh login.
        Activity vip = open(ModifyInfoNumberActivity.class, new Intent().putExtra("flag", "qq"));
        ((TextView) vip.findViewById(R.id.et_input)).setText("12345678");
        vip.findViewById(R.id.layout_confirm).performClick();
        // Saving is asynchronous, so runUntil polls the server until the QQ appears.
        assertTrue(runUntil(() -> "12345678".equals(personalIns())));
    }

    private String personalIns() {
        // Any failure of the request counts as not yet saved (null), so the polling predicate
        // never throws.
        try {
            return personal().getString("ins");
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void phoneLoginUploadsMyMobile() throws Exception {
        beVip();
        Activity upload = open(PhoneLoginActivity.class, new Intent().putExtra("flag", "mobile"));
        ((TextView) upload.findViewById(R.id.tv_account)).setText("13900000081");
        upload.findViewById(R.id.upload_layout).performClick();
        // A successful upload finishes the screen; only then is the server read for the stored
        // mobile.
        assertTrue(runUntil(upload::isFinishing));
        assertEquals("13900000081", personal().getString("mobile"));
        // as the welcome screen opens it, without a flag: it shows, and uploads nothing
        Activity bare = open(PhoneLoginActivity.class, new Intent());
        bare.findViewById(R.id.upload_layout).performClick();
        assertFalse(bare.isFinishing());
    }

    @Test
    public void theOlderScreenUploadsMyWeChat() throws Exception {
        beVip();
        Activity older = open(LoginActivity.class, new Intent().putExtra("flag", "wx"));
        ((TextView) older.findViewById(R.id.username)).setText("lan_wx");
        older.findViewById(R.id.submit_layout).performClick();
        // Polls "whatsApp", where the id typed into the older screen ends up.
        assertTrue(runUntil(() -> "lan_wx".equals(personalWhatsApp())));
    }

    private String personalWhatsApp() {
        try {
            // Same as personalIns: a failed request returns null and polling goes on.
            return personal().getString("whatsApp");
        } catch (Exception e) {
            return null;
        }
    }
}
