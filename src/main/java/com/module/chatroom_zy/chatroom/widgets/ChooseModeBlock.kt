/*
 * Drives a bottom-sheet dialog for picking a chat room mode, 1 or 2, and saving it.
 * showChooseModeDialog inflates the layout into containerView, wires this object as the click
 * listener and highlights the current mode. Tapping either mode card redraws the highlight and
 * sets chatroomSetting.mode at once. The confirm button then sends the whole setting through
 * chatroomApi.updateChatroom. containerView starts as the activity's decor view, so the mode
 * handlers only find their views after showChooseModeDialog has run, and mode 2 without a password
 * is sent to the room password dialog instead of being saved.
 */
package com.module.chatroom_zy.chatroom.widgets

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.module.chatroom_zy.chatroom.ActivityChatRoom
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView
import com.torletor.tc2.manager.AppServicesHolder
import io.github.rockerhieu.emojicon.R

class ChooseModeBlock(val activityChatRoom: ActivityChatRoom) : View.OnClickListener {
    @JvmField
    var mChooseModeDialog: BottomSheetDialog? = null
    /**
     * A reference taken once from the activity's kvChatRoomBaseInfo at construction. The mode
     * handlers mutate this object directly, before any confirm, and tvSure writes it back to
     * kvChatRoomBaseInfo.
     */
    @JvmField
    val chatroomSetting =
        activityChatRoom.kvChatRoomBaseInfo.chatroomSetting
    /**
     * Replaced by the inflated dialog layout in showChooseModeDialog; every findViewById in this
     * class relies on that having happened first.
     */
    var containerView: View = activityChatRoom.window.decorView
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivMode1 -> ivMode1()
            R.id.ivMode2 -> ivMode2()
            R.id.tvSure -> tvSure()
            // Closing sends nothing to the server, but a mode already tapped stays set on
            // chatroomSetting.
            R.id.ivClose -> mChooseModeDialog?.dismiss()
        }
    }

    /**
     * 公开
     */
    fun ivMode1() {
        containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode1).visibility = View.VISIBLE
        containerView.findViewById<RoundedImageView>(R.id.ivChooseMode1).visibility = View.VISIBLE
        containerView.findViewById<RoundedImageView>(R.id.ivChooseMode2).visibility = View.GONE
        containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode2).visibility = View.GONE
        // Pops the check mark: it scales to 1.2 over 200 ms, then back to 1 over 200 ms after a 10
        // ms delay.
        containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode1).run {
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).setStartDelay(0).withEndAction {
                animate().scaleX(1f).scaleY(1f).setDuration(200).setStartDelay(10).start()
            }.start()
        }
        // The selected title is drawn opaque black and the other two with the 0x4D alpha, about 30
        // percent, so only one title stands out.
        containerView.findViewById<TextView>(R.id.tvMode1Title).setTextColor(Color.parseColor("#ff000000"))
        containerView.findViewById<TextView>(R.id.tvMode2Title).setTextColor(Color.parseColor("#4D000000"))
        containerView.findViewById<TextView>(R.id.tvMode3Title).setTextColor(Color.parseColor("#4D000000"))
        // Only the local setting changes here; the server sees the new mode when tvSure runs.
        chatroomSetting.mode = 1
    }

    /**
     * 加密
     */
    private fun ivMode2() {
        // Mirror of ivMode1 for mode 2: same animation, with the card visibility and the title
        // colours swapped.
        containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode2).visibility = View.VISIBLE
        containerView.findViewById<RoundedImageView>(R.id.ivChooseMode2).visibility = View.VISIBLE
        containerView.findViewById<RoundedImageView>(R.id.ivChooseMode1).visibility = View.GONE
        containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode1).visibility = View.GONE
        containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode2).run {
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).setStartDelay(0).withEndAction {
                animate().scaleX(1f).scaleY(1f).setDuration(200).setStartDelay(10).start()
            }.start()
        }
        containerView.findViewById<TextView>(R.id.tvMode1Title).setTextColor(Color.parseColor("#4D000000"))
        containerView.findViewById<TextView>(R.id.tvMode2Title).setTextColor(Color.parseColor("#ff000000"))
        containerView.findViewById<TextView>(R.id.tvMode3Title).setTextColor(Color.parseColor("#4D000000"))
        chatroomSetting.mode = 2
    }


    /**
     * Example: mode 2 with an empty password opens DialogInputRoomPassword and closes this sheet
     * without calling updateChatroom. Mode 1 with password "abc" clears the password to "" and
     * sends the update.
     */
    private fun tvSure() {
        //加密模式 再输入密码
        if (chatroomSetting.mode == 2 && TextUtils.isEmpty(chatroomSetting.password)) {
            DialogInputRoomPassword(activityChatRoom).show()
            mChooseModeDialog?.dismiss()
            // Returning here skips the save, so mode 2 is left only in the local setting until a
            // password exists.
            return
        }
        // Only mode 1, or mode 2 with a password already set, gets here. Mode 1 sends an empty
        // password; mode 2 keeps the one already set.
        if (chatroomSetting.mode != 2) chatroomSetting.password = ""
        // Stores the edited setting back on kvChatRoomBaseInfo, because the call below reads the
        // setting from there.
        activityChatRoom.kvChatRoomBaseInfo.chatroomSetting = chatroomSetting
        // The room name and introduction are resent unchanged alongside the setting, and the last
        // argument is null.
        AppServicesHolder.appServices.chatroomApi
            .updateChatroom(
                activityChatRoom,
                ActivityChatRoom.chatroomId,
                activityChatRoom.kvChatRoomBaseInfo.chatroomSetting,
                activityChatRoom.kvChatRoomBaseInfo.roomName,
                activityChatRoom.kvChatRoomBaseInfo.roomIntroduce,
                null
            )
        mChooseModeDialog?.dismiss()
    }


    fun showChooseModeDialog() {
        // Builds a fresh dialog and view unless one is already showing, so a second call while the
        // sheet is open does nothing. A dismissed dialog is dropped and rebuilt with a new layout.
        if (mChooseModeDialog == null || mChooseModeDialog?.isShowing == false) {
            mChooseModeDialog = BottomSheetDialog(activityChatRoom)
            containerView = View.inflate(activityChatRoom, R.layout.activity_lock_room, null)

            containerView.findViewById<RoundedImageView>(R.id.ivMode1).setOnClickListener(this)
            containerView.findViewById<RoundedImageView>(R.id.ivMode2).setOnClickListener(this)
            containerView.findViewById<TextView>(R.id.tvSure).setOnClickListener(this)

            containerView.findViewById<IconFontTextView>(R.id.ivClose).setOnClickListener(this)

            // The initial highlight follows the saved mode; any value other than 1 or 2 leaves the
            // layout's own defaults in place.
            when (chatroomSetting.mode) {
                1 -> {
                    containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode1).visibility =
                        View.VISIBLE
                    containerView.findViewById<ImageView>(R.id.ivChooseMode1).visibility =
                        View.VISIBLE
                    containerView.findViewById<ImageView>(R.id.ivChooseMode2).visibility =
                        View.GONE
                    containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode2).visibility =
                        View.GONE
                    containerView.findViewById<TextView>(R.id.tvMode1Title)
                        .setTextColor(
                            Color.parseColor(
                                "#ff000000"
                            )
                        )
                    containerView.findViewById<TextView>(R.id.tvMode2Title)
                        .setTextColor(
                            Color.parseColor("#4D000000")
                        )
                    containerView.findViewById<TextView>(R.id.tvMode3Title)
                        .setTextColor(
                            Color.parseColor("#4D000000")
                        )
                }
                2 -> {
                    containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode2).visibility =
                        View.VISIBLE
                    containerView.findViewById<ImageView>(R.id.ivChooseMode2).visibility =
                        View.VISIBLE
                    containerView.findViewById<ImageView>(R.id.ivChooseMode1).visibility =
                        View.GONE
                    containerView.findViewById<IconFontTextView>(R.id.iftvSelectMode1).visibility =
                        View.GONE
                    containerView.findViewById<TextView>(R.id.tvMode1Title)
                        .setTextColor(Color.parseColor("#4D000000"))
                    containerView.findViewById<TextView>(R.id.tvMode2Title)
                        .setTextColor(Color.parseColor("#ff000000"))
                    containerView.findViewById<TextView>(R.id.tvMode3Title)
                        .setTextColor(Color.parseColor("#4D000000"))
                }
            }

            mChooseModeDialog?.setContentView(containerView)
            // design_bottom_sheet is the Material bottom sheet's container; its background is
            // swapped for the rounded-top drawable.
            mChooseModeDialog?.findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.bg_chatroom_top_radius24)
            // Not cancelable, so a back press or an outside tap won't close it; only the ivClose
            // and tvSure paths dismiss it.
            mChooseModeDialog?.setCancelable(false)
            mChooseModeDialog?.show()
        }
    }
}
