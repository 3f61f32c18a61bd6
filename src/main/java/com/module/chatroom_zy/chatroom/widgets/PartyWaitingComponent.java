/*
 * Bottom-sheet dialog fragment that lists the users waiting in a chat room and offers one button
 * to apply for, or withdraw from, the waiting list. onCreateDialog builds the sheet once, reads
 * seat and waiting state from the public activityChatRoom field, and fills the list from the
 * room's waiting list. onStart then expands the sheet through the BottomSheetBehavior stored
 * during creation. Clicks go through an aspect handler, which runs the static body to send or
 * remove the request, re-render seats and dismiss.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.globals.Globals;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.adapters.WaitingGuestListAdapter;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import io.github.rockerhieu.emojicon.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PartyWaitingComponent extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String TAG = "PartyWaitingComponent";

    public static final String KEY_PARTY_ID = "KEY_PARTY_ID";
    public static final int PERMISSION_REQUEST_PRIVATE_CHAT = 100;

    /**
     * Built once in the static initializer and shared by every onClick call to create its join
     * point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private BottomSheetBehavior mBehavior;
    public ActivityChatRoom activityChatRoom;
    private BottomSheetDialog mDialog;

    private TextView tvWaitingTitle;
    private TextView tvApplyJoin;
    private RecyclerView rvWaitingUsers;
    private WaitingGuestListAdapter waitingGuestListAdapter;

    /**
     * Written only by initPanelWithPartyId; newInstance stores the id in the arguments bundle
     * under KEY_PARTY_ID instead.
     */
    public long mPartyId = 0;

    private static void ajc$preClinit() {
        Factory factory = new Factory("PartyWaitingComponent.java", PartyWaitingComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.PartyWaitingComponent",
                        "android.view.View", "view", "", "void"), 151);
    }

    /**
     * Records the id and shows the sheet only when the activity is alive and this fragment is not
     * already added, so repeated calls never add it twice.
     */
    public void initPanelWithPartyId(FragmentActivity fragmentActivity, long partyId) {
        mPartyId = partyId;
        try {
            if (fragmentActivity != null) {
                if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                    return;
                }
                if (this.isAdded()) {
                    return;
                }
                this.show(fragmentActivity.getSupportFragmentManager(), "PartyGuestOperationComponent");
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cached dialog makes the next onCreateDialog build a new dialog and bind
        // fresh views, instead of reusing one tied to this destroyed instance.
        mDialog = null;
    }

    /**
     * Returns the display height in pixels minus offset. For example, a 2000 px tall display with
     * a 500 px offset gives 1500.
     */
    private int getHeight(int offset) {
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point outPoint = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().getSize(outPoint);
                return outPoint.y - offset;
            }

        }
        // Fixed fallback used when there is no context or no window manager.
        return 1920;

    }

    /**
     * Dismisses the sheet if it is showing, and clears the cached dialog either way, even when
     * dismissing throws.
     */
    public  void onLifeCycleDestroy(){
        try{
            if(this.isAdded()){
                this.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mDialog = null;
    }

    /**
     * Depends on activityChatRoom and on the adapter and title view created in onCreateDialog.
     */
    private void initWaitingUsers() {
        refreshWaitingUsers(activityChatRoom.kvChatRoomAnnouncerRequest.getWaitingList());

    }

    /**
     * Puts the party id into the arguments bundle rather than the mPartyId field.
     */
    public static PartyWaitingComponent newInstance(long partyId) {

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PARTY_ID, partyId);

        Log.i(TAG, "GuestOperationBottomDialogFragment - 实例化 GuestOperationBottomDialogFragment partyId : " + partyId);

        PartyWaitingComponent fragment = new PartyWaitingComponent();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // mBehavior is assigned in onCreateDialog, which the fragment runs before onStart. Forcing
        // the expanded state here opens the sheet at full height each time it starts.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its views are built only while no dialog is cached. After onDestroy or
        // onLifeCycleDestroy clears it, a fresh one is built.
        if (mDialog == null) {
            mDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View v = View.inflate(getContext(), R.layout.party_dialog_waiting, null);
            mDialog.setContentView(v);
            // Sheet height is the screen height less 182 dp. It is used both as the container
            // height and as the peek height, so the sheet opens at that size.
            int maxHeight = getHeight(Globals.services.viewUtils.dpToPx(182));
            View bottomSheet = mDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                if (getContext() != null)
                    bottomSheet.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.chat_room_wating_bg));
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = maxHeight;
            }

            // The behavior is taken from the content view's parent, the bottom-sheet container
            // that the dialog wraps around the content view.
            mBehavior = BottomSheetBehavior.from((View) (v.getParent()));
            mBehavior.setPeekHeight(maxHeight);

            tvWaitingTitle = v.findViewById(R.id.tv_waiting_title);
            rvWaitingUsers = v.findViewById(R.id.rv_waiting_users);
            tvApplyJoin = v.findViewById(R.id.tv_apply_join);

            rvWaitingUsers.setLayoutManager(new LinearLayoutManager(getContext()));
            waitingGuestListAdapter = new WaitingGuestListAdapter(getContext());
            rvWaitingUsers.setAdapter(waitingGuestListAdapter);
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recovery_view, null);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            waitingGuestListAdapter.setEmptyView(emptyView);

            waitingGuestListAdapter.setOnWaitItemClickListener(new WaitingGuestListAdapter.OnWaitItemClickListener() {
                @Override
                public void onItemClick(int position, User user) {
                }
            });

            tvApplyJoin.setOnClickListener(this);

            // activityChatRoom must be assigned before the dialog is created, because it is
            // dereferenced here and in initWaitingUsers.
            boolean isSeat = activityChatRoom.kvChatRoomSeatManage.isSeat();
            boolean isWaiting = activityChatRoom.kvChatRoomAnnouncerRequest.isWaiting();
            setPanelStatus(isSeat, isWaiting);
        }

        // Runs on every call, including when the cached dialog is reused, so the list and count
        // reflect the current waiting list.
        initWaitingUsers();
        return mDialog;
    }

    /**
     * A user who already holds a seat gets the sheet hidden. Otherwise the button shows the
     * waiting state.
     */
    private void setPanelStatus(boolean isSeat, boolean isWaiting) {
        if (isSeat) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            renderWaitingStatus(isWaiting);

        }

    }

    /**
     * Switches the button's text, colour and background between the waiting look and the apply
     * look. It does nothing without a context.
     */
    private void renderWaitingStatus(boolean isWaiting) {
        if (isWaiting) {
            if (getContext() != null) {
                tvApplyJoin.setText(getString(R.string.chat_room_wait_for_guest_invite));
                tvApplyJoin.setTextColor(ContextCompat.getColor(getContext(), R.color.chat_room_declare));
                tvApplyJoin.setBackgroundResource(R.drawable.bg_waiting_report);
            }
        } else {
            if (getContext() != null) {
                tvApplyJoin.setText(getString(R.string.chat_room_apply_for_report));
                tvApplyJoin.setTextColor(ContextCompat.getColor(getContext(), R.color.chat_room_apply_join));
                tvApplyJoin.setBackgroundResource(R.drawable.bg_apply_report);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows a toast only when the first result for the private-chat request is denied. An
        // empty result array shows nothing.
        if (requestCode == PERMISSION_REQUEST_PRIVATE_CHAT) {
            if (grantResults.length != 0
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), getString(R.string.chat_room_missing_permissions), Toast.LENGTH_SHORT).show();
            }
            return;
        }

    }

    /**
     * Needs the adapter and title view from onCreateDialog. A null list counts as zero. With three
     * users the title gets "（3）" appended, and with null it gets "（0）".
     */
    public void refreshWaitingUsers(List<User> waitingList) {
        waitingGuestListAdapter.refreshWaitingUsers(waitingList);
        int size = waitingList != null ? waitingList.size() : 0;
        tvWaitingTitle.setText(ResUtil.getString(R.string.chat_room_waiting_user_title) + "（" + String.valueOf(size) + "）");

    }

    // Body of onClick, run through the aspect's around advice.
    static final void onClick_aroundBody0(PartyWaitingComponent component, View view, JoinPoint joinPoint) {
        // Runs when the aspect closure proceeds. It dispatches on the id of the clicked view.
        int id = view.getId();
        if (id == R.id.tv_apply_join) {
            // Toggles the request. A waiting user's request is removed by the current user's id;
            // otherwise a new request is sent. The seats are then re-rendered and the sheet is
            // dismissed.
            if (component.activityChatRoom.kvChatRoomAnnouncerRequest.isWaiting()) {
                component.activityChatRoom.kvChatRoomAnnouncerRequest.removeAnnouncerRequest(App.getCurrentUser().getuId());
            } else {
                component.activityChatRoom.kvChatRoomAnnouncerRequest.announcerRequest();
            }
            component.activityChatRoom.kvChatRoomSeatManage.renderSeats(false);
            component.dismiss();
        } else if (id == R.id.tvCancel) {
            component.onClickHidePanel(view);
        }
    }

    @Override
    public void onClick(View view) {
        // Builds the join point and passes a closure over this, the view and the join point to the
        // click-gap handler. The body runs only when that closure is run.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new PartyWaitingComponent$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Hides the sheet by setting the behavior state; the fragment stays added.
     */
    public void onClickHidePanel(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
