/*
 * Mutable holder for a card's bank name, card number, String id and integer default status,
 * reached only through getters and setters; unset fields stay null or 0.
 */
package com.torletor.tc2.models;

/**
 * Bank Card attributes
 */
public class BankCard {

    private String bank;
    private String cardNo;
    private int defaultStatus;
    /**
     * The id is a String here, while other models in this package, such as BandMobile and
     * ChooseVipList, use int ids.
     */
    private String id;

    public String getBank() {
        return bank;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public String getId() {
        return id;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public void setId(String id) {
        this.id = id;
    }
}
