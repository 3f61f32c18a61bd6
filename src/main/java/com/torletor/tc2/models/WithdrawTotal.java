/*
 * Holds one total, kept as a String, behind a plain getter and setter.
 */
package com.torletor.tc2.models;

/**
 * Total withdrawn.
 */
public class WithdrawTotal {
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
