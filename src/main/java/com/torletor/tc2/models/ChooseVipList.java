/*
 * Serializable description of one plan for sale. Most fields are private with getters and setters,
 * but unit, amount and goodsId are public without accessors, so other code reads them directly.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class ChooseVipList implements Serializable {
    private String icon;
    public String unit;

    private int id;
    private String name;
    /**
     * The prices are doubles, while dayPrice and newOriginalPrice are Strings, so the two kinds
     * are handled separately.
     */
    private double originalPrice;
    private double presentPrice;
    public String amount;
    private double giveCharges;
    /**
     * isHeat and defaultStatus are int codes, not booleans, and this class puts no range on them.
     */
    private int isHeat;
    private String remark;
    private int defaultStatus;
    public int goodsId;
    private int isSelect;
    /**
     * An int rate that is set from outside; nothing in this class derives it from the prices.
     */
    private int discountRate;
    private int giveCoin;
    private String dayPrice;
    private String newOriginalPrice;

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getNewOriginalPrice() {
        return newOriginalPrice;
    }

    public void setNewOriginalPrice(String newOriginalPrice) {
        this.newOriginalPrice = newOriginalPrice;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public double getGiveCharges() {
        return giveCharges;
    }

    public int getIsHeat() {
        return isHeat;
    }

    public String getRemark() {
        return remark;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }

    public void setGiveCharges(double giveCharges) {
        this.giveCharges = giveCharges;
    }

    public void setIsHeat(int isHeat) {
        this.isHeat = isHeat;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public void setGiveCoin(int giveCoin) {
        this.giveCoin = giveCoin;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }



}
