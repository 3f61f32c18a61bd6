/*
 * Holds one seat of a party room: its seat index, occupant ID and user, a state code and a
 * beckoning value, plus data used only for display. Fastjson handles the unannotated fields
 * normally. The three fields marked serialize = false (speakState, hasShowBeckoningValue and
 * giftEffects) are left out of JSON output. isLockState and getState read the same state field.
 */
package com.module.chatroom_zy.squeak.live.party.models.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;

import java.util.ArrayList;
import java.util.List;

public class PartySeat {
    /**
     * 座位对应的麦序
     */
    private int seat;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 座位状态
     */
    private int state;
    /**
     * 召集令值
     */
    private int beckoningValue;
    /**
     * 座位对应的具体用户信息
     */
    private User seatUser;
    /**
     * 开麦关麦状态
     */
    @JSONField(serialize = false)
    private int speakState;
    @JSONField(serialize = false)
    private boolean hasShowBeckoningValue;
    /**
     * Starts as an empty list, so getGiftEffects returns a usable list on a new seat.
     * setGiftEffects replaces the reference outright, so whatever it is given, null included, is
     * what later callers get.
     */
    @JSONField(serialize = false)
    private List<PartyGiftEffect> giftEffects = new ArrayList<>();


    /*==============get&set=======================*/

    public int getBeckoningValue() {
        return beckoningValue;
    }

    public List<PartyGiftEffect> getGiftEffects() {
        return giftEffects;
    }

    public int getSeat() {
        return seat;
    }

    public User getSeatUser() {
        return seatUser;
    }

    public int getSpeakState() {
        return speakState;
    }

    /*
    2 是锁麦
     */
    public int getState() {
        return state;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isHasShowBeckoningValue() {
        return hasShowBeckoningValue;
    }

    /**
     * True only for state code 2, the locked case noted above getState. Every other value,
     * including the default 0 of a new seat, reads as not locked.
     */
    public boolean isLockState() {
        return state == 2;
    }

    public void setBeckoningValue(int beckoningValue) {
        this.beckoningValue = beckoningValue;
    }

    public void setGiftEffects(List<PartyGiftEffect> giftEffects) {
        this.giftEffects = giftEffects;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setSeatUser(User seatUser) {
        this.seatUser = seatUser;
    }

    public void setShowBeckoningValue(boolean hasShowBeckoningValue) {
        this.hasShowBeckoningValue = hasShowBeckoningValue;
    }

    public void setSpeakState(int speakState) {
        this.speakState = speakState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
