/*
 * One named group of gift entries, made of an id, a title and two lists: one of PartyGiftProduct
 * and one of PartyParcelProduct. Setters return this so calls chain, as in new
 * PartyGiftGroup().setGroupId(4).setTitle(t). The class is Serializable, and both list element
 * types implement Serializable too.
 */
package com.module.chatroom_zy.chatroom.gift.beans;

import java.io.Serializable;
import java.util.List;

public class PartyGiftGroup implements Serializable {


    /** 背包礼物的分组号 */
    public static final long PARCEL_UNIQUE_GROUP_ID = -10086L;
    /** 宝箱 */
    public static final long TREASURE_BOX_GROUP_ID = 4;

    /**
     * 此分组下的礼物
     */
    public List<PartyGiftProduct> gifts;
    /**
     *用户背包
     */
    public List<PartyParcelProduct> parcels;

    /**分组Id */
    public long groupId;
    /**
     *分组名
     */
    public String title;

    public List<PartyGiftProduct> getGifts() {
        return gifts;
    }

    public long getGroupId() {
       return groupId;
    }

    public List<PartyParcelProduct> getParcels() {
        return parcels;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the given list reference as it is, with no copy, and a null list is kept as null.
     */
    public PartyGiftGroup setGifts(List<PartyGiftProduct> gifts) {
        this.gifts = gifts;
        return this;
    }

    public PartyGiftGroup setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public PartyGiftGroup setParcels(List<PartyParcelProduct> parcels) {
        this.parcels = parcels;
        return this;
    }

    public PartyGiftGroup setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // Prints only groupId and title; the gifts and parcels lists are left out.
        return "LiveGiftGroup{" +
                "groupId=" + groupId +
                ", title='" + title + '\'' +
                '}';
    }
}
