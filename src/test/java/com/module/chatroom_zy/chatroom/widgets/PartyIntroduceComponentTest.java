/*
 * Checks the room's introduction sheet. Lily opens a room, the current user enters it and taps the
 * introduce label. The test waits for the PartyIntroduceComponent fragment by its tag and reads
 * the name, text and report row from its dialog. It then closes the sheet with its close button.
 */
package com.module.chatroom_zy.chatroom.widgets;

import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's introduction (name and text) with its report row, closed again. */
@RunWith(RobolectricTestRunner.class)
public class PartyIntroduceComponentTest {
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
    public void theIntroductionShowsTheRoomsNameAndText() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        ActivityChatRoom screen = rooms.enter(rooms.openRoom(lily, "Lily", "lily.png"));
        screen.findViewById(R.id.tvPartyIntroduce).performClick();
        // A one-element array lets the runUntil lambda keep the fragment it finds, because a
        // lambda may only capture effectively final locals.
        PartyIntroduceComponent[] intro = {null};
        assertTrue(runUntil(() -> (intro[0] = (PartyIntroduceComponent) screen.getSupportFragmentManager()
                .findFragmentByTag("PartyIntroduceComponent")) != null && intro[0].isShow()));
        Dialog sheet = intro[0].getDialog();
        // Both texts must match exactly and in full for the room opened above. The name is Lily's
        // nickname followed by the room suffix.
        assertEquals("Lily的派对", ((TextView) sheet.findViewById(R.id.tv_party_introduce_name)).getText().toString());
        assertEquals("欢迎", ((TextView) sheet.findViewById(R.id.tv_user_party_introduce_content)).getText().toString());
        // The report row must be visible to the current user, who is not the owner.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ly_report).getVisibility());

        RoomTestSupport.clickGap();
        sheet.findViewById(R.id.tv_close).performClick();
        // Waiting for isShow() to turn false shows that the close button really dismissed the
        // sheet, not just that the click ran.
        assertTrue(runUntil(() -> !intro[0].isShow()));
    }
}
