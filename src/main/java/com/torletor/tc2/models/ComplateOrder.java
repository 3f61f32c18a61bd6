/*
 * Carries a purchase for completion, with product id, user id, purchase data, signature and an int
 * type, filled by the full constructor or by setters.
 */
package com.torletor.tc2.models;

public class ComplateOrder {
    private String proId;
    private String purchaseData;
    private String uId;
    private String signature;
    private int type;

    /**
     * The argument order is type, proId, uId, purchaseData, signature, which differs from the
     * field order, so swapping the three middle Strings still compiles.
     */
    public ComplateOrder(int type,String proId, String uId, String purchaseData, String signature) {
        this.proId = proId;
        this.uId = uId;
        this.purchaseData = purchaseData;
        this.signature = signature;
        this.type = type;
    }

    /**
     * Leaves every String null and type at 0, so the fields must be filled through setters
     * afterwards.
     */
    public ComplateOrder() {

    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
