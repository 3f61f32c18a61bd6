/*
 * Checks profile completion right after a first login, against a test server started for each
 * test. The avatar path opens the picker and answers its camera request with a generated bitmap.
 * The crop screen is then run and its result handed back to the profile screen. With a nickname,
 * submitting opens MainActivity, and the server's USER_INFO must show the nickname, completion
 * status 0 and a photo it serves. Without a nickname a toast refuses the submit. Without an avatar
 * nothing starts and the status stays 1.
 */
package com.module.login_ms;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.model.PickerActivity;
import com.soundcloud.android.crop.CropImageActivity;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import stubs.server.AppServer;

/** Profile completion after the first login: an avatar taken, cropped and uploaded, and a nickname. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityMobileLoginSetUserInfoTest {
    private AppServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The account is created and then logged into the app, so the profile screen runs as that
        // user.
        token = account(server, "13900000011", "1", null);
        loginApp(server, token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void completeTheProfileWithAnAvatar() throws Exception {
        Activity screen = open(ActivityMobileLoginSetUserInfo.class, new Intent());
        // the camera gives a picture, the crop screen crops it
        screen.findViewById(R.id.avatar_container).performClick();
        Intent pickerIntent = nextStarted();
        // Robolectric does not start the picker by itself, so it is built from the captured
        // intent. Its first started activity is the camera request.
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pickerIntent).setup().get();
        Intent camera = shadowOf(picker).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The camera result carries an 80x80 blue bitmap under "data", the extra in which a camera
        // returns a small photo. Native graphics mode gives it real pixels to crop.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Intent cropIntent = nextStarted();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        Activity crop = open(CropImageActivity.class, cropIntent);
        crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        // The done button finishes the crop screen. Its result code and intent are read only after
        // that.
        assertTrue(runUntil(crop::isFinishing));
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ((EditText) screen.findViewById(R.id.nick_name_input)).setText("小蓝");
        screen.findViewById(R.id.submit_btn).performClick();
        // A successful submit starts MainActivity.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // USER_INFO now gives the uploaded picture, which the server serves
        JSONObject user = call(server, token, ApiUrls.USER_INFO, Map.of()).getJSONObject("data");
        assertEquals("小蓝", user.getString("nickName"));
        assertEquals(0, user.getIntValue("newCompleteStatus"));
        // The stored photo name is fetched under /files/ on the server. A 200 response shows that
        // the upload really reached it.
        HttpURLConnection file = (HttpURLConnection) new URL(server.baseUrl() + "/files/" + user.getString("photo")).openConnection();
        assertEquals(200, file.getResponseCode());
    }

    @Test
    public void withoutANicknameOrAnAvatarNothingIsSaved() throws Exception {
        Activity screen = open(ActivityMobileLoginSetUserInfo.class, new Intent());
        ((EditText) screen.findViewById(R.id.nick_name_input)).setText("");
        screen.findViewById(R.id.submit_btn).performClick();
        // An empty nickname is refused with the checkNickName toast before anything else is
        // checked.
        assertEquals(screen.getString(R.string.checkNickName), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.nick_name_input)).setText("小蓝");
        screen.findViewById(R.id.submit_btn).performClick();
        // A nickname alone is not enough. No screen starts, the profile screen stays open, and the
        // server keeps completion status 1.
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
        assertEquals(1, call(server, token, ApiUrls.USER_INFO, Map.of()).getJSONObject("data").getIntValue("newCompleteStatus"));
    }
}
