/*
 * Checks the user card opened from a seat in a room Lily owns. The current user enters, waits for
 * Lily's name on the first seat and taps it. From the card's dialog the test checks her name and
 * number, then taps chat, profile and gift in turn. The same card dialog is used for all three
 * taps; the first two must start activities with her uid, and the last must replace the card with
 * the gift popup.
 */
package com.module.chatroom_zy.chatroom.widgets;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.Conversation;

/** The user card from a seat: her name and number; chat, profile and gift from it. */
@RunWith(RobolectricTestRunner.class)
public class PartyUserInfoComponentTest {
    private RoomTestSupport rooms;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    @Test
    public void theUserCardLeadsToChatProfileAndGift() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        ActivityChatRoom screen = rooms.enter(rooms.openRoom(lily, "Lily", "lily.png"));
        String lilyId = rooms.uid(lily);
        // The seat is tapped only once its label shows Lily's name.
        assertTrue(runUntil(() -> "Lily".equals(((TextView) screen.findViewById(R.id.seat0).findViewById(R.id.tv_seat_no)).getText().toString())));

        screen.findViewById(R.id.seat0).performClick();
        // getDialog() may be null at first, so the check waits for it to exist and to be showing.
        assertTrue(runUntil(() -> screen.partyUserInfoComponent.getDialog() != null && screen.partyUserInfoComponent.getDialog().isShowing()));
        Dialog card = screen.partyUserInfoComponent.getDialog();
        assertEquals("Lily", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // Only the end of the number text is compared, so any text placed before Lily's uid does
        // not matter.
        assertTrue(((TextView) card.findViewById(R.id.tv_countid)).getText().toString().endsWith(lilyId));

        RoomTestSupport.clickGap();
        card.findViewById(R.id.ll_chat).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        Bundle extra = chat.getBundleExtra("extra");
        // The chat screen gets a Bundle under "extra". Its "conversation" parcel must target
        // Lily's uid.
        assertEquals(lilyId, ((Conversation) extra.getParcelable("conversation")).getTargetId());

        RoomTestSupport.clickGap();
        card.findViewById(R.id.ll_goto_user_center).performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets her uid directly as the "extra" string, unlike the chat's
        // Bundle.
        assertEquals(lilyId, profile.getStringExtra("extra"));

        RoomTestSupport.clickGap();
        card.findViewById(R.id.ll_send_gift).performClick();
        // The gift tap must both show the room's gift popup and close the card. The two are
        // awaited together.
        assertTrue(runUntil(() -> screen.mPartyGiftPopup.isShowing() && !card.isShowing()));
    }
}
