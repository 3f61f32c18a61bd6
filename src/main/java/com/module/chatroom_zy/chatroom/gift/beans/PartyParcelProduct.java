/*
 * Serializable record of one backpack item, holding its id, name, type, consumption details, wear
 * details, image and timing fields, plus UI flags. A private helper maps an item to a short report
 * label from type, consumeType and wearType. itemView is transient and is not serialized.
 */
package com.module.chatroom_zy.chatroom.gift.beans;

import java.io.Serializable;

/**
 * 用户背包
 */
public class PartyParcelProduct implements Serializable {
    public long itemId;

    public String itemName;

    public long wearItemId;

    public int type;

    public String reportType;
    public String itemDesc;

    /** 消耗枚举 */
    public static final int CONSUME_COUPON_TYPE = 3;

    /** 自身物品消耗枚举 */
    public static final int CONSUME_GIFT_TYPE = 2;

    public int consumeType;

    public long consumeItemId;
    public int consumeNum;

    /** 背包的消耗枚举类型 */
    public static final int PARCEL_CONSUME_TYPE = 2;

    /** 背包的展示枚举类型 */
    public static final int PARCEL_WEAR_TYPE = 1;
    public String imgUrl;

    public int consumeGiftCoinAmount;

    public boolean isDefault=false;
    public int expireType;

    public long wearType;
    public long effectTime;
    public long modifyTime;
    public boolean wearIsUsed;

    /**
     * 是否选择选中，可以发
     */
    public boolean isSelected = false;
    public transient Object itemView;

    /**
     * Checks type first. For CONSUME_GIFT_TYPE (2), the label is packagegift when consumeType
     * equals PARCEL_CONSUME_TYPE (2), and other otherwise. For PARCEL_WEAR_TYPE (1), it switches
     * on wearType, so type 1 with wearType 3 gives avatar. Any other type gives other.
     */
    private static String getTypeReport(PartyParcelProduct partyParcelProduct) {
        if (partyParcelProduct.type == PartyParcelProduct.CONSUME_GIFT_TYPE) {
            // 礼物道具
            switch (  partyParcelProduct.consumeType) {
                case PARCEL_CONSUME_TYPE:
                    return "packagegift";
                default:
                    return "other";
            }
        } else {
            // 佩戴道具
            if (partyParcelProduct.type == PARCEL_WEAR_TYPE) {
                // wearType is a long, so it is cast to int for the switch. Values 1 to 5 have
                // labels and every other value falls to other.
                switch ((int) partyParcelProduct.wearType) {
                    case 1:
                        return "animation";
                    case 2:
                        return "chat_bubble";
                    case 3:
                        return "avatar";
                    case 4:
                        return "wallpaper";
                    case 5:
                        return "comment_bubble";
                    default:
                        return "other";
                }
            }
        }
        return "other";
    }
}
