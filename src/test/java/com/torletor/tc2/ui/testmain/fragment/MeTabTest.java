/*
 * Hosts MeFragmentTest in a bare FragmentActivity for a logged-in man whose profile a woman has
 * viewed and followed, so the dashboard shows one fan and one visitor. setUp waits until the fan
 * count shows before any test runs. text() reads a label from the fragment's view. Tests drive the
 * fragment directly through row clicks, a posted MsgEvent, and onCropResult or onActivityResult
 * with results shaped as a cropper or picker returns them. They then read the saved data back from
 * the server with call().
 */
package com.torletor.tc2.ui.testmain.fragment;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soundcloud.android.crop.Crop;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.ui.activitys.ChargeFuncActivity;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.ui.activitys.FeedBackActivity;
import com.torletor.tc2.ui.activitys.FollowingActivity;
import com.torletor.tc2.ui.activitys.GiftListActivity;
import com.torletor.tc2.ui.activitys.MatrialRZActivity;
import com.torletor.tc2.ui.activitys.ModifyInfoNumberActivity;
import com.torletor.tc2.ui.activitys.Picks;
import com.torletor.tc2.ui.activitys.RechargeBillActivity;
import com.torletor.tc2.ui.activitys.RecentVidistorActivity;
import com.torletor.tc2.ui.activitys.SettingActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.activitys.TelephoneBillActivity;
import com.torletor.tc2.ui.activitys.UserInfoActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;
import com.torletor.tc2.ui.activitys.YHManagerActivity;
import com.torletor.tc2.utils.ConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.Map;

import stubs.server.AppServer;

