/*
 * Builds and shows the party room settings bottom sheet, which is built once when the component is
 * constructed and reused for every show. The switch saves a change to the beckoning display
 * straight away through chatroomApi.updateChatroom. The rows close the sheet and hand off to the
 * password dialog, the mode picker or ChangePartyInfoActivity. showPartyRoomSettingPage refreshes
 * row visibility by the activity's role before each show, while the switch state and password text
 * are read only at construction.
 */
package com.module.chatroom_zy.chatroom.widgets

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.module.chatroom_zy.chatroom.ActivityChatRoom
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView
import com.module.chatroom_zy.utils.ResUtil
import com.torletor.tc2.manager.AppServicesHolder
import io.github.rockerhieu.emojicon.R

class PartySettingsComponent(private val activityChatRoom: ActivityChatRoom) :
    View.OnClickListener,  CompoundButton.OnCheckedChangeListener{

    @JvmField
    var mSettingDialog: BottomSheetDialog? = null
    /**
     * Taken once from kvChatRoomBaseInfo at construction; the switch handler mutates this object
     * and writes it back.
     */
    @JvmField
    val chatroomSetting =
        activityChatRoom.kvChatRoomBaseInfo.chatroomSetting
    var containerView: View = activityChatRoom.window.decorView

    /**
     * Inflation and listener wiring happen in the constructor, so containerView already holds the
     * dialog layout before any handler can run.
     */
    init {
        initView()
    }


    private fun initView() {
        mSettingDialog = BottomSheetDialog(activityChatRoom)
        containerView = View.inflate(activityChatRoom, R.layout.activity_party_settings, null)
        mSettingDialog?.apply {
            setContentView(containerView)
            findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.bg_chatroom_top_radius24)
        }
        handleAutoMic()
        handleBeckoningValue()
        handlePartyLock()
        handleVerifyStatus()
        containerView.findViewById<LinearLayout>(R.id.llChangeRoom).setOnClickListener(this)
        containerView.findViewById<LinearLayout>(R.id.llRoomMode).setOnClickListener(this)
    }

    private fun handleAutoMic() {
    }

    private fun handleVerifyStatus() {
    }

    private fun handleBeckoningValue() {
        val swBeckoningValue = containerView.findViewById<SwitchMaterial>(R.id.swBeckoningValue)
        containerView.findViewById<LinearLayout>(R.id.llBeckoningValue).setOnClickListener(this)
        // The listener is attached before isChecked is set, so that assignment fires
        // onCheckedChanged. The equality check there turns it into a no-op, so nothing is sent to
        // the server.
        swBeckoningValue.setOnCheckedChangeListener(this)
        containerView.findViewById<IconFontTextView>(R.id.ivHelpGuardianValue).setOnClickListener(this)
        swBeckoningValue.isChecked = chatroomSetting.isShowBeckoning
    }

    private fun handlePartyLock() {

        val password = chatroomSetting.password
        // With an empty password the text view keeps its layout text. The password is read only
        // here, at construction, so one set later does not appear on this sheet.
        if (!TextUtils.isEmpty(password)) {
            containerView.findViewById<TextView>(R.id.tvLockPassword).text = if (TextUtils.isEmpty(password)) "" else password
        }
        containerView.findViewById<LinearLayout>(R.id.llPartyLock).setOnClickListener(this)
    }

    private fun iftBeckoningValueSwitchStatus() {
        CommonDialog.alertDialog(
            activityChatRoom, ResUtil.getString(R.string.chatroom_set_hide_guardian_value_tip), ResUtil.getString(R.string.cancel), "", null
        ).show()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a real change is saved. Example: tapping llBeckoningValue while isShowBeckoning is
        // false turns the switch on. That sets the flag to true, sends the update and re-renders
        // the seats through renderSeats(false).
        if (chatroomSetting.isShowBeckoning != isChecked) {
            chatroomSetting.isShowBeckoning = isChecked
            activityChatRoom.kvChatRoomBaseInfo.chatroomSetting = chatroomSetting
            AppServicesHolder.appServices.chatroomApi
                .updateChatroom(
                    activityChatRoom,
                    ActivityChatRoom.chatroomId,
                    activityChatRoom.kvChatRoomBaseInfo.chatroomSetting,
                    activityChatRoom.kvChatRoomBaseInfo.roomName,
                    activityChatRoom.kvChatRoomBaseInfo.roomIntroduce,
                    null
                )
            activityChatRoom.kvChatRoomSeatManage.renderSeats(false)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivHelpGuardianValue -> iftBeckoningValueSwitchStatus()
            // Tapping the row toggles the switch, which goes through onCheckedChanged just like a
            // direct tap on the switch.
            R.id.llBeckoningValue -> containerView.findViewById<SwitchMaterial>(R.id.swBeckoningValue).toggle()
            R.id.llPartyLock -> {
                // Each handoff closes this sheet first; the dialog object is kept and can be shown
                // again.
                mSettingDialog?.dismiss()
                DialogInputRoomPassword(activityChatRoom).show()
            }
            R.id.llRoomMode -> {
                mSettingDialog?.dismiss()
                // A new ChooseModeBlock is created on every tap, so its dialog state starts fresh
                // each time.
                ChooseModeBlock(activityChatRoom).showChooseModeDialog()
            }
            R.id.llChangeRoom -> {
                mSettingDialog?.dismiss()
                val intent = Intent(activityChatRoom, ChangePartyInfoActivity::class.java)
                intent.putExtra("name", activityChatRoom.kvChatRoomBaseInfo.roomName)
                intent.putExtra("content", activityChatRoom.kvChatRoomBaseInfo.roomIntroduce)
                // The room name and introduction travel as the "name" and "content" extras, and
                // request code 1 marks the result returned to the activity.
                activityChatRoom.startActivityForResult(intent, 1)
            }
        }
    }

    private fun updateUI() {
        // Only roles 3 and 4 change visibility here. For any other role the rows keep the
        // visibility they already had, starting from the layout's defaults. The lock row shows
        // only in mode 2.
        when (activityChatRoom.role) {
            3, 4 -> {
                containerView.findViewById<LinearLayout>(R.id.llPartyLock).visibility =
                    if (chatroomSetting.mode == 2) View.VISIBLE else View.GONE

                //房间设置可见
                containerView.findViewById<LinearLayout>(R.id.llChangeRoom).visibility =
                    View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.llRoomMode).visibility =
                    View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.llAutoMic)
                containerView.findViewById<LinearLayout>(R.id.llBeckoningValue).visibility =
                    View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.llUpgradeOnLine)
            }
        }
    }

    /**
     * Call this rather than showing mSettingDialog directly, so that row visibility matches the
     * current role and mode.
     */
    fun showPartyRoomSettingPage() {
        updateUI()
        mSettingDialog?.show()
    }
}
