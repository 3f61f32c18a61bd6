/*
 * Walks registration from PhoneRegActivity through the nickname, birthday, gender and cover steps
 * to MainActivity, against a fresh stub server. setUp asks for an SMS code and waits for the
 * server to record it, so each test can read the code back with sentCode. submit clicks register
 * and returns the next started intent, and next opens a nickname or birthday step from its intent
 * and continues. Each step hands what it collected forward as extras, and the finished
 * registration is checked on the app's login user.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.torletor.app.App;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.server.AppServer;

/** Registration with phone, SMS code and password, then nickname, birthday, gender and
 *  cover photo, and the main screen with the join card. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegActivityTest {
    private static final String PHONE = "13800000901";
    private AppServer server;
    private PhoneRegActivity reg;

    @Before
    public void askForACode() throws Exception {
        server = AppTestSupport.startServer();
        reg = open(PhoneRegActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhoneRegActivity.class));
        ((EditText) reg.findViewById(R.id.et_phone)).setText(PHONE);
        Thread.sleep(1100);
        reg.findViewById(R.id.tv_getcode).performClick();
        // The stub server records the code it sends, and the tests read it back with sentCode.
        assertTrue(runUntil(() -> server.sentCode(PHONE) != null));
        ((EditText) reg.findViewById(R.id.et_password)).setText("123456");
    }

    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        Thread.sleep(550);
    }

    /**
     * Types the code, waits out the click gap, registers, then polls for a started intent that has
     * a component.
     */
    private Intent submit(String code) throws InterruptedException {
        ((EditText) reg.findViewById(R.id.et_code)).setText(code);
        Thread.sleep(550);
        reg.findViewById(R.id.reg_button2).performClick();
        Intent[] next = {null};
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        // Null when no intent with a component was started, as when the code is refused.
        return next[0] != null && next[0].getComponent() != null ? next[0] : null;
    }

    /** The screen the intent opens, its next button clicked; returns the intent of the screen after it. */
    private static Intent next(Intent intent, int button) throws InterruptedException {
        // The intent's component picks the step: the birthday screen, otherwise the nickname
        // screen.
        Activity step = intent.getComponent().getClassName().equals(PerfectBirActivity.class.getName())
                ? open(PerfectBirActivity.class, intent) : open(PerNicknameActivity.class, intent);
        if (step instanceof PerNicknameActivity) {
            ((EditText) step.findViewById(R.id.perfecniname_etname)).setText("小明");
        } else {
            step.findViewById(R.id.perfectbir_picklayout).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        step.findViewById(button).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aRegisteredPhoneCompletesItsProfileStepByStep() throws Exception {
        // The right code registers the phone and logs it in, and the nickname screen comes next.
        Intent nickname = submit(server.sentCode(PHONE));
        assertEquals(PerNicknameActivity.class.getName(), nickname.getComponent().getClassName());
        assertEquals(PHONE, App.getLoginUser().getPhone());

        Intent birthday = next(nickname, R.id.perfecniname_tvcontinue);
        assertEquals("小明", birthday.getStringExtra("nickname"));
        Intent gender = next(birthday, R.id.perfectbir_tvcontinue);
        // Clicking the birthday pick layout yields this date, carried forward as "date".
        assertEquals("1990-06-15", gender.getStringExtra("date"));
        PerfectGenderActivity genderStep = open(PerfectGenderActivity.class, gender);
        // The male icon gives gender "1".
        genderStep.findViewById(R.id.perfectgender_iv_nan).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        genderStep.findViewById(R.id.perfectgender_tvcontinue).performClick();
        Intent coverIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", coverIntent.getStringExtra("gender"));

        PerfectCoverActivity cover = open(PerfectCoverActivity.class, coverIntent);
        // the crop screen answers with the cropped picture where it was asked to write it
        File cropped = new File(cover.getCacheDir(), "cropped");
        Files.copy(new File("drive/avatar-blue.png").toPath(), cropped.toPath());
        // onActivityResult is called on the screen directly, with the cropped file in
        // EXTRA_OUTPUT.
        cover.onActivityResult(6709, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped)));
        cover.findViewById(R.id.perfectcover_tvcontinue).performClick();
        Intent[] main = {null};
        // Continuing from the cover ends in MainActivity with extra1 "1", and the login user has
        // the nickname and birthday from the earlier steps.
        assertTrue(runUntil(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertEquals("1", main[0].getStringExtra("extra1"));
        assertEquals("小明", App.getLoginUser().getNickName());
        assertEquals("1990-06-15", App.getLoginUser().getBirthday());
    }

    @Test
    public void aWrongCodeRegistersNobody() throws Exception {
        // Picks a code that cannot match: "0000" unless that was sent, then "1111".
        String wrong = "0000".equals(server.sentCode(PHONE)) ? "1111" : "0000";
        // No next screen opens, the error label shows the wrong-code message, and nobody is logged
        // in.
        assertNull(submit(wrong));
        assertEquals("验证码错误", ((TextView) reg.findViewById(R.id.errortext)).getText().toString());
        assertNull(App.getLoginUser());
    }
}
