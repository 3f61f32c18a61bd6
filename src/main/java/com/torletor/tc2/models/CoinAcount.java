/*
 * Serializable entry for a coin package that mixes public fields, read directly, with private
 * fields behind accessors.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class CoinAcount implements Serializable {

    public int goodsId;
    public String amount;
    public int coinCount;
    public String unit;
    private int defaultStatus;
    /**
     * An int, while the public amount is a String; this class does not keep the two in step.
     */
    private int localAmount;
    private int id;
    private int giveCoinStatus;
    public int discountStatus;
    public int isFirst;
    public int vipTime;//会员时长
    public String coinIcon;
    public int isHeat;
    public int giveCoinCount;
    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(int localAmount) {
        this.localAmount = localAmount;
    }

    public int getGiveCoinStatus() {
        return giveCoinStatus;
    }

    public void setGiveCoinStatus(int giveCoinStatus) {
        this.giveCoinStatus = giveCoinStatus;
    }

    /**
     * Prints only amount, coinCount and goodsId. For example, amount "9.99", coinCount 100 and
     * goodsId 3 give CoinAcount{amount='9.99', coinCount=100, goodsId=3}, and a null amount prints
     * as null.
     */
    @Override
    public String toString() {
        return "CoinAcount{" +
                "amount='" + amount + '\'' +
                ", coinCount=" + coinCount +
                ", goodsId=" + goodsId +
                '}';
    }
}
