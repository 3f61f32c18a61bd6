/*
 * Pairs a bank description string with an integer default status, both reached through accessors.
 */
package com.torletor.tc2.models;

public class ChooseBankCard {

    private String bankInfo;
    private int defaultStatus;

    public String getBankInfo() {
        return bankInfo;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }
}
