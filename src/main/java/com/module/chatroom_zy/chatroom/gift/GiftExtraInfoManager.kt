/*
 * Holds the gift panel's shared recipient state as a singleton. getAvailableList rebuilds the
 * pickable seats from the chat room, and a set of user ids records who is chosen.
 * getSelectedUsers, selectAll and unSelectAll work on the list from the latest getAvailableList
 * call, so that call must come first. onCreate and onDestroy bracket the panel's life: they
 * register with EventBus once and clear the selection.
 */
package com.module.chatroom_zy.chatroom.gift

import com.module.chatroom_zy.chatroom.ActivityChatRoom
import com.module.chatroom_zy.chatroom.beans.User
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftProduct
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat
import org.simple.eventbus.EventBus

/**
 * 礼物对话框上的额外信息存储管理的manager
 */
object GiftExtraInfoManager {

    var source = ""

    var ownerSeat: PartySeat? = null
    var partyGift: PartyGiftProduct? = null
    /**
     * Selected ids outlive list rebuilds, and getSelectedUsers returns only those still present in
     * availableList.
     */
    var selectorUserId = HashSet<Long>()

    /**
     * Must be assigned before getAvailableList runs, or the lateinit access throws.
     */
    lateinit var activityChatRoom: ActivityChatRoom
    var isDisCountToastShow = false
    /**
     * The same instance is returned each time, so a caller's reference changes whenever the list
     * is rebuilt.
     */
    private val availableList = ArrayList<PartySeat>()

    /**
     * 获取可选的麦位用户
     *
     */
    fun getAvailableList(): ArrayList<PartySeat> {
        availableList.clear()
        val userIdSet = HashSet<Long>()
        //房主麦位操作
        val ownerSeat = activityChatRoom.kvChatRoomBaseInfo.roomOwnerPartySeat
        availableList.add(ownerSeat)
        userIdSet.add(ownerSeat.userId)
        val partySeats = activityChatRoom.kvChatRoomSeatManage.partySeats
        for (it in partySeats.values) {
            // Skips empty seats (userId 0) and users already added, so an owner who also sits on a
            // seat appears once.
            if (it.userId != 0L && !userIdSet.contains(it.userId)) {
                availableList.add(it)
                userIdSet.add(it.userId)
            }
        }
        return availableList
    }

    private var isRegistered = false

    fun onCreate() {
        if (!isRegistered) {
            isRegistered = true
            EventBus.getDefault().register(this)
        }
        ownerSeat = PartySeat()
    }

    fun onDestroy() {
        availableList.clear()
        selectorUserId.clear()
        if (isRegistered) {
            isRegistered = false
            EventBus.getDefault().unregister(this)
        }
        isDisCountToastShow = false
    }

    fun getSelectedUsers(): ArrayList<User> {
        val ownerUsers = ArrayList<User>()
        availableList.forEach {
            if (selectorUserId.contains(it.userId)) {
                ownerUsers.add(it.seatUser)
            }
        }
        return ownerUsers
    }

    fun selectAll() {
        availableList.forEach {
            selectorUserId.add(it.userId)
        }
    }

    fun unSelectAll() {
        availableList.forEach {
            if (selectorUserId.contains(it.userId)) selectorUserId.remove(it.userId)
        }
    }

    /**
     * 获取打赏上主播的id ，用，分割
     */
    fun getReportRevIdStr():String{
        val builder = StringBuilder()
        selectorUserId.forEach {
            builder.append(it)
            builder.append(",")
        }

        if(builder.isEmpty()){
            return ""
        }
        // Drops the trailing comma: ids 12 and 34 build "12,34," and return "12,34". The order
        // follows the set's iteration.
        return builder.toString().substring(0, builder.length - 1)
    }
}
