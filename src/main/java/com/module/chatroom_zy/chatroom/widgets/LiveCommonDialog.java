/*
 * Builds two bottom sheet dialogs for the chat room: a game choice sheet and an invitation sheet.
 * Their buttons are wired to listeners that run a caller-supplied action and then dismiss the
 * sheet. The dialogs are returned without being shown. It also keeps a static ActivityChatRoom
 * reference through a getter and setter, which neither builder reads.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.torletor.tc2.utils.GlideImageHelper;

public class LiveCommonDialog {

    /**
     * Shared across all callers through the static setter and getter; it stays held until
     * replaced.
     */
    private static ActivityChatRoom activityChatRoom;

    /**
     * Each findViewById must find its view in dialog_select_gamecard, or the setOnClickListener
     * call fails. Null runnables are allowed, since the listeners skip them.
     */
    public static BottomSheetDialog createGamePartyDialog(final Context mContext, final Runnable throwingRunnable, final Runnable rockRunnable) {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);

        bottomSheetDialog.setContentView(R.layout.dialog_select_gamecard);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        bottomSheetDialog.findViewById(R.id.id_throw).setOnClickListener(new ThrowingClickListener(throwingRunnable, bottomSheetDialog));

        bottomSheetDialog.findViewById(R.id.id_rock).setOnClickListener(new RockClickListener(rockRunnable, bottomSheetDialog));

        // 关闭dialog
        bottomSheetDialog.findViewById(R.id.id_close_choice_dialog).setOnClickListener(new CloseClickListener(bottomSheetDialog));

        return bottomSheetDialog;
    }

    /**
     * Accept, refuse and mute each run their action and then dismiss the sheet. The cover image
     * and name are set only when non-empty, leaving the layout's defaults otherwise.
     */
    public final static BottomSheetDialog createInvitationOfAttendDialog(final Context context, boolean isNeedCharge, final String pkName, final String coverImgUrl,
                                                         Runnable acceptRunnable, Runnable refuseRunnable, Runnable muteRunnable) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        //1.填充资源
        mBottomSheetDialog.setContentView(R.layout.dialog_live_pk_invitation);
        //设置不可取消
        mBottomSheetDialog.setCancelable(false);

        mBottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        // 拒绝
        mBottomSheetDialog.findViewById(R.id.id_refuse).setOnClickListener(new RefuseClickListener(refuseRunnable, mBottomSheetDialog));

        // 接收
        mBottomSheetDialog.findViewById(R.id.id_accept).setOnClickListener(new AcceptClickListener(acceptRunnable, mBottomSheetDialog));

        mBottomSheetDialog.findViewById(R.id.id_mute).setOnClickListener(new MuteClickListener(muteRunnable, mBottomSheetDialog));

        // 监听返回键
        mBottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the sheet even though setCancelable(false) would otherwise ignore
                // it. Other keys return false so their normal handling goes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        if (!TextUtils.isEmpty(coverImgUrl)) {
            // The URL is the helper's base URL with coverImgUrl appended, loaded circle-cropped
            // with full disk caching. Because the load is bound to the app context, it is not tied
            // to the dialog's lifecycle.
            com.bumptech.glide.Glide.with(AppContext.context)
                    .load(GlideImageHelper.getBaseUrl() + coverImgUrl)
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) mBottomSheetDialog.findViewById(R.id.id_user_icon));

        }

        if (!TextUtils.isEmpty(pkName)) {
            ((TextView) mBottomSheetDialog.findViewById(R.id.id_pk_user)).setText(pkName);
        }

        // GONE rather than INVISIBLE, so a hidden tip takes no space in the sheet.
        if (isNeedCharge) {
            mBottomSheetDialog.findViewById(R.id.id_tv_tip).setVisibility(View.VISIBLE);
        } else {
            mBottomSheetDialog.findViewById(R.id.id_tv_tip).setVisibility(View.GONE);
        }

        return mBottomSheetDialog;
    }

    public static ActivityChatRoom getActivityChatRoom() {
        return activityChatRoom;
    }

    public static void setActivityChatRoom(ActivityChatRoom activityChatRoom) {
        LiveCommonDialog.activityChatRoom = activityChatRoom;
    }

}
