/*
 * Exercises four screens against a stub server, with one logged-in account per test: the
 * phone-bill page, the sign-in form, the task centre list and the invite page. Clicks go through
 * tap, which waits past the app's click throttle. find walks a view tree to locate a row by its
 * visible text. Results are checked on screen, through finishing or a toast, and then through call
 * to the server with the same token.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.models.PersonalBean;
import com.torletor.tc2.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** The phone-bill page, the daily sign-in, the task centre and the invite page. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {
    private AppServer server;
    /**
     * The value account returns for this test's user; call uses it to query the server as that
     * user.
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
        // Paired with the waits in tap, so click timing recorded in one test does not carry into
        // the next.
        com.torletor.app.AppTestSupport.forgetClicks();
    }

    /** A click as a user makes it: the click aspect drops taps within 500 ms (real time) of the last one. */
    static void tap(View v) throws InterruptedException {
        // 600 ms is past the 500 ms window, so two taps in a row are never dropped as repeats.
        Thread.sleep(600);
        v.performClick();
    }

    static View find(View v, String text) {
        // Depth-first: a view is checked before its children, and the first exact text match is
        // returned, or null when none matches. Text that differs in spacing or case is not found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void phoneBillPageHidesSignInForNonLifetimeVipAndOpensTheVipOffer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelephoneBillActivity.class);
        // A default PersonalBean is all the page is given; with it the sign-in entry must be
        // hidden.
        intent.putExtra("bean", new PersonalBean());
        TelephoneBillActivity bill = open(TelephoneBillActivity.class, intent);
        assertEquals(View.GONE, bill.findViewById(R.id.tv_sign).getVisibility());
        assertTrue(((androidx.recyclerview.widget.RecyclerView) bill.findViewById(R.id.recycle_view)).getAdapter().getItemCount() > 0);
        tap(bill.findViewById(R.id.ll_vip));
        Intent next = nextStarted();
        assertEquals(VIPChargeActivity.class.getName(), next.getComponent().getClassName());
        // The VIP offer is started with type 3.
        assertEquals(3, next.getIntExtra("type", 0));
    }

    @Test
    public void dailySignInSendsThePhoneAndCountsTheDay() throws Exception {
        SignActivity sign = open(SignActivity.class, new Intent());
        assertEquals("今日签到", ((TextView) sign.findViewById(R.id.sign_status)).getText().toString());
        ((EditText) sign.findViewById(R.id.phone_edit)).setText("13912345678");
        tap(sign.findViewById(R.id.ll_sign));
        // The form closes itself after a successful sign-in, and the server then counts 1 running
        // day.
        assertTrue(runUntil(sign::isFinishing));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call(server, token, ApiUrls.SIGN_LIST, Map.of()).getJSONObject("data").getIntValue("runingDay"));
    }

    @Test
    public void signingInWithoutAPhoneIsRefused() throws Exception {
        SignActivity sign = open(SignActivity.class, new Intent());
        tap(sign.findViewById(R.id.ll_sign));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // currSign stays 0, so the server recorded no sign-in.
        assertEquals(0, call(server, token, ApiUrls.SIGN_LIST, Map.of()).getJSONObject("data").getIntValue("currSign"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        // Signed in through the API first, so the form opens already marked as signed and with the
        // phone filled in.
        call(server, token, ApiUrls.SIGN_SUBMIT, Map.of("phone", "13912345678"));
        SignActivity sign = open(SignActivity.class, new Intent());
        assertEquals("今日已签到", ((TextView) sign.findViewById(R.id.sign_status)).getText().toString());
        assertEquals("13912345678", ((EditText) sign.findViewById(R.id.phone_edit)).getText().toString());
        // Cleared so that the null check below proves this tap raised no toast.
        ShadowToast.reset();
        tap(sign.findViewById(R.id.ll_sign));
        run(1000);
        assertFalse(sign.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A further submit on the same day gets code 10090 from the server.
        assertEquals(10090, call(server, token, ApiUrls.SIGN_SUBMIT, Map.of("phone", "13912345678")).getIntValue("code"));
    }

    @Test
    public void taskCentreClaimsAFinishedTasksCoins() throws Exception {
        // The sign-in completes a task, which gives the list a row with a claim button.
        call(server, token, ApiUrls.SIGN_SUBMIT, Map.of("phone", "13912345678"));
        TaskCenterActivity tasks = open(TaskCenterActivity.class, new Intent());
        View claim = find(tasks.findViewById(R.id.recycler_view), tasks.getString(R.string.label_receive));
        // getGlobalVisibleRect returns true only when part of the button is on screen, not merely
        // attached.
        assertTrue(claim.getGlobalVisibleRect(new android.graphics.Rect()));
        assertNotNull(find(tasks.findViewById(R.id.recycler_view), "日常任务"));
        tap(claim);
        assertTrue(runUntil(() -> find(tasks.findViewById(R.id.recycler_view), tasks.getString(R.string.label_received)) != null));
        // After the claim the balance reads 5.
        assertEquals(5, call(server, token, ApiUrls.USER_BALANCE, Map.of()).getJSONObject("data").getIntValue("result"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCardReusedForAnEmptySectionKeepsNoRowsOfAnother() throws Exception {
        TaskCenterActivity tasks = open(TaskCenterActivity.class, new Intent());
        androidx.recyclerview.widget.RecyclerView list = tasks.findViewById(R.id.recycler_view);
        // The list is ready once the adapter reports its 3 sections.
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == 3));
        // the group as the server sends it, with no weekly tasks
        com.torletor.tc2.models.TaskGroup group = call(server, token, ApiUrls.TASK_LIST, Map.of())
                .getJSONObject("data").toJavaObject(com.torletor.tc2.models.TaskGroup.class);
        // The group is fetched from the server and its weekly list emptied before it goes to the
        // adapter, so one section has no tasks.
        group.setWeekTaskList(new java.util.ArrayList<>());
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        ((com.torletor.tc2.ui.adapter.TaskAdapter) adapter).setTaskGroup(group);
        androidx.recyclerview.widget.RecyclerView.ViewHolder card = adapter.createViewHolder(list, 0);
        // Binding position 0 fills the card with task rows.
        adapter.bindViewHolder(card, 0);
        android.view.ViewGroup rows = card.itemView.findViewById(R.id.ll_card_content);
        assertTrue(rows.getChildCount() > 0);
        // Rebinding the same holder to position 1, the section this test emptied, must remove
        // every row left from position 0.
        adapter.bindViewHolder(card, 1);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void anUnfinishedTasksGoButtonOpensItsScreen() throws Exception {
        call(server, token, ApiUrls.SIGN_SUBMIT, Map.of("phone", "13912345678"));
        TaskCenterActivity tasks = open(TaskCenterActivity.class, new Intent());
        // The first unfinished button found starts the main screen.
        tap(find(tasks.findViewById(R.id.recycler_view), tasks.getString(R.string.label_unfinished)));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the photo task's button opens the album
        androidx.recyclerview.widget.RecyclerView list = tasks.findViewById(R.id.recycler_view);
        // The photo task lies lower in the list; scrolling lays its row out so find can reach it.
        list.scrollToPosition(2);
        assertTrue(runUntil(() -> find(list, "上传相册照片") != null));
        // Two parents up from the title text is the task row that holds its status button.
        View photoTask = (View) find(list, "上传相册照片").getParent().getParent();
        tap(photoTask.findViewById(R.id.tv_task_status));
        assertEquals(UserPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void invitePageOpensTheSharePopupAndAChoiceClosesIt() throws Exception {
        InviteActivity invite = open(InviteActivity.class, new Intent());
        tap(invite.findViewById(R.id.shareLayout));
        // run(300) lets the popup show before it is read.
        run(300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.photo_in_room));
        run(300);
        // Choosing a share target closes the popup.
        assertFalse(popup.isShowing());
    }
}
