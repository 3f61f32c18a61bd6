/*
 * Drives the profile screen and its photo list against a stub server, and checks each action both
 * on screen and through the server's own API. setUp builds the viewed account with tags, contact
 * fields, a cover video and two photos, then logs in the viewer. Each test reads state back
 * through call, using the matching user's value from account. VIP status and coins come only from
 * pay, which places and marks an order and then logs in again. So a test that pays after opening
 * the screen expects the next click to see the new rights.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.utils.ConfigUtils;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.views.ContactInfoDialog;
import com.torletor.tc2.views.ImageBannerDialog;
import com.torletor.tc2.views.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import stubs.server.AppServer;

/** Another user's profile page, opened as the lists open it. */
@RunWith(RobolectricTestRunner.class)
public class SpaceActivityTest {
    /**
     * A fresh server per test: setUp starts it and tearDown stops it, so no account, order or
     * config entry outlives one test.
     */
    private AppServer server;
    /**
     * me and her hold the values account returns, passed to call to act as that user; herId is the
     * uid the profile screen and the list queries take.
     */
    private String me;
    private String her;
    private String herId;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        her = account(server, "13700000021", "0", "小红");
        herId = server.uidOf(her);
        // contactPhone and whatsApp are the values contactDetailsForAVipAndTheBannerForOthers
        // reads back from the contact dialog. coverVideo is the file
        // theCoverVideoPlaysAndHerVideoOpensTheReview expects the play button to pass.
        call(server, her, ApiUrls.UPDATE_USER_INFO, Map.of("tags", "爱旅行,看电影", "whatsApp", "hong_wx",
                "contactPhone", "13700000021", "coverVideo", "clip-blue.mp4"));
        call(server, her, ApiUrls.PUBLISH_USER_PHOTO, Map.of("type", "1", "url", "photo-orange.png"));
        // Published second, so it is the newest photo and sits at position 0 of the photo grid;
        // its lock flag makes it the photo both unlock tests tap.
        call(server, her, ApiUrls.PUBLISH_USER_PHOTO, Map.of("type", "1", "url", "photo-purple.png", "lock", "1"));
        me = account(server, "13800000021", "1", "小蓝");
        loginApp(server, me);
        // Each test that changes config repeats this refreshConfig and run(500) pair before
        // opening a screen, so the screen opens after the refresh has had time to finish.
        ConfigUtils.refreshConfig();
        run(500);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openHerProfile() throws Exception {
        // extra carries her uid; extra1 is passed as "0" in every test here.
        return open(SpaceActivity.class, new Intent().putExtra("extra", herId).putExtra("extra1", "0"));
    }

    /** Coins and VIP as a paid order gives them; the app's stored user is read again. */
    private void pay(int coins, int vipDays) throws Exception {
        // placeOrder takes the uid, a coin amount and VIP days. For example, pay(100, 0) starts
        // the gift test at 100 coins, and 80 remain after a 20-coin gift.
        server.markPaid(server.placeOrder(server.uidOf(me), coins, vipDays));
        loginApp(server, me);
    }

    private static void tapPhoto(LookUserPhotoActivity photos, int position) throws Exception {
        androidx.recyclerview.widget.RecyclerView grid = photos.findViewById(R.id.rc_photos);
        // The grid binds its rows after layout, so the holder is awaited rather than read at once;
        // a null holder would throw on the next line.
        assertTrue(runUntil(() -> grid.findViewHolderForAdapterPosition(position) != null));
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView_look).performClick();
        // the app takes one click in 500 ms of real time
        run(1500);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewAProfileRecordsTheVisit() throws Exception {
        Activity space = openHerProfile();
        assertEquals("小红", text(space, R.id.tv_nickName));
        assertEquals("女", text(space, R.id.tvSex));
        // Read as her: the first entry of her recent visitors must be the viewer's uid, so opening
        // the profile alone has to record the visit on the server.
        JSONArray visitors = call(server, her, ApiUrls.RECENT_VISITORS, Map.of("page", "1", "pageSize", "6")).getJSONArray("data");
        assertEquals(server.uidOf(me), visitors.getJSONObject(0).getString("uId"));
    }

    @Test
    public void aWomanViewerSeesTheCallGuideOnce() throws Exception {
        // A second account made with the same "0" argument as hers replaces the viewer, and the
        // guide flag must go from false to true just by opening the profile.
        loginApp(server, account(server, "13700000022", "0", "小绿"));
        assertFalse(App.isSpaceGuideShown());
        openHerProfile();
        assertTrue(App.isSpaceGuideShown());
    }

