/*
 * Holds one count, kept as a String rather than a number, behind plain accessors.
 */
package com.torletor.tc2.models;

/**
 * Withdrawable income.
 */
public class WalletMoney {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
