/*
 * Serializable description of one gift entry: its id, type, name, price, value, cover, tag and the
 * count to send. It also carries the UI flags isDefault, multiple and isSelected, which all start
 * false. itemView is transient, so it is dropped when the object is serialized and comes back null
 * after deserializing.
 */
package com.module.chatroom_zy.chatroom.gift.beans;

import java.io.Serializable;

public class PartyGiftProduct implements Serializable {

    public static final  int GOLD_BEAN =3;

    public  transient Object     itemView;

    public boolean isDefault=false;


    /**
     *礼物ID
     */
    public long productId;

    public int type ;

    public String name;


    public String rawData;



    public int price;

    /**
     * 发送的礼物数量
     */
    public int giftCount;

    public int value;


    public String cover;
    public String tag;

    public boolean multiple =false;






    /**
     * 是否选择选中，可以发
     */
    public boolean isSelected = false;



    public String getCover() {
        return cover;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public String getRawData() {
        return rawData;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    /**
     * isDefault and isSelected are public fields, so these getters and direct writes to the fields
     * see the same value.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field except itemView, under the label LiveGiftProduct.
        return "LiveGiftProduct{" +
                "name='" + name + '\'' +
                "，multiple=" + multiple +
                ", isDefault=" + isDefault +
                ", isSelected=" + isSelected +
                ", productId=" + productId +
                ", type=" + type +
                ", rawData='" + rawData + '\'' +
                ", price=" + price +
                ", giftCount=" + giftCount +
                ", value=" + value +
                ", cover='" + cover + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
