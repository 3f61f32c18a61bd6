/*
 * Holds one record in private fields, each with a plain getter and setter. Nothing is checked or
 * derived, so each value is whatever was last stored: 0 for numbers and null for paypal until a
 * setter runs.
 */
package com.torletor.tc2.models;

public class PresentRecord {
    private long createTime;
    /**
     * A double, so amounts that are not exact binary fractions can pick up rounding error when
     * added or compared.
     */
    private double money;
    private String paypal;
    private int status;
    private int uId;

    public long getCreateTime() {
        return createTime;
    }

    public double getMoney() {
        return money;
    }

    public String getPaypal() {
        return paypal;
    }

    public int getStatus() {
        return status;
    }

    public int getUId() {
        return uId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }
}
