/*
 * Tests the engagement list (YHManagerActivity) and one engagement (YHDetailActivity) against the
 * stub server. setUp has a female account post one engagement with a photo, then creates and logs
 * in a male account as the viewer. openFirst finds that post's row in the list, taps it and opens
 * the detail from the captured intent, so each detail test starts from the same state. The tests
 * cover the detail fields and photo preview, paging across 21 posts, the VIP dialog on a non-VIP
 * accept, and a VIP accept followed by a comment stored in the local CommentsDao.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.assertPages;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static com.torletor.tc2.ui.activitys.TaskScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.database.CommentsDao;
import com.torletor.tc2.pic.PicturePreviewActivity;
import com.torletor.tc2.views.VipChargeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.server.AppServer;

/** The engagement list and one engagement, posted by other users through the server's route. */
@RunWith(RobolectricTestRunner.class)
public class EngagementScreensTest {
    private AppServer server;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The photo is stored on the server so the post's "img" name refers to an existing file.
        server.putFile("photo-orange.png", new byte[]{1});
        String her = account(server, "13800000001", "0", "小红");
        // Posted by another account, so the logged-in viewer sees someone else's engagement.
        call(server, her, "/server/engagement-post", Map.of("places", "KTV", "statement", "周末一起唱歌",
                "type", "AA", "consume", "200", "img", "photo-orange.png"));
        me = account(server, "13900000021", "1", "阿强");
        loginApp(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the click guards so a tap late in one test cannot block the first tap of the
        // next.
        com.torletor.app.AppTestSupport.forgetClicks();
    }

    private YHDetailActivity openFirst() throws Exception {
        YHManagerActivity list = open(YHManagerActivity.class, new Intent());
        // The wait ends once a view showing the post's statement is laid out in the list.
        assertTrue(runUntil(() -> TaskScreensTest.find(list.findViewById(R.id.xRecyclerView), "周末一起唱歌") != null));
        android.view.View row = TaskScreensTest.find(list.findViewById(R.id.xRecyclerView), "周末一起唱歌");
        // find returns the view showing the text, which can sit deep inside the row; climbing
        // until the parent is the RecyclerView yields the row itself, the view that takes the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        tap(row);
        // The tap only records a started activity; nextStarted reads its intent and open then
        // builds the detail from it.
        Intent detail = nextStarted();
        assertEquals(YHDetailActivity.class.getName(), detail.getComponent().getClassName());
        return open(YHDetailActivity.class, detail);
    }

    @Test
    public void theListShowsPostedEngagementsAndOneOpensWithItsDetails() throws Exception {
        YHDetailActivity detail = openFirst();
        assertEquals("小红的约会", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
        // The price text combines the post's type and consume values: "AA" and 200.
        assertEquals("AA(200)", ((TextView) detail.findViewById(R.id.price_text)).getText().toString());
        // After this single opening, the view count reads one.
        assertEquals("1人看过", ((TextView) detail.findViewById(R.id.browse_text)).getText().toString());
        assertEquals(7, ((RecyclerView) detail.findViewById(R.id.yy_list)).getAdapter().getItemCount());
        tap(detail.findViewById(R.id.photo_image));
        Intent preview = nextStarted();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the photo's file name as the first entry of the "images" list.
        assertEquals("photo-orange.png", ((java.util.List<?>) preview.getSerializableExtra("images")).get(0));
    }

    @Test
    public void theListsEndAppendsTheNextPageAndAPullShowsTheFirstPageAgain() throws Exception {
        // 21 engagements in all; the server answers 20 at a time
        String him = account(server, "13800000002", "1", "小黑");
        // i runs from 2 to 21, adding 20 posts; with setUp's post that makes 21, so the first page
        // holds 20 and the second 1.
        for (int i = 2; i <= 21; i++) {
            call(server, him, "/server/engagement-post", Map.of("places", "咖啡馆", "statement", "约会" + i));
        }
        YHManagerActivity list = open(YHManagerActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.xRecyclerView);
        // assertPages is given the list, its refresh layout, the page size 20 and the total 21.
        assertPages(rows, list.findViewById(R.id.hotokRefreshLayout), 20, 21);
    }

    @Test
    public void aNonVipWhoAcceptsMeetsTheVipDialog() throws Exception {
        YHDetailActivity detail = openFirst();
        tap(detail.findViewById(R.id.yingyao_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipChargeDialog && dialog.isShowing());
        // The server's accept count stays 0, so the dialog stopped the accept before any was
        // recorded.
        assertEquals(0, call(server, me, ApiUrls.ENGAGEMENT_INFO, Map.of("engId", "1")).getJSONObject("data").getIntValue("engcount"));
    }

    @Test
    public void aVipAcceptsAndLeavesACommentKeptOnTheDevice() throws Exception {
        // An order for the viewer is placed and marked paid before the screens open, which the
        // accept below relies on.
        server.markPaid(server.placeOrder(server.uidOf(me), 0, 30));
        // Logging in again refreshes the app's copy of the account after the payment.
        loginApp(server, me);
        YHDetailActivity detail = openFirst();
        tap(detail.findViewById(R.id.yingyao_layout));
        // The accept is sent asynchronously; call0 polls the server until engcount reads 1.
        assertTrue(runUntil(() -> call0() == 1));
        ((EditText) detail.findViewById(R.id.replay_input)).setText("我来了");
        tap(detail.findViewById(R.id.comment_layout));
        // Gives the comment time to be written to the local database.
        run(300);
        // The comment is found on the device under engagement id "1", read straight from
        // CommentsDao.
        assertEquals("我来了", CommentsDao.getInstance(RuntimeEnvironment.getApplication()).getComments("1").get(0).getComments());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.comment_list)).getAdapter().getItemCount());
    }

    /**
     * Reads engcount for engagement "1" from the server; any failure returns -1 so a polling wait
     * keeps going instead of throwing.
     */
    private int call0() {
        try {
            return call(server, me, ApiUrls.ENGAGEMENT_INFO, Map.of("engId", "1")).getJSONObject("data").getIntValue("engcount");
        } catch (Exception e) {
            return -1;
        }
    }
}
