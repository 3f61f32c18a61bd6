/*
 * A bottom sheet dialog fragment that shows the chat room's name and introduction, read from the
 * hosting ActivityChatRoom's kvChatRoomBaseInfo. A caller opens it through
 * showPartyIntroduceDialog, which stores the activity and the owner flag before show();
 * onCreateDialog then inflates the layout, sizes the sheet and fills the texts. onStart expands
 * the sheet and sets isShow, and onDismiss clears it. Clicks go from onClick into a
 * PartyIntroduceClickClosure handed to AspectClickGapHandler, and the closure's run() reaches the
 * static onClickBody, which dispatches on the view id.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.common.globals.Globals;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.User;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import io.github.rockerhieu.emojicon.R;

import org.aspectj.lang.JoinPoint;

public class PartyIntroduceComponent  extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Describes the execution of onClick. It is set once by the static initializer at the end of
     * the class and reused to build a JoinPoint on every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private boolean mIsRoomOwner;

    private Context mContext;
    private User mOwner;//房间主人

    private TextView tvClose,tvIntroduceContent,tvRoomTopic,tvRoomNumber;
    private LinearLayout lyReport;
    //底部弹窗管理器
    private BottomSheetBehavior mBehavior;
    private ActivityChatRoom activityChatRoom;
    private boolean isShow;

    public boolean isShow(){
        return isShow;
    }

    public static PartyIntroduceComponent newInstance() {
        PartyIntroduceComponent partyIntroduceComponent = new PartyIntroduceComponent();
        return partyIntroduceComponent;
    }

    /**
     * Returns the display height minus reduce. When there is no context or no WindowManager it
     * falls back to 1920. For example, a 2340 px tall display with a reduce of 546 gives a sheet
     * height of 1794.
     */
    private int getHeight(int reduce) {
        if (getContext() != null) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point outSize = new Point();
            if (windowManager != null){
                windowManager.getDefaultDisplay().getSize(outSize);
                return outSize.y - reduce;
            }
        }
        return 1920;
    }

    @Override
    public void onClick(View v) {
        // The click handling itself lives in onClickBody. It runs only if AspectClickGapHandler
        // calls the closure's run(), which gets this fragment, the view and a JoinPoint built from
        // onClickJoinPoint.
        AspectClickGapHandler.getInstance().handleClick(new PartyIntroduceClickClosure(
                new Object[]{this, v, org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, v)}
        ).linkClosureAndJoinPoint(69648));
    }

    public void showPartyIntroduceDialog(ActivityChatRoom context,  boolean isRoomOwner) {
        mContext = context;
        activityChatRoom = context;
        mIsRoomOwner = isRoomOwner;
        // The fields are stored before this check, so a call made while the fragment is already
        // added still updates mIsRoomOwner, but the views already built are not refreshed.
        if (isAdded()) {
            return;
        }
        try {
            // Any exception thrown by show() is swallowed, so a failed show leaves the fragment
            // unadded without telling the caller.
            show(context.getSupportFragmentManager(), "PartyIntroduceComponent");

        } catch (Exception ignored) {
        }
    }

    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        if (mBehavior != null)  mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_party_introduce_layout, null);
        dialog.setContentView(contentView);

        // design_bottom_sheet is the container that the Material bottom sheet dialog wraps around
        // the content. It is made transparent and given a fixed height so that the sheet stops 182
        // dp short of the screen height.
        View parent = dialog.findViewById(R.id.design_bottom_sheet);
        if (parent != null) {
            if (getContext() != null) {
                parent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }
            parent.getLayoutParams().height = getHeight(Globals.services.viewUtils.dpToPx(182.0F));
        }

        tvIntroduceContent = contentView.findViewById(R.id.tv_user_party_introduce_content);
        tvRoomNumber = contentView.findViewById(R.id.tv_room_account_id);
        tvRoomTopic = contentView.findViewById(R.id.tv_party_introduce_name);
        tvClose = contentView.findViewById(R.id.tv_close);
        lyReport = contentView.findViewById(R.id.ly_report);
        // The behaviour is taken from the content's parent, which exists only after setContentView
        // above. closeDialog and onStart depend on this value.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        // activityChatRoom is set by showPartyIntroduceDialog, or taken from the host activity
        // when the fragment is recreated without that call.
        if (activityChatRoom == null && getActivity() instanceof ActivityChatRoom) {
            activityChatRoom = (ActivityChatRoom) getActivity();
        }
        if(activityChatRoom!=null && activityChatRoom.kvChatRoomBaseInfo!=null){
            tvRoomTopic.setText(activityChatRoom.kvChatRoomBaseInfo.getRoomName());
            tvIntroduceContent.setText(activityChatRoom.kvChatRoomBaseInfo.getRoomIntroduce());
        }

        // The room number is filled only when mOwner is non-null; otherwise the label keeps
        // whatever text the layout gives it.
        if(mOwner!=null) tvRoomNumber.setText(mOwner.getBand()+"");

        tvClose.setOnClickListener(this);
        lyReport.setOnClickListener(this);

        // Room owners get no report entry, so onClickBody never sees ly_report for them.
        if (mIsRoomOwner){
            lyReport.setVisibility(View.GONE);
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShow = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // isShow becomes true only when onCreateDialog has produced a behaviour; the sheet is
        // expanded at the same moment.
        if (mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            isShow = true;
        }
    }

    private void showAccusationMenu() {

    }

    /**
     * Runs with the component and view taken from the closure state. An id other than ly_report or
     * tv_close does nothing.
     */
    static final void onClickBody(PartyIntroduceComponent component, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.ly_report) {
            component.showAccusationMenu();
        } else if (id == R.id.tv_close) {
            component.closeDialog();
        }

    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PartyIntroduceComponent.java", PartyIntroduceComponent.class);
        // The field has no initializer, so the value assigned here by the static block is the one
        // every onClick uses.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.PartyIntroduceComponent", "android.view.View", "view", "", "void"), 99);
    }

    static {
        initJoinPoints();
    }
}