    @Test
    public void followAndUnfollow() throws Exception {
        Activity space = openHerProfile();
        space.findViewById(R.id.ll_follow).performClick();
        // The label changes only after the server answers, hence the wait. The viewer's list with
        // actionType 0 then has her first.
        assertTrue(runUntil(() -> "已关注".equals(text(space, R.id.followTv))));
        JSONArray following = call(server, me, ApiUrls.fansAndLikeListUrl, Map.of("actionType", "0", "page", "1", "pageSize", "20"))
                .getJSONArray("data");
        assertEquals(herId, following.getJSONObject(0).getString("uId"));
        space.findViewById(R.id.ll_follow).performClick();
        assertTrue(runUntil(() -> "+关注".equals(text(space, R.id.followTv))));
        // After the second click her fansCount is back to 0, so the unfollow reached the server as
        // well as the label.
        assertEquals(0, call(server, her, ApiUrls.PERSONAL_INFO, Map.of()).getJSONObject("data").getIntValue("fansCount"));
    }

    @Test
    public void chatAsksANonVipFirst() throws Exception {
        // This config entry supplies the dialog that a viewer without VIP gets from the chat
        // button.
        server.setConfig("SpaceActivity_llChat", "{\"title\":\"温馨提示\",\"positive\":\"开通VIP\",\"positive_action\":\"VIP\"}");
        ConfigUtils.refreshConfig();
        run(500);
        Activity space = openHerProfile();
        space.findViewById(R.id.chatBtnLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Thirty VIP days are bought while the screen stays open; the second click on the same
        // button must now start the chat instead of the dialog.
        pay(0, 30);
        space.findViewById(R.id.chatBtnLayout).performClick();
        assertEquals(ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aVipCallPicksItsDurationFirst() throws Exception {
        // With chatTimeList at 1, VIP bought and the resource state set to 1, the video call
        // button must show a popup window rather than start anything.
        server.setConfig("chatTimeList", 1);
        ConfigUtils.refreshConfig();
        run(500);
        pay(0, 30);
        App.setResourceState(1);
        Activity space = openHerProfile();
        space.findViewById(R.id.videoCallLayout).performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theResourcesFinishingStartNoCallNobodyAskedFor() throws Exception {
        // Coins, VIP, the resource state and a connected messaging client are all in place first,
        // so a call could start; the null from nextStarted then shows the event alone starts none.
        pay(1000, 30);
        App.setResourceState(1);
        RongIMTools.loginRongIM(App.getAppContext(), App.getLoginUser(), null);
        assertTrue(runUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED));
        openHerProfile();
        // the download ends while her profile is open, no call was tapped
        EventBus.getDefault().post("DOWNLOADFINSH");
        assertNull(nextStarted());
    }

    @Test
    public void sendAGift() throws Exception {
        pay(100, 0);
        Activity space = openHerProfile();
        space.findViewById(R.id.ivSendGifts).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewPager pages = window.getContentView().findViewById(R.id.gift_pager);
        // Waits for the first pager page to hold its eight gift cells. Index 1, the second cell,
        // is the gift priced at 20 in the checks below.
        assertTrue(runUntil(() -> pages.getChildCount() > 0 && ((GridView) pages.getChildAt(0)).getChildCount() == 8));
        GridView grid = (GridView) pages.getChildAt(0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        run(600);
        window.getContentView().findViewById(R.id.send_button).performClick();
        assertTrue(runUntil(() -> giftsTo(herId).size() == 1));
        assertEquals(20, giftsTo(herId).getJSONObject(0).getIntValue("giftPrice"));
        // 100 coins from pay minus the 20-coin gift leaves 80.
        assertEquals(80, call(server, me, ApiUrls.USER_BALANCE, Map.of()).getJSONObject("data").getIntValue("result"));
    }

    private JSONArray giftsTo(String uId) {
        // call throws checked exceptions, which the runUntil lambda in sendAGift cannot throw, so
        // they are rethrown unchecked.
        try {
            return call(server, her, ApiUrls.GIFT_LIST, Map.of("targetId", uId, "page", "1", "pageSize", "20")).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void sayHiThenTooSoonAgainOffersVip() throws Exception {
        Activity space = openHerProfile();
        space.findViewById(R.id.ll_saying_hi).performClick();
        String done = space.getString(R.string.sayhi_successfully);
        // The first hello succeeds and is confirmed by the success toast.
        assertTrue(runUntil(() -> done.equals(ShadowToast.getTextOfLatestToast())));
        run(600);
        // A second hello soon after is refused: the screen starts the VIP charge screen and shows
        // the too-frequent toast.
        space.findViewById(R.id.ll_saying_hi).performClick();
        assertEquals(VIPChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("招呼打的太频繁啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void herGiftRankShowsWhatSheReceived() throws Exception {
        String him = account(server, "13800000022", "1", "小黑");
        // He buys 100 coins and sends 3 of gift 1 and 2 of gift 2 through the API, all before her
        // profile opens.
        server.markPaid(server.placeOrder(server.uidOf(him), 100, 0));
        call(server, him, ApiUrls.SEND_GIFT, Map.of("giftId", "1", "count", "3", "goddessId", herId));
        call(server, him, ApiUrls.SEND_GIFT, Map.of("giftId", "2", "count", "2", "goddessId", herId));
        Activity space = openHerProfile();
        assertTrue(runUntil(() -> space.findViewById(R.id.gift_rank_layout).getVisibility() == View.VISIBLE));
        // The total is the sum of counts, 3 + 2 = 5, and the rank holds 2 rows for the 2 gift ids
        // sent.
        assertEquals("5", text(space, R.id.giftTotalTv));
        assertEquals(2, ((RecyclerView) space.findViewById(R.id.gift_rank_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void contactDetailsForAVipAndTheBannerForOthers() throws Exception {
        Activity space = openHerProfile();
        // Without VIP the contact button shows the banner dialog and no details.
        space.findViewById(R.id.snsLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageBannerDialog);

        pay(0, 30);
        space.findViewById(R.id.snsLayout).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact instanceof ContactInfoDialog);
        // After VIP is bought, the dialog shows the contactPhone and whatsApp values saved in
        // setUp.
        assertEquals("13700000021", ((TextView) contact.findViewById(R.id.phone_id)).getText().toString());
        assertEquals("hong_wx", ((TextView) contact.findViewById(R.id.whatsapp_id)).getText().toString());
    }

    @Test
    public void unlockALockedPhotoWithCoins() throws Exception {
        // 50 coins and VIP; the balance afterwards is 40, so the unlock costs 10 coins here.
        pay(50, 30);
        Activity space = openHerProfile();
        space.findViewById(R.id.ll_photos).performClick();
        Intent all = nextStarted();
        assertEquals(LookUserPhotoActivity.class.getName(), all.getComponent().getClassName());
        // The started intent is opened as a real activity, so the photo screen runs with the
        // extras the profile gave it.
        LookUserPhotoActivity photos = open(LookUserPhotoActivity.class, all);
        // newest first: the locked purple one
        tapPhoto(photos, 0);
        // In this dialog, cancel_button is the button that goes on with the unlock; the photo's
        // isLock then turns to 1 in the adapter.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(runUntil(() -> photos.adapter.photos.get(0).getIsLock() == 1));
        assertEquals(40, call(server, me, ApiUrls.USER_BALANCE, Map.of()).getJSONObject("data").getIntValue("result"));
    }

    @Test
    public void tooFewCoinsToUnlockGoesToTheCharge() throws Exception {
        pay(0, 30);
        // Opened directly with her uid, without passing through the profile screen.
        LookUserPhotoActivity photos = open(LookUserPhotoActivity.class, new Intent().putExtra("extra", herId));
        tapPhoto(photos, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        // With no coins the PayDialog's cancel_button starts the coin charge screen, and the
        // newest photo's isLock stays 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(CoinsChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, photos.adapter.photos.get(0).getIsLock());
    }

    @Test
    public void herPhotosEndAppendsTheNextPageAndAPullShowsTheFirstPageAgain() throws Exception {
        // 20 photos in all; the screen asks for 18 at a time
        StringBuilder urls = new StringBuilder("photo-0.png");
        for (int i = 1; i < 18; i++) {
            urls.append(",photo-").append(i).append(".png");
        }
        // One call publishes 18 urls, and the 2 photos from setUp bring the total to 20.
        // assertPages is given the page size 18 and that total of 20.
        call(server, her, ApiUrls.PUBLISH_USER_PHOTO, Map.of("type", "1", "url", urls.toString()));
        LookUserPhotoActivity photos = open(LookUserPhotoActivity.class, new Intent().putExtra("extra", herId));
        RecyclerView grid = photos.findViewById(R.id.rc_photos);
        assertPages(grid, photos.findViewById(R.id.refresh_layout), 18, 20);
    }

    @Test
    public void theCoverVideoPlaysAndHerVideoOpensTheReview() throws Exception {
        // A second video, separate from the cover video set in setUp; it is the one row expected
        // in rc_videos.
        call(server, her, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-red.mp4", "cover", "photo-orange.png"));
        Activity space = openHerProfile();
        space.findViewById(R.id.cover_play_iv).performClick();
        Intent play = nextStarted();
        assertEquals(PlaybackActivityWithControl.class.getName(), play.getComponent().getClassName());
        // The play button passes the cover video from setUp, not the clip just published.
        assertEquals("clip-blue.mp4", play.getStringExtra("extra"));
        RecyclerView videos = space.findViewById(R.id.rc_videos);
        assertTrue(runUntil(() -> videos.getChildCount() == 1));
        videos.getChildAt(0).findViewById(R.id.img_cover).performClick();
        Intent review = nextStarted();
        assertEquals(VideoReviewActivity.class.getName(), review.getComponent().getClassName());
        // The only video in rc_videos opens the review screen at position 0.
        assertEquals(0, review.getIntExtra("position", -1));
    }

    @Test
    public void reportFromTheMenuAndTheBadgeOpensVerification() throws Exception {
        Activity space = openHerProfile();
        space.findViewById(R.id.ivSpot).performClick();
        // ivSpot opens a popup menu whose report row starts the report screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_record_report).performClick();
        Intent report = nextStarted();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The verification badge on the profile starts the authentication screen.
        space.findViewById(R.id.iv_auth).performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
