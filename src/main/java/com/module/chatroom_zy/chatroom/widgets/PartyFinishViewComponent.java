/*
 * Shows the party-finished dialog for an ActivityChatRoom and closes that activity when the dialog
 * reports a finish click. The dialog is created lazily on the first showPartyFinish, with this
 * component registered as its listener.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.content.Context;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;

public class PartyFinishViewComponent implements DialogPartyFinish.OnPartyFinishDialogListener {

    private OnFinishComponentListener onFinishComponentListener;
    private DialogPartyFinish dialogPartyFinish;

    ActivityChatRoom activityChatRoom;
    private Context mContext;


    public interface OnFinishComponentListener {
        void onClickFinish();
    }

    public PartyFinishViewComponent(ActivityChatRoom activity) {
        activityChatRoom = activity;
        mContext =  activity;
    }

    @Override
    public void onClickFinish() {
        activityChatRoom.finish();
    }

    public void setOnFinishComponentListener(OnFinishComponentListener onFinishComponentListener) {
        this.onFinishComponentListener = onFinishComponentListener;
    }

    public void showPartyFinish() {
        // The dialog is created once and then reused, so later calls keep the same dialog and
        // listener.
        if (dialogPartyFinish == null) {
            dialogPartyFinish = new DialogPartyFinish(activityChatRoom);
            dialogPartyFinish.setOnPartyFinishDialogListener(this);
        }
        // Calling this while the dialog is visible does nothing, so repeated calls never show it
        // twice.
        if (!dialogPartyFinish.isShowing()) {
            dialogPartyFinish.show();
        }
    }


    public void hidePartyFinish() {

    }
}
