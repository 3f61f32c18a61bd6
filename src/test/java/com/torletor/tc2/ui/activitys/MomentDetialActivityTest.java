/*
 * Drives MomentDetialActivity over one moment posted by a second account, which a third account
 * has already liked and commented on in setUp. The main test, as a paid account, likes, comments,
 * replies to a comment, deletes its reply, then posts and deletes a moment of its own. The second
 * test checks that a blank comment is refused and that, without VIP, nothing is sent. State is
 * checked both on screen and by calling the server's comment, liker and moment endpoints.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** A moment's detail: likers, comments, like, comment and reply, deletes. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetialActivityTest {
    private AppServer server;
    private String green;
    private String red;
    private String me;
    private MomentDetialActivity screen;

    @Before
    public void setUp() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        green = account(server, "13900000003", "0", "小绿");
        red = account(server, "13900000002", "0", "小红");
        me = account(server, "13900000001", "1", "小蓝");
        // The tests address this moment as id "1"; the like and the comment give it one liker and
        // one comment before any test runs.
        call(server, green, ApiUrls.addMomentUrl, Map.of("dynamicContent", "周末去爬山"));
        call(server, red, ApiUrls.MOMENT_LIKE, Map.of("dynamicId", "1", "like", "0"));
        call(server, red, ApiUrls.MOMENT_COMMENT_SEND, Map.of("dynamicId", "1", "content", "风景真美"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The detail as the feed opens it. */
    private void openDetail(String dynamicId, String author) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetialActivity.class);
        intent.putExtra("dynamic_id", dynamicId);
        intent.putExtra("uid", server.uidOf(author));
        screen = open(MomentDetialActivity.class, intent);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Rethrows unchecked so polling lambdas can call it; the asserts on index 0 take the newest
     * comment to come first.
     */
    private JSONArray comments() {
        try {
            return call(server, me, ApiUrls.MOMENT_COMMENTS, Map.of("dynamicId", "1", "page", "1", "pageSize", "10")).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The comment row showing this text. */
    private View commentRow(String comment) {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rc_comment);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView info = list.getChildAt(i).findViewById(R.id.tv_comment_info);
            if (info != null && info.getText().toString().equals(comment)) {
                return list.getChildAt(i).findViewById(R.id.content);
            }
        }
        return null;
    }

    /** Clicks that pass through the click-gap aspect need half a second of real time between them. */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(550);
        v.performClick();
    }

    @Test
    public void aVipLikesCommentsRepliesAndDeletesHisCommentAndHisMoment() throws Exception {
        // Paying and logging in again makes this account a VIP; the other test skips this step.
        server.markPaid(server.placeOrder(server.uidOf(me), 0, 30));
        loginApp(server, me);
        openDetail("1", green);
        // the moment, its comments and its likers come by three requests
        assertTrue(runUntil(() -> "1".equals(text(R.id.tv_zan_count)) && commentRow("风景真美") != null
                && ((android.view.ViewGroup) screen.findViewById(R.id.ll_like_users)).getChildCount() == 1));
        assertEquals("周末去爬山", text(R.id.tv_content));

        // The like adds this account beside the earlier one, so the count goes from 1 to 2 on
        // screen and on the server.
        tap(screen.findViewById(R.id.layout_like));
        assertTrue(runUntil(() -> "2".equals(text(R.id.tv_zan_count))));
        assertEquals(2, call(server, me, ApiUrls.MOMENT_LIKE_USERS, Map.of("dynamicId", "1")).getJSONArray("data").size());

        screen.etComment.setText("我也想去😀");
        screen.emotionSend.performClick();
        // The newest comment, emoji included, comes first in the list.
        assertTrue(runUntil(() -> comments().size() == 2));
        assertEquals("我也想去😀", comments().getJSONObject(0).getString("comment"));

        // a reply: tapping 小红's comment puts the reply prefix before the text
        assertTrue(runUntil(() -> commentRow("风景真美") != null));
        tap(commentRow("风景真美"));
        // append keeps the reply prefix the tap put in the field; the server stores only the typed
        // text, with the replied-to nickname.
        screen.etComment.append("谢谢");
        screen.emotionSend.performClick();
        assertTrue(runUntil(() -> comments().size() == 3));
        assertEquals("谢谢", comments().getJSONObject(0).getString("comment"));
        assertEquals("小红", comments().getJSONObject(0).getString("replyNickName"));

        // the copy put up on sending has no id, which the delete sends, until a reload brings the server's
        assertTrue(runUntil(() -> commentRow("谢谢") != null
                && screen.comments.stream().anyMatch(c -> "谢谢".equals(c.getComment()) && c.getCommentId() != null)));
        // Lets the list settle so the long click opens the popup menu holding delete.
        run(300);
        commentRow("谢谢").performLongClick();
        run(300);
        // The delete item is taken from the latest popup window and tapped after the click gap.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_delete));
        // Back to two: the reply is gone, and the first comment and the setUp comment remain.
        assertTrue(runUntil(() -> comments().size() == 2));

        // The new moment's id comes from data.result; opened with this account as author, the
        // detail shows its delete button.
        String mine = call(server, me, ApiUrls.addMomentUrl, Map.of("dynamicContent", "我的动态")).getJSONObject("data").getString("result");
        openDetail(mine, me);
        assertTrue(runUntil(() -> screen.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE));
        tap(screen.findViewById(R.id.tv_delete));
        run(300);
        // The confirm dialog's OK deletes; afterwards the list holds only the setUp moment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(runUntil(() -> screen.isFinishing()));
        assertEquals(1, call(server, me, ApiUrls.MOMENT_LIST, Map.of("page", "1")).getJSONArray("data").size());
    }

    @Test
    public void anEmptyCommentIsRefusedAndWithoutVipNoneIsSent() throws Exception {
        // Logged in without paying, so this account is not VIP.
        loginApp(server, me);
        openDetail("1", green);
        // Whitespace only is refused with a toast.
        screen.etComment.setText("  ");
        screen.emotionSend.performClick();
        assertEquals("comment can't be null", ShadowToast.getTextOfLatestToast());
        screen.etComment.setText("我也想去");
        screen.emotionSend.performClick();
        // Leaves time for a request to land; the count stays at the one setUp comment.
        run(1000);
        assertEquals(1, comments().size());
    }
}
