/*
 * Tests profile editing against a stub server whose account gets the tag 阳光 before login, and
 * opens the screen carrying that tag as the Me tab does. One test changes the nickname and height,
 * takes the occupation picker's first entry and a cropped avatar, saves, and reads the stored form
 * back. The other clears the nickname and expects a toast, an open screen and an unchanged stored
 * name. edit waits for the profile to fill the form before anything is typed.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.views.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** Edit my profile, opened by the Me tab with my tags. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {
    private AppServer server;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        me = account(server, "13800000091", "1", "小蓝");
        // Tags are set on the server first so the save test can check that saving the form keeps
        // them.
        call(server, me, ApiUrls.UPDATE_USER_INFO, Map.of("tags", "阳光"));
        loginApp(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The stored edit form as the server returns it, used to check what saving wrote.
     */
    private JSONObject form() throws Exception {
        return call(server, me, ApiUrls.USER_EDIT_INFO, Map.of()).getJSONObject("data");
    }

    /** The form, once my profile has filled it: what is typed before that is overwritten. */
    private static Activity edit() throws Exception {
        Activity edit = open(UserInfoActivity.class, new Intent().putExtra("extra", "阳光"));
        // The nickname showing the account's name 小蓝 marks that the profile has loaded.
        assertTrue(runUntil(() -> "小蓝".equals(((TextView) edit.findViewById(R.id.tv_nickName)).getText().toString())));
        return edit;
    }

    /**
     * Taps a field and waits for a showing dialog that is not the loading dialog, taking it as the
     * field's picker; the 1500 ms run afterwards lets it finish appearing before the caller acts
     * on it.
     */
    private static Dialog confirm(Activity screen, int field) throws Exception {
        screen.findViewById(field).performClick();
        // the loading dialog shows while the list is fetched; the picker after it
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)));
        Dialog picker = ShadowDialog.getLatestDialog();
        run(1500);
        return picker;
    }

    @Test
    public void editMyProfileWithAnAvatar() throws Exception {
        Activity edit = edit();
        ((TextView) edit.findViewById(R.id.tv_nickName)).setText("阿蓝");
        ((TextView) edit.findViewById(R.id.et_heights)).setText("178");
        // the occupation picker offers the server's list; its first entry is taken
        confirm(edit, R.id.tv_occupation).dismiss();
        // Gives the occupation choice time to reach the screen before the avatar flow starts.
        run(1500);
        edit.findViewById(R.id.iv_photo).performClick();
        Picks.throughPicker(nextStarted(), "avatar-blue.png");
        Picks.throughCrop(edit, nextStarted());
        run(1500);
        edit.findViewById(R.id.right_tv).performClick();
        assertTrue(runUntil(edit::isFinishing));
        JSONObject saved = form();
        assertEquals("阿蓝", saved.getString("nickName"));
        assertEquals("178", saved.getString("heights"));
        // 学生 is expected as the occupation picker's first entry, so this check depends on the
        // order of the server's list.
        assertEquals("学生", saved.getString("occupation"));
        // The stored avatar is only checked to be non-empty, not compared with the picked file.
        assertFalse(saved.getString("photo").isEmpty());
        // Tags live in the personal info rather than the edit form, and must still be 阳光 after the
        // save.
        assertEquals("阳光", call(server, me, ApiUrls.PERSONAL_INFO, Map.of()).getJSONObject("data").getString("tags"));
    }

    @Test
    public void withoutANicknameNothingIsSaved() throws Exception {
        Activity edit = edit();
        ((TextView) edit.findViewById(R.id.tv_nickName)).setText("");
        edit.findViewById(R.id.right_tv).performClick();
        // An empty nickname is refused with the enter_nick_name toast, the screen stays open, and
        // the stored name remains 小蓝.
        assertEquals(edit.getString(R.string.enter_nick_name), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("小蓝", form().getString("nickName"));
    }
}
