/*
 * Opens PartyOperateManagerFragment directly inside FragmentShow, with its class passed as the
 * "fragment" extra, because no screen opens it. In a fresh setup there are no managers, so the
 * test waits until the list shows its empty text.
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;
import com.torletor.tc2.ui.common.FragmentShow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The manager list (nothing opens it), hosted by FragmentShow as the ranking is: no
 *  managers yet. */
@RunWith(RobolectricTestRunner.class)
public class PartyOperateManagerFragmentTest {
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
    public void theManagerListShowsThatThereAreNoManagers() throws Exception {
        FragmentShow show = AppTestSupport.open(FragmentShow.class, new Intent(RuntimeEnvironment.getApplication(), FragmentShow.class)
                .putExtra("fragment", PartyOperateManagerFragment.class));
        RecyclerView managers = show.findViewById(R.id.rv_lz_party_operation_users);
        // The same list is passed to findViewsWithText on every poll, and only its first entry is
        // checked for being shown.
        ArrayList<View> empty = new ArrayList<>();
        assertTrue(runUntil(() -> {
            managers.findViewsWithText(empty, "暂无管理员", View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty() && empty.get(0).isShown();
        }));
    }
}