/** The Me tab (the dashboard, the cover picture and video as their results arrive, the contact numbers' VIP row, hiding my profile, the rows' screens), in a screen as the main screen holds it. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private AppServer server;
    private String me;
    private MeFragmentTest tab;
    private View view;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        me = account(server, "13800000071", "1", "小蓝");
        String her = account(server, "13700000071", "0", "小紫");
        // The SPACE_INFO call made from her account records her as a visitor, giving the "(1)"
        // count checked later, and FOLLOW with flag 1 makes her a fan.
        call(server, her, ApiUrls.SPACE_INFO, Map.of("tartgetId", server.uidOf(me)));
        call(server, her, ApiUrls.FOLLOW, Map.of("followId", server.uidOf(me), "flag", "1"));
        loginApp(server, me);
        // Config is refreshed after login, and run(500) lets that finish before the fragment is
        // created.
        ConfigUtils.refreshConfig();
        run(500);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new MeFragmentTest();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        view = tab.getView();
        // Waiting for the fan count ensures the fragment's first load from the server is done
        // before a test reads any label.
        assertTrue(runUntil(() -> "粉丝 1".equals(text(R.id.fansCountTop))));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void pay(int coins, int vipDays) throws Exception {
        // A paid order changes only the server's account; logging in again brings the new coins
        // and VIP days into the app.
        server.markPaid(server.placeOrder(server.uidOf(me), coins, vipDays));
        loginApp(server, me);
    }

    @Test
    public void theDashboardAndItsReloadOnEvent3() throws Exception {
        assertEquals("小蓝", text(R.id.nickNameTop));
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0071", text(R.id.phoneText));
        // With no coins the balance label shows a charge prompt instead of a number.
        assertEquals("立即充值", text(R.id.balanceTop));
        assertEquals("您暂未开通VIP", text(R.id.me_vip_enddate_top));
        assertTrue(runUntil(() -> "(1)".equals(text(R.id.visitorCountText))));

        // This order is paid without a new login, so only the MsgEvent with code 3 can make the
        // tab reload and show 500.
        server.markPaid(server.placeOrder(server.uidOf(me), 500, 30));
        EventBus.getDefault().post(new MsgEvent("", 3));
        assertTrue(runUntil(() -> "500".equals(text(R.id.balanceTop))));
        String end = call(server, me, ApiUrls.PERSONAL_INFO, Map.of()).getJSONObject("data").getString("endDate");
        // The shown end date is compared with the server's PERSONAL_INFO endDate instead of one
        // computed locally.
        assertEquals(end, text(R.id.me_vip_enddate_top));
        assertEquals(View.VISIBLE, view.findViewById(R.id.me_open_vip_layout).getVisibility());
    }

    @Test
    public void aCroppedCoverIsUploadedAsMyCover() throws Exception {
        // The crop result carries the output file's Uri under MediaStore.EXTRA_OUTPUT.
        Intent cropped = new Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(Picks.file("photo-orange.png")));
        tab.onCropResult(Crop.REQUEST_CROP, Activity.RESULT_OK, cropped);
        // The upload is done once the login user's cover is non-empty, and the server's
        // USER_EDIT_INFO must hold the same value.
        assertTrue(runUntil(() -> !App.getLoginUser().getCoverImg().isEmpty()));
        String cover = call(server, me, ApiUrls.USER_EDIT_INFO, Map.of()).getJSONObject("data").getString("coverImg");
        assertEquals(App.getLoginUser().getCoverImg(), cover);
    }

    @Test
    public void aCoverVideoIsUploadedWithItsPicture() throws Exception {
        java.io.File clip = Picks.file("clip-blue.mp4");
        // the frame the platform's decoder would give (Robolectric decodes none)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(view.getContext(), Uri.fromFile(clip), 1,
                android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888));
        // Both the video and a picture taken from it, at the frame time 1 registered above, are
        // expected on the server, as coverVideo and coverVideoImg.
        tab.onActivityResult(8743, Activity.RESULT_OK, new Intent().putExtra("result", clip.getPath()));
        assertTrue(runUntil(() -> !mySpace().getString("coverVideo").isEmpty()));
        assertTrue(!mySpace().getString("coverVideoImg").isEmpty());
    }

    /**
     * Wraps the checked exception in an unchecked one so the helper can be used inside runUntil's
     * lambda.
     */
    private com.alibaba.fastjson.JSONObject mySpace() {
        try {
            return call(server, me, ApiUrls.SPACE_INFO, Map.of("tartgetId", server.uidOf(me))).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theWeChatRowNeedsVip() throws Exception {
        // Without VIP a dialog opens instead of the editor.
        view.findViewById(R.id.queryVipLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // pay logs in again so the tab sees the new VIP, and run(1500) lets that reload finish
        // before the second click.
        pay(0, 30);
        run(1500);
        view.findViewById(R.id.queryVipLayout).performClick();
        Intent editor = nextStarted();
        assertEquals(ModifyInfoNumberActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("wx", editor.getStringExtra("flag"));
    }

    @Test
    public void hideMyProfile() throws Exception {
        view.findViewById(R.id.hide_profile_view).performClick();
        // Each click toggles the stored value, from "0" to "1" and back.
        assertEquals("1", App.getHideProfile("0"));
        view.findViewById(R.id.hide_profile_view).performClick();
        assertEquals("0", App.getHideProfile("0"));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        // Each row pairs a view id with the activity its click must start; nextStarted is read
        // after every click, so each click is checked against its own intent.
        Object[][] rows = {
                {R.id.meCoinsContainer, ChargeFuncActivity.class}, {R.id.me_recharge_layout, CoinsChargeActivity.class},
                {R.id.me_vip_charge_layout, VIPChargeActivity.class}, {R.id.matrialLayout, MatrialRZActivity.class},
                {R.id.settingLayout, SettingActivity.class}, {R.id.feedbackLayout, FeedBackActivity.class},
                {R.id.telephoneBillLayout, TelephoneBillActivity.class}, {R.id.fansCountTop, FollowingActivity.class},
                {R.id.visitorLayout, RecentVidistorActivity.class}, {R.id.vipQueryLayout, YHManagerActivity.class},
                {R.id.giftLayout, GiftListActivity.class}, {R.id.orderLayout, RechargeBillActivity.class},
                {R.id.me_vip_layout, UserInfoActivity.class}, {R.id.vipAvatarView, SpaceActivity.class}};
        for (Object[] row : rows) {
            view.findViewById((Integer) row[0]).performClick();
            Intent next = nextStarted();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theFollowingAndFansRowsOpenTheListsTheirLabelsName() throws Exception {
        // the list of those the user follows is asked for with extra "0", the list of the user's fans with "1"
        Object[][] rows = {{R.id.followingLayout, "我的关注", "0"}, {R.id.fansLayout, "我的粉丝", "1"}};
        for (Object[] row : rows) {
            android.view.ViewGroup layout = view.findViewById((Integer) row[0]);
            // The first child of each layout is its label, checked before the click.
            assertEquals(row[1], ((TextView) layout.getChildAt(0)).getText().toString());
            layout.performClick();
            assertEquals(row[2], nextStarted().getStringExtra("extra"));
        }
    }
}
