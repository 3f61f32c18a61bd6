/*
 * Seeds a woman and a man through the People helpers and opens SearchActivity before each test.
 * search() types into et_input and clicks tv_right. The id 100001 must start SpaceActivity with
 * that id in "extra". An unknown id shows the empty-result layout and starts nothing, and a blank
 * input only raises a toast. Inputs beginning with "@" act as debug commands: "@cid:" toasts the
 * channel, and "@burl:" stores a base URL under "Api.BASE_URL" in SpHelper and toasts that it
 * takes effect after a restart.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torletor.app.R;
import com.torletor.tc2.ui.testmain.fragment.People;
import com.torletor.tc2.utils.sputils.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

/** Search a user by ID (from the home's search button), and the typed debug commands. */
@RunWith(RobolectricTestRunner.class)
public class SearchByIdTest {
    private AppServer server;
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        People.woman(server, "13700000001", "小红", "avatar-red.png", "深圳");
        People.man(server, "深圳");
        search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void search(String text) {
        ((EditText) search.findViewById(R.id.et_input)).setText(text);
        search.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void anIdOpensThatUsersProfile() throws Exception {
        search("100001");
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("100001", profile.getStringExtra("extra"));
    }

    @Test
    public void anUnknownIdShowsTheEmptyResultAndNoIdAsksForOne() throws Exception {
        search("99999");
        View empty = search.findViewById(R.id.layout_result_empty);
        assertTrue(runUntil(() -> empty.getVisibility() == View.VISIBLE));
        // A null next start confirms that the unknown id did not open a profile.
        assertNull(nextStarted());

        // A single space must count as no id at all, raising the prompt toast instead of a search.
        search(" ");
        assertEquals("请输入搜索的ID号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedDebugCommandsSetTheServerAndShowTheChannel() throws Exception {
        search("@cid:");
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("cid: "));
        // The command is given the stub server's own address, so the stored value can be compared
        // with baseUrl.
        search("@burl:" + server.baseUrl());
        assertEquals(server.baseUrl(), SpHelper.getInstance(RuntimeEnvironment.getApplication()).getString("Api.BASE_URL", ""));
        assertEquals("重启生效 [" + server.baseUrl() + "]", ShadowToast.getTextOfLatestToast());
    }
}
