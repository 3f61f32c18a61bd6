/*
 * Vertical container that inflates the seat layout and keeps one SeatView per seat number, indexed
 * 0 to 8. Seat data enters through onSeats and speaking state through setSpeak, which rewrites
 * every occupied seat on the UI thread. Taps go to onClick, which acts through the
 * activityChatRoom field; until that field is assigned, taps do nothing.
 */
package com.module.chatroom_zy.squeak.live.myroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.torletor.app.App;
import com.torletor.app.R;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Collection;

/**
 * 房间麦位区：0 号主持位和 1~8 号麦位。座位数据来自 KV，说话状态来自 Agora 的音量回调。
 */
public class SeatViewContainer extends LinearLayout implements View.OnClickListener {
    /**
     * The index in this array is the seat number, and seatViews is filled in the same order.
     */
    private static final int[] SEAT_IDS = {R.id.seat0, R.id.seat1, R.id.seat2, R.id.seat3, R.id.seat4,
            R.id.seat5, R.id.seat6, R.id.seat7, R.id.seat8};

    public ActivityChatRoom activityChatRoom;

    private final SeatView[] seatViews = new SeatView[SEAT_IDS.length];

    public SeatViewContainer(Context context) {
        this(context, null);
    }

    public SeatViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_my_room_seat_container, this);
        for (int i = 0; i < SEAT_IDS.length; i++) {
            seatViews[i] = findViewById(SEAT_IDS[i]);
            seatViews[i].setOnClickListener(this);
        }
    }

    /**
     * 按座位号刷新各麦位
     */
    public void onSeats(Collection<PartySeat> seats, boolean speakStateOnly) {
        for (PartySeat seat : seats) {
            // Seat numbers outside 0 to 8 are dropped; seat 9, for example, is ignored rather than
            // overflowing the array.
            if (seat.getSeat() >= 0 && seat.getSeat() < seatViews.length) {
                seatViews[seat.getSeat()].setData(seat.getSeat(), seat, speakStateOnly);
            }
        }
    }

    /**
     * 音量大于 0 的用户显示说话动画；Agora 用 uid 0 报告自己
     */
    public void setSpeak(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        // post queues the loop on the UI thread, whatever thread calls setSpeak. Long.parseLong
        // inside it throws if the login uid is not numeric.
        post(() -> {
            long myUid = Long.parseLong(App.getLoginUser().getuId());
            for (SeatView seatView : seatViews) {
                PartySeat seat = seatView.getSeatData();
                if (seat == null || seat.getUserId() <= 0) {
                    continue;
                }
                boolean speaking = false;
                for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                    // info.uid is a signed int, so masking reads it as unsigned 32-bit: -1 becomes
                    // 4294967295.
                    long uid = info.uid == 0 ? myUid : (info.uid & 0xFFFFFFFFL);
                    if (uid == seat.getUserId() && info.volume > 0) {
                        speaking = true;
                    }
                }
                // 1 marks speaking and 2 marks silent. An occupied seat whose user is missing from
                // speakers, or has volume 0, is set to 2.
                seat.setSpeakState(speaking ? 1 : 2);
                seatView.setData(seatView.getPosition(), seat, true);
            }
        });
    }

    /**
     * 空麦位：房主/管理从排麦列表选了人（announcerRequestUser）时把他抱上这个座位，否则打开上麦申请；
     * 有人的麦位，房主/管理打开操作面板，其他人看资料卡
     */
    @Override
    public void onClick(View v) {
        PartySeat seat = ((SeatView) v).getSeatData();
        if (activityChatRoom == null || seat == null) {
            return;
        }
        // An empty seat with state 2 skips the hand-over even when a pick is pending, and falls
        // through to clSeat.
        if (seat.getUserId() <= 0 && activityChatRoom.announcerRequestUser != null && activityChatRoom.getRole() != 0
                && seat.getState() != 2) {
            activityChatRoom.kvChatRoomSeatManage.enterSeat(activityChatRoom.announcerRequestUser, seat.getSeat());
            activityChatRoom.kvChatRoomAnnouncerRequest.removeAnnouncerRequest(String.valueOf(activityChatRoom.announcerRequestUser.getUserId()));
            activityChatRoom.announcerRequestUser = null;
        } else if (seat.getUserId() <= 0) {
            activityChatRoom.clSeat();
        } else if (activityChatRoom.getRole() != 0) {
            activityChatRoom.operationDialogView.showDialog(activityChatRoom, 1, seat, seat.getSeatUser());
        } else if (seat.getUserId() != Long.parseLong(App.getLoginUser().getuId())) {
            activityChatRoom.partyUserInfoComponent.showUserInfoDialog(activityChatRoom, seat.getSeatUser(), "", 1);
        }
    }
}
